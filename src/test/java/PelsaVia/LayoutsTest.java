/*
 * Checks where GraphGenerator places nodes in the circular, spiral and cluster views of the test
 * network, reading positions from the visible graph after each generation. angle gives a node's
 * direction around the origin. anglesById snapshots those angles by id so a rotated run can be
 * compared with an unrotated one. labelBoxes estimates each label's rectangle from a sans-serif
 * font scaled to the node size, so overlap prevention can be tested.
 */
package PelsaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.junit.Test;

public class LayoutsTest {

	/** Clockwise from the top, in [0, 2 pi). */
	static double angle(NodeData data) {
		double angle = Math.atan2(data.y(), data.x()) + Math.PI / 2;
		// Folding twice keeps negative angles in range. atan2 lies in (-pi, pi], so for example
		// -pi plus pi/2 gives -pi/2, which % 2pi leaves at -pi/2, and adding 2pi before the second
		// % gives 3pi/2.
		return (angle % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
	}

	static Map<String, Double> anglesById() {
		// Angles are keyed by node id so the same node can be matched across two generations.
		Map<String, Double> angles = new HashMap<String, Double>();
		for (Node node : Networks.visibleGraph().getNodes()) {
			angles.put(node.getNodeData().getId(), angle(node.getNodeData()));
		}
		return angles;
	}

	@Test
	public void circularViewPutsTheTypesTogetherOnOneCircleTurnedByRotate() throws Exception {
		GraphGenerator.GenerateGraph(Networks.parse(), Networks.defaults(VisualizationMode.CIRCULAR));
		List<Node> nodes = Networks.visibleGraph().getNodes();
		Set<String> types = new HashSet<String>();
		for (Node node : nodes) {
			// 8 nodes: a fixed diameter of 10 each
			assertEquals(40, Math.hypot(node.getNodeData().x(), node.getNodeData().y()), 1e-3);
			types.add(Networks.type(node));
		}
		nodes.sort(Comparator.comparingDouble((Node node) -> angle(node.getNodeData())));
		// Walking the nodes in angle order, wrapping from the last back to the first, counts type
		// changes between neighbours. The count equals the number of types only when each type
		// forms one unbroken arc; for example, three types in three arcs give three changes.
		int changes = 0;
		for (int i = 0; i < nodes.size(); i++) {
			if (!Networks.type(nodes.get(i)).equals(Networks.type(nodes.get((i + 1) % nodes.size())))) {
				changes++;
			}
		}
		assertEquals(types.size(), changes);

		Map<String, Double> unturned = anglesById();
		GephiParams params = Networks.defaults(VisualizationMode.CIRCULAR);
		params.setRotate(25);
		GraphGenerator.GenerateGraph(Networks.parse(), params);
		for (Map.Entry<String, Double> turned : anglesById().entrySet()) {
			double by = turned.getValue() - unturned.get(turned.getKey());
			// Each node must have turned by exactly pi/2. Adding 2pi before % folds a negative
			// difference into [0, 2pi).
			assertEquals(Math.PI / 2, (by + 2 * Math.PI) % (2 * Math.PI), 1e-4);
		}
	}

	@Test
	public void spiralViewPutsEachTypeOnASparOrderedByItsRanking() throws Exception {
		GraphGenerator.GenerateGraph(Networks.parse(), Networks.defaults(VisualizationMode.SPIRAL));
		Map<String, List<NodeData>> spars = new HashMap<String, List<NodeData>>();
		for (Node node : Networks.visibleGraph().getNodes()) {
			spars.computeIfAbsent(Networks.type(node), type -> new ArrayList<NodeData>()).add(node.getNodeData());
		}
		// Three spars are expected, one per visible type.
		assertEquals(3, spars.size());
		Set<Long> firstAngles = new HashSet<Long>();
		Set<Long> firstDistances = new HashSet<Long>();
		for (List<NodeData> spar : spars.values()) {
			spar.sort(Comparator.comparingDouble((NodeData data) -> Math.hypot(data.x(), data.y())));
			for (int i = 1; i < spar.size(); i++) {
				// Along each spar, sorted by distance, every node must lie strictly farther out
				// than the one before and never rank lower in PerTypeNodeRanking.
				assertTrue(Math.hypot(spar.get(i - 1).x(), spar.get(i - 1).y()) < Math.hypot(spar.get(i).x(), spar.get(i).y()));
				assertTrue(rank(spar.get(i - 1)) <= rank(spar.get(i)));
			}
			firstAngles.add(Math.round(Math.toDegrees(angle(spar.get(0)))));
			firstDistances.add(Math.round(Math.hypot(spar.get(0).x(), spar.get(0).y())));
		}
		// The spars' first nodes lie at three different rounded angles but one shared rounded
		// distance, so every spar starts on the same circle.
		assertEquals(3, firstAngles.size());
		assertEquals(1, firstDistances.size());
	}

	static double rank(NodeData data) {
		// Reads the attribute as any Number. A node without it makes doubleValue throw
		// NullPointerException.
		return ((Number) data.getAttributes().getValue("PerTypeNodeRanking")).doubleValue();
	}

	static Map<String, Rectangle2D> labelBoxes() {
		Map<String, Rectangle2D> boxes = new HashMap<String, Rectangle2D>();
		for (Node node : Networks.visibleGraph().getNodes()) {
			NodeData data = node.getNodeData();
			// A size-1 font derived to the node size makes the label box grow with the node. It is
			// measured with antialiasing and fractional metrics on, and centred on the node's
			// position.
			Rectangle2D size = new Font(Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(data.getSize())
					.getStringBounds(data.getLabel(), new FontRenderContext(null, true, true));
			boxes.put(data.getId(), new Rectangle2D.Double(data.x() - size.getWidth() / 2, data.y() - size.getHeight() / 2,
					size.getWidth(), size.getHeight()));
		}
		return boxes;
	}

	@Test
	public void preventOverlappingMovesApartNodesWhoseLabelsOverlapped() throws Exception {
		GephiParams params = Networks.defaults(VisualizationMode.CLUSTER);
		// Node size 50 makes labels large enough to overlap. The same params are then regenerated
		// with only overlap prevention switched on.
		params.setNodesSize(50);
		GraphGenerator.GenerateGraph(Networks.parse(), params);
		Map<String, Rectangle2D> before = labelBoxes();
		params.setPreventOverlapping(true);
		GraphGenerator.GenerateGraph(Networks.parse(), params);
		Map<String, Rectangle2D> after = labelBoxes();
		int overlapped = 0;
		for (String a : before.keySet()) {
			for (String b : before.keySet()) {
				// compareTo below zero visits each unordered pair once and skips a node paired
				// with itself. The final check that at least one pair overlapped keeps the test
				// from passing without testing anything.
				if (a.compareTo(b) < 0 && before.get(a).intersects(before.get(b))) {
					overlapped++;
					assertFalse(a + " and " + b, after.get(a).intersects(after.get(b)));
				}
			}
		}
		assertTrue(overlapped > 0);
	}
}
