package PelsaVia;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.layout.plugin.AbstractLayout;
import org.gephi.layout.spi.LayoutBuilder;

/**
 * Moves apart the visible nodes whose labels overlap. A label is measured in the font the preview
 * draws it in (sans-serif, as tall as its node is wide) and centred on its node, with a margin around it. Each step
 * pushes every overlapping pair apart along the axis on which they overlap least, each node by
 * the whole overlap, so that the pair clears even where another push holds one of them back; the
 * layout has converged once no labels overlap.
 */
public class MyLabelAdjust extends AbstractLayout {
	/**
	 * Size 1 is only a base, and each label derives its node's size from it.
	 */
	private static final Font LABEL_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 1);
	/**
	 * Identity transform, antialiased, fractional metrics.
	 */
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private float margin;

	public MyLabelAdjust(LayoutBuilder layoutBuilder) {
		super(layoutBuilder);
	}

	public void resetPropertiesValues() {
		margin = 2f;
	}

	public void initAlgo() {
		setConverged(false);
		for (Node node : graphModel.getGraph().getNodes()) {
			// Fresh push data per node, which goAlgo reads for every labelled node.
			node.getNodeData().setLayoutData(new LabelAdjustLayoutData());
		}
	}

	public void goAlgo() {
		List<NodeData> labelled = new ArrayList<NodeData>();
		List<Rectangle2D> sizes = new ArrayList<Rectangle2D>();
		for (Node node : graphModel.getGraph().getNodes()) {
			String label = node.getNodeData().getLabel();
			// Unlabelled nodes are neither measured nor moved.
			if (label != null && !label.isEmpty()) {
				labelled.add(node.getNodeData());
				sizes.add(LABEL_FONT.deriveFont(node.getNodeData().getSize()).getStringBounds(label, CONTEXT));
			}
		}
		boolean overlapping = false;
		for (int i = 0; i < labelled.size(); i++) {
			for (int j = i + 1; j < labelled.size(); j++) {
				NodeData a = labelled.get(i);
				NodeData b = labelled.get(j);
				// Widths 40 and 20 with margin 2 and centres 25 apart give overlapX 30 + 2 - 25 =
				// 7.
				float overlapX = (float) (sizes.get(i).getWidth() + sizes.get(j).getWidth()) / 2 + margin
						- Math.abs(a.x() - b.x());
				float overlapY = (float) (sizes.get(i).getHeight() + sizes.get(j).getHeight()) / 2 + margin
						- Math.abs(a.y() - b.y());
				if (overlapX > 0 && overlapY > 0) {
					overlapping = true;
					LabelAdjustLayoutData pushA = a.getLayoutData();
					LabelAdjustLayoutData pushB = b.getLayoutData();
					// Pushing along the smaller overlap moves the nodes least.
					if (overlapX < overlapY) {
						// With equal x, a goes right and b goes left.
						float direction = a.x() < b.x() ? -1 : 1;
						pushA.dx += direction * overlapX;
						pushB.dx -= direction * overlapX;
					} else {
						float direction = a.y() < b.y() ? -1 : 1;
						pushA.dy += direction * overlapY;
						pushB.dy -= direction * overlapY;
					}
				}
			}
		}
		// Pushes from all pairs add up before any node moves, so the order of the pairs does not
		// matter. Each push is then zeroed for the next step.
		for (NodeData data : labelled) {
			LabelAdjustLayoutData push = data.getLayoutData();
			data.setX(data.x() + push.dx);
			data.setY(data.y() + push.dy);
			push.dx = 0;
			push.dy = 0;
		}
		// Converges only after a step that found no overlap, and therefore moved nothing.
		setConverged(!overlapping);
	}

	public void endAlgo() {
		for (Node node : graphModel.getGraph().getNodes()) {
			node.getNodeData().setLayoutData(null);
		}
	}
}
