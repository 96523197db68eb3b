/*
 * Stand-in for the Gephi 0.8 toolkit API: the base of a layout, which runs on a graph model
 * until it has converged.
 */
package org.gephi.layout.plugin;

import org.gephi.graph.api.GraphModel;
import org.gephi.layout.spi.LayoutBuilder;

public abstract class AbstractLayout {

    protected GraphModel graphModel;
    private boolean converged;

    /** The builder that made the layout; nothing here asks for it back. */
    protected AbstractLayout(LayoutBuilder layoutBuilder) {
    }

    public void setGraphModel(GraphModel graphModel) {
        this.graphModel = graphModel;
    }

    public boolean canAlgo() {
        return !converged;
    }

    public void setConverged(boolean converged) {
        this.converged = converged;
    }
}
