/*
 * Stand-in for the Gephi 0.8 toolkit API: draws edges plainly, on a Processing target. An edge is a
 * straight line as wide as its weight, in its source node's colour at "edge.opacity" percent, that
 * stops "edge.radius" short of its nodes' borders; an edge of no weight is not drawn.
 */
package org.gephi.preview.plugin.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.gephi.preview.api.Item;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.PreviewProperties;
import org.gephi.preview.api.PreviewProperty;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.api.RenderTarget;
import org.gephi.preview.plugin.items.EdgeItem;
import org.gephi.preview.plugin.items.NodeItem;
import org.gephi.preview.spi.ItemBuilder;
import org.gephi.preview.spi.Renderer;

import processing.core.PGraphicsJava2D;

public class EdgeRenderer implements Renderer {

    public String getDisplayName() {
        return "Edges";
    }

    public void preProcess(PreviewModel previewModel) {
    }

    public void render(Item item, RenderTarget target, PreviewProperties properties) {
        float weight = item.getData("weight");
        // Any target other than a Processing one draws nothing in this stub, unlike Gephi, which
        // also renders edges to SVG and PDF targets.
        if (!(target instanceof ProcessingTarget) || weight <= 0) {
            return;
        }
        NodeItem source = item.getData("source");
        NodeItem end = item.getData("target");
        float x1 = source.getData("x");
        float y1 = source.getData("y");
        float x2 = end.getData("x");
        float y2 = end.getData("y");
        float radius = properties.<Number>getValue("edge.radius").floatValue();
        double cut1 = source.<Float>getData("size") / 2 + radius;
        double cut2 = end.<Float>getData("size") / 2 + radius;
        double length = Math.hypot(x2 - x1, y2 - y1);
        if (length <= cut1 + cut2) {
            return;
        }
        double ux = (x2 - x1) / length;
        double uy = (y2 - y1) / length;
        Color color = source.getData("color");
        int alpha = Math.round(properties.<Number>getValue("edge.opacity").floatValue() * 2.55f);
        Graphics2D g2 = ((PGraphicsJava2D) ((ProcessingTarget) target).getGraphics()).g2;
        g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
        g2.setStroke(new BasicStroke(weight));
        g2.draw(new Line2D.Double(x1 + ux * cut1, y1 + uy * cut1, x2 - ux * cut2, y2 - uy * cut2));
    }

    public PreviewProperty[] getProperties() {
        // No properties are declared in this stub, unlike Gephi's edge renderer, which declares
        // its edge settings with their defaults.
        return new PreviewProperty[0];
    }

    public boolean isRendererForitem(Item item, PreviewProperties properties) {
        return item instanceof EdgeItem;
    }

    public boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties) {
        return false;
    }
}
