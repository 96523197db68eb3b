/*
 * Stand-in for the Gephi 0.8 toolkit API: a workspace, holding its own attribute, graph, ranking
 * and preview models.
 */
package org.gephi.project.api;

import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.graph.api.GraphModel;
import org.gephi.preview.api.PreviewModel;
import org.gephi.ranking.api.RankingModel;

/**
 * These model getters belong to this stub; Gephi's workspace holds its models in its lookup.
 */
public class Workspace {

    private final AttributeModel attributeModel = new AttributeModel();
    private final GraphModel graphModel = new GraphModel(attributeModel);
    private final RankingModel rankingModel = new RankingModel(graphModel);
    private final PreviewModel previewModel = new PreviewModel();

    public AttributeModel getAttributeModel() {
        return attributeModel;
    }

    public GraphModel getGraphModel() {
        return graphModel;
    }

    public RankingModel getRankingModel() {
        return rankingModel;
    }

    public PreviewModel getPreviewModel() {
        return previewModel;
    }
}
