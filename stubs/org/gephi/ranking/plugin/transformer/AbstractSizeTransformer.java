/*
 * Stand-in for the Gephi 0.8 toolkit API: sizes nodes linearly by rank, from the min size (rank
 * 0) to the max size (rank 1).
 */
package org.gephi.ranking.plugin.transformer;

import org.gephi.graph.api.Node;

public class AbstractSizeTransformer {

    private float minSize = 1f;
    private float maxSize = 4f;

    public void setMinSize(float minSize) {
        this.minSize = minSize;
    }

    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
    }

    public void transform(Node node, float rank) {
        node.getNodeData().setSize(minSize + rank * (maxSize - minSize));
    }
}
