/*
 * Stand-in for the Gephi 0.8 toolkit API: draws node labels plainly, on a Processing target, when
 * "node.label.show" is set. A label is centred on its node in a sans-serif font as tall as the node
 * is wide, in
 * "node.label.color", outlined "node.label.outline.size" wide in "node.label.outline.color" at
 * "node.label.outline.opacity" percent.
 */
package org.gephi.preview.plugin.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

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
import org.gephi.preview.types.DependantOriginalColor;

import processing.core.PGraphicsJava2D;

public class NodeLabelRenderer implements Renderer {

    /**
     * The font here is fixed and scaled to the node's size, unlike Gephi, which takes the font
     * from the label font property.
     */
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 1);

    public String getDisplayName() {
        return "Node labels";
    }

    public void preProcess(PreviewModel previewModel) {
    }

    public void render(Item item, RenderTarget target, PreviewProperties properties) {
        // Only Processing targets are drawn in this stub; Gephi also renders labels to SVG and PDF
        // targets.
        if (!(target instanceof ProcessingTarget)) {
            return;
        }
        float x = item.getData("x");
        float y = item.getData("y");
        Graphics2D g2 = ((PGraphicsJava2D) ((ProcessingTarget) target).getGraphics()).g2;
        TextLayout text = new TextLayout(item.<String>getData("label"),
                FONT.deriveFont(item.<Float>getData("size")), g2.getFontRenderContext());
        Rectangle2D bounds = text.getBounds();
        Shape label = text.getOutline(AffineTransform.getTranslateInstance(x - bounds.getCenterX(),
                y - bounds.getCenterY()));
        float outline = properties.<Number>getValue("node.label.outline.size").floatValue();
        if (outline > 0) {
            Color color = properties.<DependantColor>getValue("node.label.outline.color").getColor();
            int alpha = Math.round(properties.<Number>getValue("node.label.outline.opacity").floatValue() * 2.55f);
            g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
            g2.setStroke(new BasicStroke(outline * 2));
            g2.draw(label);
        }
        g2.setColor(properties.<DependantOriginalColor>getValue("node.label.color").getColor());
        g2.fill(label);
    }

    public PreviewProperty[] getProperties() {
        // No properties are declared in this stub, unlike Gephi's label renderer.
        return new PreviewProperty[0];
    }

    public boolean isRendererForitem(Item item, PreviewProperties properties) {
        String label = item.getData("label");
        return item instanceof NodeItem && properties.getBooleanValue("node.label.show") && label != null
                && !label.isEmpty();
    }

    public boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties) {
        return false;
    }
}
