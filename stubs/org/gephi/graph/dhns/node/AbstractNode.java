/*
 * Stand-in for the Gephi 0.8 toolkit API: the node class that the graph factory makes.
 */
package org.gephi.graph.dhns.node;

import org.gephi.data.attributes.api.AttributeRow;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;

public class AbstractNode implements Node {

    private final NodeData nodeData;

    public AbstractNode(NodeData nodeData) {
        this.nodeData = nodeData;
    }

    public NodeData getNodeData() {
        return nodeData;
    }

    public AttributeRow getAttributes() {
        return nodeData.getAttributes();
    }
}
