/*
 * Stand-in for the Gephi 0.8 toolkit API: makes nodes and edges whose attribute rows belong to the
 * workspace's node and edge tables.
 */
package org.gephi.graph.api;

import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.data.attributes.api.AttributeRow;
import org.gephi.graph.dhns.edge.AbstractEdge;
import org.gephi.graph.dhns.node.AbstractNode;

public class GraphFactory {

    private final AttributeModel attributeModel;

    GraphFactory(AttributeModel attributeModel) {
        this.attributeModel = attributeModel;
    }

    public Node newNode(String id) {
        return new AbstractNode(new NodeData(id, new AttributeRow(attributeModel.getNodeTable())));
    }

    /** The edge weighs 1 until it is given a weight. */
    public Edge newEdge(Node source, Node target) {
        return new AbstractEdge(source, target, new AttributeRow(attributeModel.getEdgeTable()));
    }
}
