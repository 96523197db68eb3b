/*
 * Stand-in for the Gephi 0.8 toolkit API: draws nodes plainly, on a Processing target. A node is a
 * filled circle of its size and colour, with a border "node.border.width" wide (1 by default) in
 * "node.border.color".
 */
package org.gephi.preview.plugin.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.gephi.preview.api.Item;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.PreviewProperties;
import org.gephi.preview.api.PreviewProperty;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.api.RenderTarget;
import org.gephi.preview.plugin.items.NodeItem;
import org.gephi.preview.spi.ItemBuilder;
import org.gephi.preview.spi.Renderer;
import org.gephi.preview.types.DependantColor;

import processing.core.PGraphicsJava2D;

public class NodeRenderer implements Renderer {

    public String getDisplayName() {
        return "Nodes";
    }

    public void preProcess(PreviewModel previewModel) {
    }

    public void render(Item item, RenderTarget target, PreviewProperties properties) {
        // Only Processing targets are drawn in this stub; Gephi also renders nodes to SVG and PDF
        // targets.
        if (!(target instanceof ProcessingTarget)) {
            return;
        }
        float x = item.getData("x");
        float y = item.getData("y");
        float size = item.getData("size");
        Ellipse2D circle = new Ellipse2D.Float(x - size / 2, y - size / 2, size, size);
        Graphics2D g2 = ((PGraphicsJava2D) ((ProcessingTarget) target).getGraphics()).g2;
        g2.setColor(item.<Color>getData("color"));
        g2.fill(circle);
        float border = properties.<Number>getValue("node.border.width").floatValue();
        if (border > 0) {
            g2.setColor(properties.<DependantColor>getValue("node.border.color").getColor());
            g2.setStroke(new BasicStroke(border));
            g2.draw(circle);
        }
    }

    public PreviewProperty[] getProperties() {
        // Only the border width is declared here, with default 1; Gephi's node renderer declares
        // its other node settings as well.
        return new PreviewProperty[] { PreviewProperty.createProperty(this, "node.border.width", Float.class,
                "Border width", "Width of the node's border", PreviewProperty.CATEGORY_NODES).setValue(1f) };
    }

    public boolean isRendererForitem(Item item, PreviewProperties properties) {
        return item instanceof NodeItem;
    }

    public boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties) {
        return false;
    }
}
