/*
 * Stand-in for the Gephi 0.8 toolkit API: a workspace's rankings and transformers. Only node
 * rankings are made.
 */
package org.gephi.ranking.api;

import org.gephi.graph.api.GraphModel;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;

public class RankingModel {

    public static final String RENDERABLE_SIZE = "renderable_size";
    private final GraphModel graphModel;

    public RankingModel(GraphModel graphModel) {
        this.graphModel = graphModel;
    }

    public Ranking getRanking(String elementType, String columnId) {
        return new Ranking(graphModel, columnId);
    }

    /** A size transformer for "renderable_size", null for any other name. */
    public AbstractSizeTransformer getTransformer(String elementType, String transformerName) {
        // Gephi also has colour and label transformers.
        return RENDERABLE_SIZE.equals(transformerName) ? new AbstractSizeTransformer() : null;
    }
}
