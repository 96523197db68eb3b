package ZalroVo;

import java.awt.Color;

import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.preview.api.PreviewController;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.project.api.Workspace;
import org.openide.util.Lookup;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.event.MouseEvent;

/**
 * Processing target of the network window: its applet draws the workspace's preview every frame
 * on the "background-color", fitted into the applet by resetZoom and zoomed with the +/- keys,
 * the mouse wheel, zoomPlus and zoomMinus.
 */
public class MyProcessingTargetImpl implements ProcessingTarget {
	private static final float ZOOM_STEP = 1.1f;
	private PreviewController previewController;
	private Workspace workspace;
	/**
	 * volatile, so draw on the applet's thread sees values set from other threads.
	 */
	private volatile float zoom = 1f;
	// the visible graph's extent, as minimum x, minimum y, width and height
	private volatile float[] bounds = { -1f, -1f, 2f, 2f };

	private final PApplet applet = new PApplet() {
		@Override
		public void setup() {
			// Redraws 20 times a second.
			frameRate(20);
		}

		@Override
		public void draw() {
			// initValues must have run before the first frame. Holding the lock keeps others that
			// lock previewController from changing it mid-render.
			synchronized (previewController) {
				Color background = previewController.getModel(workspace).getProperties().getValue("background-color");
				background(background.getRed(), background.getGreen(), background.getBlue());
				// Read once, so a concurrent resetZoom cannot mix two arrays in one frame.
				float[] b = bounds;
				translate(width / 2f, height / 2f);
				// An 800 by 600 applet with bounds 400 by 200 scales by min(2, 3) = 2, times zoom.
				scale(Math.min(width / b[2], height / b[3]) * zoom);
				// Moves the centre of the bounds onto the applet's centre.
				translate(-(b[0] + b[2] / 2), -(b[1] + b[3] / 2));
				previewController.render(MyProcessingTargetImpl.this, workspace);
			}
		}

		@Override
		public void keyPressed() {
			// '=' counts too, so zooming in needs no Shift where '+' is Shift and '='.
			if (key == '+' || key == '=') {
				zoomPlus(ZOOM_STEP);
			} else if (key == '-') {
				zoomMinus(ZOOM_STEP);
			}
		}

		@Override
		public void mouseWheel(MouseEvent event) {
			// A count of 2 divides zoom by 1.1² = 1.21, and a negative count zooms in.
			zoomMinus((float) Math.pow(ZOOM_STEP, event.getCount()));
		}
	};

	public void initValues(PreviewController previewController, Workspace workspace) {
		this.previewController = previewController;
		this.workspace = workspace;
	}

	public PGraphics getGraphics() {
		return applet.g;
	}

	public PApplet getApplet() {
		return applet;
	}

	public void refresh() {
		applet.redraw();
	}

	/**
	 * Fits the visible graph, with a margin of a tenth on each side, into the applet, whatever size
	 * it has when it draws, with no zoom.
	 */
	public void resetZoom() {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (Node node : Lookup.getDefault().lookup(GraphController.class).getModel(workspace).getGraph().getNodes()) {
			NodeData data = node.getNodeData();
			minX = Math.min(minX, data.x() - data.getSize() / 2);
			minY = Math.min(minY, data.y() - data.getSize() / 2);
			maxX = Math.max(maxX, data.x() + data.getSize() / 2);
			maxY = Math.max(maxY, data.y() + data.getSize() / 2);
		}
		// With no nodes, minX stays above maxX and the bounds keep their last value.
		if (minX <= maxX) {
			// At least 1 wide and high, so a single node of size 0 still gives a finite scale.
			float width = Math.max(maxX - minX, 1f), height = Math.max(maxY - minY, 1f);
			// A graph spanning x 0 to 100 gets bounds from -10, 120 wide.
			bounds = new float[] { minX - width / 10, minY - height / 10, width * 1.2f, height * 1.2f };
		}
		zoom = 1f;
	}

	public void zoomPlus(float factor) {
		zoom *= factor;
	}

	public void zoomMinus(float factor) {
		zoom /= factor;
	}
}
