/*
 * Stand-in for the Gephi 0.8 toolkit API: the preview item of a node, holding its "x", "y",
 * "size", "color" and "label".
 */
package org.gephi.preview.plugin.items;

import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.preview.api.Item;

public class NodeItem extends Item {

    public NodeItem(Node node) {
        super(node);
        NodeData data = node.getNodeData();
        setData("x", data.x());
        setData("y", data.y());
        setData("size", data.getSize());
        setData("color", data.getColor());
        setData("label", data.getLabel());
    }
}
