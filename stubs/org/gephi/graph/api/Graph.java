/*
 * Stand-in for the Gephi 0.8 toolkit API: a graph seen through a view (null: every node). Nodes
 * and edges added through it go into its model.
 */
package org.gephi.graph.api;

import java.util.ArrayList;
import java.util.List;

public class Graph {

    private final GraphModel model;
    private final GraphView view;

    public Graph(GraphModel model, GraphView view) {
        this.model = model;
        this.view = view;
    }

    /** False when the node is in the graph already. */
    public boolean addNode(Node node) {
        return model.nodes.add(node);
    }

    /**
     * Adds the edge and returns true, unless an end of it is not in the graph, or the graph has an
     * edge from the same source to the same target already: then the edge is left out and this
     * returns false.
     */
    public boolean addEdge(Edge edge) {
        if (!model.nodes.contains(edge.getSource()) || !model.nodes.contains(edge.getTarget())
                || model.edges.containsKey(GraphModel.key(edge))) {
            return false;
        }
        model.edges.put(GraphModel.key(edge), edge);
        return true;
    }

    public List<Node> getNodes() {
        List<Node> visible = new ArrayList<Node>();
        for (Node node : model.nodes) {
            if (view == null || view.contains(node)) {
                visible.add(node);
            }
        }
        return visible;
    }

    public List<Edge> getEdges() {
        List<Edge> visible = new ArrayList<Edge>();
        for (Edge edge : model.edges.values()) {
            if (view == null || (view.contains(edge.getSource()) && view.contains(edge.getTarget()))) {
                visible.add(edge);
            }
        }
        return visible;
    }

    /** Null when no visible node has this id. */
    public Node getNode(String id) {
        for (Node node : getNodes()) {
            if (node.getNodeData().getId().equals(id)) {
                return node;
            }
        }
        return null;
    }

    public int getNodeCount() {
        return getNodes().size();
    }
}
