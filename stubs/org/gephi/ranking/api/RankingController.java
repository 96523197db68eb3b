/*
 * Stand-in for the Gephi 0.8 toolkit API: the ranking controller, found through Lookup.
 */
package org.gephi.ranking.api;

import java.util.List;

import org.gephi.graph.api.Node;
import org.gephi.project.api.ProjectController;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;
import org.openide.util.Lookup;

public class RankingController {

    /** The current workspace's ranking model. */
    public RankingModel getModel() {
        return Lookup.getDefault().lookup(ProjectController.class).getCurrentWorkspace().getRankingModel();
    }

    /**
     * Hands each visible node its rank: its value in the ranking's column, scaled linearly from
     * the smallest value (0) to the largest (1); all of them 0 when the values are equal.
     */
    public void transform(Ranking ranking, AbstractSizeTransformer transformer) {
        List<Node> nodes = ranking.getGraphModel().getGraph().getNodes();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Node node : nodes) {
            float value = ranking.getValue(node);
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        for (Node node : nodes) {
            transformer.transform(node, max > min ? (ranking.getValue(node) - min) / (max - min) : 0f);
        }
    }
}
