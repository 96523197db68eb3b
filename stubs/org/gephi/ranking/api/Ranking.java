/*
 * Stand-in for the Gephi 0.8 toolkit API: the nodes of a graph ranked by a numeric column.
 */
package org.gephi.ranking.api;

import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class Ranking {

    private final GraphModel graphModel;
    private final String columnId;

    Ranking(GraphModel graphModel, String columnId) {
        this.graphModel = graphModel;
        this.columnId = columnId;
    }

    GraphModel getGraphModel() {
        return graphModel;
    }

    float getValue(Node node) {
        return ((Number) node.getAttributes().getValue(columnId)).floatValue();
    }
}
