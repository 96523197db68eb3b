/*
 * Stand-in for the Gephi 0.8 toolkit API: the default processor, which adds the container's node
 * drafts to the workspace's graph.
 */
package org.gephi.io.processor.plugin;

import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;
import org.gephi.io.importer.api.Container;
import org.gephi.io.importer.api.NodeDraftGetter;
import org.gephi.io.processor.spi.Processor;
import org.gephi.project.api.Workspace;

public class DefaultProcessor implements Processor {

    protected Container container;
    protected Workspace workspace;

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public void process() {
        GraphModel graphModel = workspace.getGraphModel();
        for (NodeDraftGetter draft : container.getNodes()) {
            // Only ids are copied here; Gephi's processor also adds draft edges and attributes.
            Node node = graphModel.factory().newNode(draft.getId());
            graphModel.getGraph().addNode(node);
        }
    }
}
