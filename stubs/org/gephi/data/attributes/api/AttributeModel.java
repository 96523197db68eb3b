/*
 * Stand-in for the Gephi 0.8 toolkit API: a workspace's node and edge tables. The node table
 * starts with the column "label", which holds the node labels.
 */
package org.gephi.data.attributes.api;

public class AttributeModel {

    private final AttributeTable nodeTable = new AttributeTable();
    private final AttributeTable edgeTable = new AttributeTable();

    public AttributeModel() {
        nodeTable.addColumn("label", AttributeType.STRING);
    }

    public AttributeTable getNodeTable() {
        return nodeTable;
    }

    public AttributeTable getEdgeTable() {
        return edgeTable;
    }
}
