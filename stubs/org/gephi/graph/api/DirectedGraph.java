/*
 * Stand-in for the Gephi 0.8 toolkit API: the graph read as directed, from source to target.
 */
package org.gephi.graph.api;

public class DirectedGraph extends Graph {

    public DirectedGraph(GraphModel model, GraphView view) {
        super(model, view);
    }
}
