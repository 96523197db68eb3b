/*
 * Stand-in for the Gephi 0.8 toolkit API: a view of a graph, the set of nodes it shows.
 */
package org.gephi.graph.api;

import java.util.Set;

public class GraphView {

    private final Set<Node> nodes;

    public GraphView(Set<Node> nodes) {
        this.nodes = nodes;
    }

    boolean contains(Node node) {
        return nodes.contains(node);
    }
}
