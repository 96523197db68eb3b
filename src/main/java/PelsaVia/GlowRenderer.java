/*
 * Draws a soft glow behind nodes in the Gephi preview when the node glow property is on. For a
 * ProcessingTarget it fills a circle with a radial gradient from the node's color at alpha 50 to
 * fully transparent; PDF and SVG targets draw nothing. The glow radius depends on the glow type tg
 * and on the node's NodeType attribute. isRendererForitem and needsItemBuilder both depend on the
 * same ENABLE_NODE_GLOW property, which getProperties registers with a default of false.
 */
package PelsaVia;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.geom.Point2D;

import org.gephi.graph.dhns.node.AbstractNode;
import org.gephi.preview.api.Item;
import org.gephi.preview.api.PDFTarget;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.PreviewProperties;
import org.gephi.preview.api.PreviewProperty;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.api.RenderTarget;
import org.gephi.preview.api.SVGTarget;
import org.gephi.preview.plugin.builders.NodeBuilder;
import org.gephi.preview.plugin.items.NodeItem;
import org.gephi.preview.spi.ItemBuilder;
import org.gephi.preview.spi.Renderer;
import org.openide.util.NbBundle;

import processing.core.PGraphicsJava2D;

/**
 * Adds glow effect to nodes in ProcessingTarget.
 *
 */
public class GlowRenderer implements Renderer {
	/**
	 * Selects one of the radius formulas in renderProcessing; only values 1 to 4 are matched.
	 */
	private int tg = 1;
	private int span = 6;

	/**
	 * if true the node will have a glow effect around it
	 */
	public static final String ENABLE_NODE_GLOW = "node.glow.enable";

	/**
	 * Sets both fields, replacing their field-level defaults of 6 and 1.
	 */
	public GlowRenderer(int span, int tg){
		this.span = span;
		this.tg = tg;
	}

	public String getDisplayName() {
		return NbBundle.getMessage(GlowRenderer.class, "GlowRenderer.name");
	}

	public void preProcess(PreviewModel pm) {
	}

	public void render(Item item, RenderTarget target, PreviewProperties properties) {

		// Dispatches on the concrete target type; any other RenderTarget is ignored.
		if (target instanceof ProcessingTarget) {
			renderProcessing(item, (ProcessingTarget) target, properties);
		} else if (target instanceof SVGTarget) {
			renderSVG(item, (SVGTarget) target, properties);
		} else if (target instanceof PDFTarget) {
			renderPDF(item, (PDFTarget) target, properties);
		}
	}

	/**
	 * Sets the type of glow arround the nodes
	 * @param tg
	 */
	public void setTypeOfGlow(int tg){
		this.tg = tg;
	}

	public void renderProcessing(Item item, ProcessingTarget target, PreviewProperties properties) {
		Float x = item.getData("x");
		Float y = item.getData("y");
		Float size = item.getData("size");
		Color color = item.getData("color");
		// Alpha 50 of 255 makes the glow centre faint, and endColor fades the same hue out to
		// alpha 0 at the edge.
		Color startColor = new Color(color.getRed(), color.getGreen(), color.getBlue(), 50);
		Color endColor = new Color(startColor.getRed(), startColor.getGreen(), startColor.getBlue(), 0);
		String nodeType = "";
		if (item instanceof NodeItem) {
			// Only NodeItems read NodeType, so other items keep the empty string and get the
			// general radius for their glow type.
			nodeType = ((AbstractNode) item.getSource()).getAttributes().getValue("NodeType").toString();
		}

		// Stays 0 when tg is not 1, 2, 3 or 4.
		float radius = 0;

		// glow radius depends on the glow type and the node type
		if(tg == 1){
			// For size 10 this gives 35; a HumanTissue or HumanSystem node gets 80 + 120 = 200.
			radius = size*1.5f+20;
			if(nodeType.equalsIgnoreCase("Model.HumanTissue") || nodeType.equalsIgnoreCase("Model.HumanSystem")) {
				radius = 80 + size*12;
			}
		}

		if(tg == 2){
			// For size 10 this gives 260, while tissue and system nodes get radius 1, so they show
			// almost no glow.
			radius = 200 + size*6;
			if(nodeType.equalsIgnoreCase("Model.HumanTissue") || nodeType.equalsIgnoreCase("Model.HumanSystem")) {
				radius = 1;
			}
		}

		if(tg == 3){
			// For size 10 this gives 65; only HumanSystem nodes are enlarged, to 200 + 120 = 320.
			radius = size*1.5f+50;
			if(nodeType.equalsIgnoreCase("Model.HumanSystem")) {
				radius = 200 + size*12;
			}
		}

		if(tg == 4){
			radius = 200 + size*6;
		}

		// The cast requires the Processing target to draw with the Java2D renderer.
		PGraphicsJava2D graphics = (PGraphicsJava2D) target.getGraphics();
		Graphics2D g2 = graphics.g2;
		RadialGradientPaint p = new RadialGradientPaint(new Point2D.Double(x, y), radius, new float[] {
					0f, 1f
				}, new Color[] {
					startColor, endColor
				});
		g2.setPaint(p);
		// The square bounding box is centred on (x, y) with side 2·radius, matching the gradient's
		// extent.
		g2.fillOval((int) (x - radius), (int) (y - radius), (int) (radius * 2), (int) (radius * 2));
	}

	public void renderPDF(Item item, PDFTarget target, PreviewProperties properties) {

	}

	public void renderSVG(Item item, SVGTarget target, PreviewProperties properties) {

	}

	public PreviewProperty[] getProperties() {
		return new PreviewProperty[]{PreviewProperty.createProperty(this, ENABLE_NODE_GLOW, Boolean.class, "Show glow effect", "Glow effect around the node", PreviewProperty.CATEGORY_NODES).setValue(false)};
	}

	/**
	 * Returns true only for node items while ENABLE_NODE_GLOW is set, regardless of isSpiral.
	 */
	public boolean isRendererForitem(Item item, PreviewProperties properties) {
		String nodeType = "";
		if (item instanceof NodeItem) {
			nodeType = ((AbstractNode) item.getSource()).getAttributes().getValue("NodeType").toString();
		}
		if (item instanceof NodeItem) {
			if (!properties.getBooleanValue("isSpiral")) {
			}
			if (properties.getBooleanValue(ENABLE_NODE_GLOW)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Requests node items only when glow is enabled, so render never receives them otherwise.
	 */
	public boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties) {
		if ((itemBuilder instanceof NodeBuilder && properties.getBooleanValue(ENABLE_NODE_GLOW))) {
			return true;
		}
		return false;
	}
}
