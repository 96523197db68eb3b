package PelsaVia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.gephi.graph.api.Node;
import org.gephi.layout.plugin.AbstractLayout;
import org.gephi.layout.spi.LayoutBuilder;

/**
 * Radial axis (spiral) layout: the visible nodes are grouped by the attribute that setNodePlacement
 * names ("NodeType-Att" for the column NodeType) and each group goes on a spar, an axis out from
 * the centre; the spars are spread evenly, clockwise ("CW") or counter-clockwise from the top,
 * largest group first.
 *
 * Along its spar a group is ordered by the attribute that setSparNodePlacement names, ascending
 * from the centre, or descending with setSparOrderingDirection(true). Nodes on a spar are the
 * scaling width times the largest node size apart, the first one that spacing times the number of
 * spars out, so that the spars' first nodes stay apart. setSparSpiral(true) bends the spars: each
 * node turns a little further, the longest spar reaching the next spar's angle at its end.
 *
 * With setKnockdownSpars(true) there are at most sparCount spars: the knock-down range "TOP" keeps
 * a spar of their own for the largest groups and puts the rest on the last one, any other range
 * keeps them for the smallest groups. setResizeNode(true) multiplies each node's size by the node
 * size.
 */
public class RadialAxisLayout extends AbstractLayout {
	private int sparCount;
	private boolean sparSpiral;
	private boolean resizeNode;
	/**
	 * 1 leaves sizes unchanged.
	 */
	private int nodeSize = 1;
	private boolean knockdownSpars;
	private String knockDownRange = "TOP";
	private String nodePlacement = "NodeType-Att";
	private String sparNodePlacement;
	private boolean sparOrderingDirection;
	private double scalingWidth = 1;
	private String nodePlacementDirection = "CW";

	public RadialAxisLayout(LayoutBuilder layoutBuilder, int sparCount, boolean sparSpiral) {
		super(layoutBuilder);
		this.sparCount = sparCount;
		this.sparSpiral = sparSpiral;
	}

	public void setResizeNode(boolean resizeNode) {
		this.resizeNode = resizeNode;
	}

	public void setNodeSize(int nodeSize) {
		this.nodeSize = nodeSize;
	}

	public void setSparSpiral(boolean sparSpiral) {
		this.sparSpiral = sparSpiral;
	}

	public void setKnockdownSpars(boolean knockdownSpars) {
		this.knockdownSpars = knockdownSpars;
	}

	public void setSparCount(int sparCount) {
		this.sparCount = sparCount;
	}

	public void setKnockDownRange(String knockDownRange) {
		this.knockDownRange = knockDownRange;
	}

	public void setNodePlacement(String nodePlacement) {
		this.nodePlacement = nodePlacement;
	}

	public void setSparNodePlacement(String sparNodePlacement) {
		this.sparNodePlacement = sparNodePlacement;
	}

	public void setSparOrderingDirection(boolean sparOrderingDirection) {
		this.sparOrderingDirection = sparOrderingDirection;
	}

	public void setScalingWidth(double scalingWidth) {
		this.scalingWidth = scalingWidth;
	}

	public void setNodePlacementDirection(String nodePlacementDirection) {
		this.nodePlacementDirection = nodePlacementDirection;
	}

	/** Resizes the nodes when asked and stores each visible node's place on its spar as its target. */
	public void initAlgo() {
		setConverged(false);
		String groupColumn = MyCircleLayout.placementColumn(nodePlacement);
		// TreeMap hands out groups in name order. The stable sort by size keeps that order among
		// groups of equal size, reversed with "TOP".
		Map<String, List<Node>> groups = new TreeMap<String, List<Node>>();
		float maxSize = 0;
		for (Node node : graphModel.getGraph().getNodes()) {
			String group = String.valueOf(node.getAttributes().getValue(groupColumn));
			if (!groups.containsKey(group)) {
				groups.put(group, new ArrayList<Node>());
			}
			groups.get(group).add(node);
			if (resizeNode) {
				// Runs on every initAlgo: size 10 with nodeSize 3 becomes 30, then 90 on the next
				// run.
				node.getNodeData().setSize(node.getNodeData().getSize() * nodeSize);
			}
			// Taken after resizing, so the spacing follows the new sizes.
			maxSize = Math.max(maxSize, node.getNodeData().getSize());
		}
		List<List<Node>> spars = new ArrayList<List<Node>>(groups.values());
		spars.sort(Comparator.comparingInt((List<Node> spar) -> spar.size()));
		if ("TOP".equals(knockDownRange)) {
			Collections.reverse(spars);
		}
		// Folds the last spar into the one before until max(sparCount, 1) remain, so 0 counts as
		// 1. With "TOP", sizes 5, 3, 2, 1 and sparCount 2 become 5, 3, 3 and then 5, 6.
		while (knockdownSpars && spars.size() > Math.max(sparCount, 1)) {
			spars.get(spars.size() - 2).addAll(spars.remove(spars.size() - 1));
		}
		// sparNodePlacement has no default and must be set before initAlgo, or this throws.
		final String rankColumn = MyCircleLayout.placementColumn(sparNodePlacement);
		// Starts at 1, so the spiral step never divides by zero.
		int longest = 1;
		for (List<Node> spar : spars) {
			spar.sort(Comparator.comparingDouble(
					(Node node) -> ((Number) node.getAttributes().getValue(rankColumn)).doubleValue()));
			if (sparOrderingDirection) {
				Collections.reverse(spar);
			}
			longest = Math.max(longest, spar.size());
		}
		// scalingWidth 1 and largest size 10 give spacing 10.
		double spacing = scalingWidth * maxSize;
		double sign = "CW".equals(nodePlacementDirection) ? 1 : -1;
		double between = 2 * Math.PI / spars.size();
		for (int k = 0; k < spars.size(); k++) {
			for (int j = 0; j < spars.get(k).size(); j++) {
				// With 3 spars (120° apart) and longest 4, node 2 turns a further 60°.
				double angle = -Math.PI / 2 + sign * (k * between + (sparSpiral ? between * j / longest : 0));
				// With 3 spars and spacing 10, a spar's nodes sit at 30, 40, 50 and so on.
				double distance = (j + spars.size()) * spacing;
				TempLayoutData target = new TempLayoutData();
				target.finishx = (float) (distance * Math.cos(angle));
				target.finishy = (float) (distance * Math.sin(angle));
				spars.get(k).get(j).getNodeData().setLayoutData(target);
			}
		}
	}

	/** Moves every node to its target. */
	public void goAlgo() {
		MyCircleLayout.moveToTargets(graphModel);
		setConverged(true);
	}

	public void endAlgo() {
		for (Node node : graphModel.getGraph().getNodes()) {
			node.getNodeData().setLayoutData(null);
		}
	}
}
