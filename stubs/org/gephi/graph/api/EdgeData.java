/*
 * Stand-in for the Gephi 0.8 toolkit API: the data of an edge's two ends.
 */
package org.gephi.graph.api;

public class EdgeData {

    private final NodeData source;
    private final NodeData target;

    public EdgeData(NodeData source, NodeData target) {
        this.source = source;
        this.target = target;
    }

    public NodeData getSource() {
        return source;
    }

    public NodeData getTarget() {
        return target;
    }
}
