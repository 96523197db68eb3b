/*
 * Stand-in for the Gephi 0.8 toolkit API: the preview item of an edge, holding its "weight" and
 * the items of its "source" and "target" nodes.
 */
package org.gephi.preview.plugin.items;

import org.gephi.graph.api.Edge;
import org.gephi.preview.api.Item;

public class EdgeItem extends Item {

    public EdgeItem(Edge edge, NodeItem source, NodeItem target) {
        super(edge);
        setData("weight", edge.getWeight());
        setData("source", source);
        setData("target", target);
    }
}
