/*
 * Stand-in for the Gephi 0.8 toolkit API: the graph read as undirected. It holds the same edges;
 * a pair linked both ways keeps both edges.
 */
package org.gephi.graph.api;

public class UndirectedGraph extends Graph {

    public UndirectedGraph(GraphModel model, GraphView view) {
        super(model, view);
    }
}
