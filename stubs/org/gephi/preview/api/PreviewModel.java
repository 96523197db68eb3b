/*
 * Stand-in for the Gephi 0.8 toolkit API: a workspace's preview: its renderers, properties and
 * items. The default renderers draw the edges, the nodes and the node labels; each renderer's
 * properties give the defaults of the properties that are not set.
 */
package org.gephi.preview.api;

import java.util.ArrayList;
import java.util.List;

import org.gephi.preview.plugin.renderers.EdgeRenderer;
import org.gephi.preview.plugin.renderers.NodeLabelRenderer;
import org.gephi.preview.plugin.renderers.NodeRenderer;
import org.gephi.preview.spi.Renderer;

public class PreviewModel {

    private final PreviewProperties properties = new PreviewProperties();
    private ManagedRenderer[] managedRenderers;
    private List<Item> items = new ArrayList<Item>();

    public PreviewModel() {
        setManagedRenderers(new ManagedRenderer[] { new ManagedRenderer(new EdgeRenderer(), true),
                new ManagedRenderer(new NodeRenderer(), true), new ManagedRenderer(new NodeLabelRenderer(), true) });
    }

    public ManagedRenderer[] getManagedRenderers() {
        return managedRenderers;
    }

    public void setManagedRenderers(ManagedRenderer[] managedRenderers) {
        this.managedRenderers = managedRenderers;
        for (ManagedRenderer managed : managedRenderers) {
            Renderer renderer = managed.getRenderer();
            for (PreviewProperty property : renderer.getProperties()) {
                if (properties.getValue(property.getName()) == null) {
                    properties.putValue(property.getName(), property.getValue());
                }
            }
        }
    }

    public PreviewProperties getProperties() {
        return properties;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
