package PelsaVia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.layout.plugin.AbstractLayout;
import org.gephi.layout.spi.LayoutBuilder;

/**
 * Circular layout: puts the visible nodes on one circle, in the order of the attribute that
 * setNodePlacement names ("NodeType-Att" for the column NodeType), so that nodes of a type sit
 * together, clockwise ("CW") or counter-clockwise from the top.
 *
 * With setBoolFixedDiameter(true) the circle has the diameter given to setDiameter; otherwise it
 * is half the sum of the nodes' arcs, on which no two nodes overlap. setNodePlacementNoOverlap(true)
 * gives each node an arc in proportion to its size, else all nodes get the same arc.
 *
 * The radius given to the constructor is read as a percentage of that diameter (100 keeps it, 200
 * doubles it), and rotate as a percentage of a full turn by which the first node moves on from the
 * top. Both stay as given when the other properties are reset.
 */
public class MyCircleLayout extends AbstractLayout {
	private final int radius;
	private final int rotate;
	private double diameter;
	private boolean boolFixedDiameter;
	private boolean nodePlacementNoOverlap;
	private String nodePlacementDirection;
	private String nodePlacement;

	public MyCircleLayout(LayoutBuilder layoutBuilder, double diameter, int radius, int rotate,
			boolean boolFixedDiameter) {
		super(layoutBuilder);
		this.diameter = diameter;
		this.radius = radius;
		this.rotate = rotate;
		this.boolFixedDiameter = boolFixedDiameter;
	}

	/**
	 * Overwrites the diameter and boolFixedDiameter given to the constructor.
	 */
	public void resetPropertiesValues() {
		diameter = 500;
		boolFixedDiameter = false;
		nodePlacementNoOverlap = true;
		nodePlacementDirection = "CCW";
		nodePlacement = "NodeType-Att";
	}

	public void setBoolFixedDiameter(boolean boolFixedDiameter) {
		this.boolFixedDiameter = boolFixedDiameter;
	}

	public void setDiameter(double diameter) {
		this.diameter = diameter;
	}

	public void setNodePlacementNoOverlap(boolean nodePlacementNoOverlap) {
		this.nodePlacementNoOverlap = nodePlacementNoOverlap;
	}

	public void setNodePlacementDirection(String nodePlacementDirection) {
		this.nodePlacementDirection = nodePlacementDirection;
	}

	public void setNodePlacement(String nodePlacement) {
		this.nodePlacement = nodePlacement;
	}

	/** "NodeType-Att" names the column NodeType. */
	static String placementColumn(String placement) {
		// The last four characters are cut whatever they are. A name shorter than four characters,
		// or null, throws.
		return placement.substring(0, placement.length() - "-Att".length());
	}

	/** The nodes sorted by their value in the column, keeping the graph's order among equals. */
	static List<Node> sortedBy(List<Node> nodes, final String column) {
		List<Node> sorted = new ArrayList<Node>(nodes);
		// Values compare as text, so "10" sorts before "9", and a missing value sorts as the word
		// "null". List.sort is stable, which keeps equal values in graph order.
		sorted.sort(Comparator.comparing((Node node) -> String.valueOf(node.getAttributes().getValue(column))));
		return sorted;
	}

	/** Stores each visible node's place on the circle as its target. */
	public void initAlgo() {
		// Not converged yet, so that goAlgo runs.
		setConverged(false);
		List<Node> nodes = sortedBy(graphModel.getGraph().getNodes(), placementColumn(nodePlacement));
		// With overlap allowed, every node gets the largest node's arc.
		float maxSize = 0;
		for (Node node : nodes) {
			maxSize = Math.max(maxSize, node.getNodeData().getSize());
		}
		double total = 0;
		for (Node node : nodes) {
			total += nodePlacementNoOverlap ? node.getNodeData().getSize() : maxSize;
		}
		// Sizes 10, 20 and 30 give a total of 60 and a diameter of 30. With radius 100 the circle
		// radius is then 15, and a circumference of about 94 holds the 60 of arcs.
		double circleRadius = (boolFixedDiameter ? diameter : total / 2) / 2 * radius / 100.0;
		double sign = "CW".equals(nodePlacementDirection) ? 1 : -1;
		double done = 0;
		for (Node node : nodes) {
			double arc = nodePlacementNoOverlap ? node.getNodeData().getSize() : maxSize;
			// Each node sits mid-arc: -π/2 is the top, rotate 25 adds a quarter turn, and sign
			// sets the direction. With a total of 60, an arc from 10 to 30 puts its node a third
			// of a turn along.
			double angle = -Math.PI / 2 + 2 * Math.PI * rotate / 100.0 + sign * 2 * Math.PI * (done + arc / 2) / total;
			done += arc;
			TempLayoutData target = new TempLayoutData();
			target.finishx = (float) (circleRadius * Math.cos(angle));
			target.finishy = (float) (circleRadius * Math.sin(angle));
			node.getNodeData().setLayoutData(target);
		}
	}

	/** Moves every node to its target. */
	public void goAlgo() {
		moveToTargets(graphModel);
		// Targets are exact, so one step finishes the layout.
		setConverged(true);
	}

	/**
	 * Every node needs the TempLayoutData that initAlgo stored. A node without it fails here.
	 */
	static void moveToTargets(GraphModel graphModel) {
		for (Node node : graphModel.getGraph().getNodes()) {
			NodeData data = node.getNodeData();
			TempLayoutData target = data.getLayoutData();
			data.setX(target.finishx);
			data.setY(target.finishy);
		}
	}

	public void endAlgo() {
		for (Node node : graphModel.getGraph().getNodes()) {
			// Clears the targets so that a later layout never reads them.
			node.getNodeData().setLayoutData(null);
		}
	}
}
