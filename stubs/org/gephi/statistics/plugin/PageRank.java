/*
 * Stand-in for the Gephi 0.8 toolkit API: PageRank of the visible graph, written into the node
 * column "pageranks", whose default 0.0 is what a node outside the graph reads.
 */
package org.gephi.statistics.plugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gephi.data.attributes.api.AttributeColumn;
import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.data.attributes.api.AttributeType;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class PageRank {

    public static final String PAGERANK = "pageranks";
    private boolean useEdgeWeight;
    private boolean directed = true;
    private double epsilon = 0.001;
    private double probability = 0.85;

    public void setUseEdgeWeight(boolean useEdgeWeight) {
        this.useEdgeWeight = useEdgeWeight;
    }

    public void setEpsilon(double epsilon) {
        this.epsilon = epsilon;
    }

    /** The probability of following a link rather than jumping to any node. */
    public void setProbability(double probability) {
        this.probability = probability;
    }

    /** Undirected, every edge is followed both ways. */
    public void setDirected(boolean directed) {
        this.directed = directed;
    }

    /**
     * Iterates rank(v) = (1 - p) / n + p * (dangling / n + sum over links u->v of rank(u) * w(u,v)
     * / out(u)) from 1/n each, until the ranks change by no more than epsilon in all; dangling is
     * the rank of the nodes with no outgoing weight, w is the edge weight or 1.
     */
    public void execute(GraphModel graphModel, AttributeModel attributeModel) {
        AttributeColumn column = attributeModel.getNodeTable().getColumn(PAGERANK);
        if (column == null) {
            column = attributeModel.getNodeTable().addColumn(PAGERANK, AttributeType.DOUBLE, 0.0);
        }
        List<Node> nodes = graphModel.getGraph().getNodes();
        int n = nodes.size();
        Map<Node, Integer> index = new HashMap<Node, Integer>();
        for (Node node : nodes) {
            index.put(node, index.size());
        }
        List<Edge> edges = graphModel.getGraph().getEdges();
        int links = directed ? edges.size() : 2 * edges.size();
        int[] from = new int[links];
        int[] to = new int[links];
        double[] weight = new double[links];
        double[] out = new double[n];
        for (int e = 0; e < edges.size(); e++) {
            Edge edge = edges.get(e);
            int s = index.get(edge.getSource());
            int t = index.get(edge.getTarget());
            double w = useEdgeWeight ? edge.getWeight() : 1.0;
            from[e] = s;
            to[e] = t;
            weight[e] = w;
            if (!directed) {
                from[edges.size() + e] = t;
                to[edges.size() + e] = s;
                weight[edges.size() + e] = w;
            }
        }
        for (int l = 0; l < links; l++) {
            out[from[l]] += weight[l];
        }
        double[] rank = new double[n];
        Arrays.fill(rank, 1.0 / n);
        double change = Double.MAX_VALUE;
        while (n > 0 && change > epsilon) {
            double dangling = 0;
            for (int i = 0; i < n; i++) {
                if (out[i] <= 0) {
                    dangling += rank[i];
                }
            }
            double[] next = new double[n];
            Arrays.fill(next, (1 - probability) / n + probability * dangling / n);
            for (int l = 0; l < links; l++) {
                if (out[from[l]] > 0) {
                    next[to[l]] += probability * rank[from[l]] * weight[l] / out[from[l]];
                }
            }
            change = 0;
            for (int i = 0; i < n; i++) {
                change = Math.max(change, Math.abs(next[i] - rank[i]));
            }
            rank = next;
        }
        for (Node node : nodes) {
            node.getAttributes().setValue(column.getIndex(), rank[index.get(node)]);
        }
    }
}
