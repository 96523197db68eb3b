/*
 * Stand-in for the Gephi 0.8 toolkit API: the graph controller, found through Lookup.
 */
package org.gephi.graph.api;

import org.gephi.project.api.Workspace;

public class GraphController {

    public GraphModel getModel(Workspace workspace) {
        return workspace.getGraphModel();
    }
}
