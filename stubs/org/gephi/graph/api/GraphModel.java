/*
 * Stand-in for the Gephi 0.8 toolkit API: a workspace's graph. It holds the nodes and edges added
 * to it and the visible view; every graph it hands out sees only the visible nodes and the edges
 * between them.
 */
package org.gephi.graph.api;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gephi.data.attributes.api.AttributeModel;

public class GraphModel {

    final Set<Node> nodes = new LinkedHashSet<Node>();
    /** Keyed by (source, target): a pair holds one edge. */
    final Map<List<Node>, Edge> edges = new LinkedHashMap<List<Node>, Edge>();
    private final GraphFactory factory;
    private GraphView visibleView;

    public GraphModel(AttributeModel attributeModel) {
        factory = new GraphFactory(attributeModel);
    }

    public GraphFactory factory() {
        return factory;
    }

    public Graph getGraph() {
        return new Graph(this, visibleView);
    }

    public DirectedGraph getDirectedGraph() {
        return new DirectedGraph(this, visibleView);
    }

    public UndirectedGraph getUndirectedGraph() {
        return new UndirectedGraph(this, visibleView);
    }

    public void setVisibleView(GraphView view) {
        visibleView = view;
    }

    static List<Node> key(Edge edge) {
        return Arrays.asList(edge.getSource(), edge.getTarget());
    }
}
