/*
 * Stand-in for the Gephi 0.8 toolkit API: the preview controller. A plain replacement for Gephi's
 * renderer: refreshPreview makes an item of each visible edge and node, render hands every enabled
 * renderer, in order, the items it claims.
 */
package org.gephi.preview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;
import org.gephi.preview.api.Item;
import org.gephi.preview.api.ManagedRenderer;
import org.gephi.preview.api.PreviewController;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.api.RenderTarget;
import org.gephi.preview.plugin.items.EdgeItem;
import org.gephi.preview.plugin.items.NodeItem;
import org.gephi.project.api.Workspace;

public class PreviewControllerImpl implements PreviewController {

    public PreviewModel getModel(Workspace workspace) {
        return workspace.getPreviewModel();
    }

    /** Edge items come first, so that they are drawn under the nodes. */
    public void refreshPreview(Workspace workspace) {
        Graph graph = workspace.getGraphModel().getGraph();
        Map<Node, NodeItem> nodeItems = new HashMap<Node, NodeItem>();
        for (Node node : graph.getNodes()) {
            nodeItems.put(node, new NodeItem(node));
        }
        List<Item> items = new ArrayList<Item>();
        for (Edge edge : graph.getEdges()) {
            items.add(new EdgeItem(edge, nodeItems.get(edge.getSource()), nodeItems.get(edge.getTarget())));
        }
        for (Node node : graph.getNodes()) {
            items.add(nodeItems.get(node));
        }
        getModel(workspace).setItems(items);
    }

    /**
     * A Processing target's graphics belong to its applet's animation thread (Processing names it
     * "Animation Thread"), which draws the preview every frame: two threads on one Graphics2D break
     * it, so called from any other thread this draws nothing.
     */
    public synchronized void render(RenderTarget target, Workspace workspace) {
        if (target instanceof ProcessingTarget && !"Animation Thread".equals(Thread.currentThread().getName())) {
            return;
        }
        PreviewModel model = getModel(workspace);
        for (ManagedRenderer managed : model.getManagedRenderers()) {
            if (managed.isEnabled()) {
                for (Item item : model.getItems()) {
                    if (managed.getRenderer().isRendererForitem(item, model.getProperties())) {
                        managed.getRenderer().render(item, target, model.getProperties());
                    }
                }
            }
        }
    }
}
