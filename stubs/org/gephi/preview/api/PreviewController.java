/*
 * Stand-in for the Gephi 0.8 toolkit API: builds a workspace's preview items and renders them.
 */
package org.gephi.preview.api;

import org.gephi.project.api.Workspace;

public interface PreviewController {

    PreviewModel getModel(Workspace workspace);

    void refreshPreview(Workspace workspace);

    void render(RenderTarget target, Workspace workspace);
}
