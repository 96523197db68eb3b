/*
 * Runs GraphGenerator on the test network and checks what becomes visible. The cluster view must
 * show node colours per type, the expected labels, distinct positions and sizes that rise with
 * PageRank. The edge lists of the generated graph must hold the binding values, and the
 * DisplayNetwork window must show them in order with a details pane. Rows without a protein type
 * must still produce their other nodes. Networks supplies the parsed network, the main window's
 * default parameters and the visible graph of the latest generation.
 */
package PelsaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Main.DisplayNetwork;

import PelbeTro.StringParser;

import QuanoVia.StructuredAsGraph;

import Model.Glycan;
import Model.Protein;
import Model.ProteinClass;
import Model.ProteinType;
import Model.Reflecting;
import Model.Triplet;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JList;
import javax.swing.JTextPane;

import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;
import org.junit.Test;

public class GraphGeneratorTest {

	@Test
	public void clusterViewShowsTheCheckedTypesColouredSizedByPageRankAndSpread() throws Exception {
		// With no extra types, the defaults check only Disease, HumanTissue and HumanSystem, so
		// every visible node must carry one of the three colours below.
		GraphGenerator.GenerateGraph(Networks.parse(), Networks.defaults(VisualizationMode.CLUSTER));
		Map<String, Color> colours = new HashMap<String, Color>();
		colours.put("Model.Disease", new Color(0xfa0000));
		colours.put("Model.HumanTissue", new Color(0xffaca9));
		colours.put("Model.HumanSystem", new Color(0xffa900));
		Graph graph = Networks.visibleGraph();
		List<Node> nodes = graph.getNodes();
		Set<String> labels = new HashSet<String>();
		Set<String> positions = new HashSet<String>();
		for (Node node : nodes) {
			// Networks.type returns the NodeType attribute, a fully qualified class name; a node
			// of any other type gets null from the map and fails.
			assertEquals(colours.get(Networks.type(node)), node.getNodeData().getColor());
			labels.add(node.getNodeData().getLabel());
			// Rounded coordinates go into a set, so the size check after the loop means no two
			// nodes share a rounded position.
			positions.add(Math.round(node.getNodeData().x()) + "," + Math.round(node.getNodeData().y()));
		}
		// the disease with an empty name stays hidden
		assertEquals(new HashSet<String>(Arrays.asList("Cystitis", "Pyelonephritis", "Colitis", "Bladder", "Kidney",
				"Colon", "UrinarySystem", "DigestiveSystem")), labels);
		assertEquals(nodes.size(), positions.size());

		// After sorting by the pageranks attribute, sizes must never drop from one node to the
		// next. The lowest-ranked node must be size 2 and the highest 28.
		nodes.sort(Comparator.comparingDouble((Node node) -> (Double) node.getAttributes().getValue("pageranks")));
		for (int i = 1; i < nodes.size(); i++) {
			assertTrue(nodes.get(i - 1).getNodeData().getSize() <= nodes.get(i).getNodeData().getSize());
		}
		assertEquals(2f, nodes.get(0).getNodeData().getSize(), 1e-4f);
		assertEquals(8f + 10 * 2, nodes.get(nodes.size() - 1).getNodeData().getSize(), 1e-4f);
	}

	/**
	 * Rounds each left value to three decimals so a float average matches its literal; for
	 * example, 0.60000002f times 1000 rounds to 600, giving 0.6f.
	 */
	static List<Float> lefts(List<Triplet<Float, String, String>> info) {
		List<Float> lefts = new ArrayList<Float>();
		for (Triplet<Float, String, String> triplet : info) {
			lefts.add(Math.round(triplet.getLeft() * 1000) / 1000f);
		}
		return lefts;
	}

	@Test
	public void edgeListsHoldTheModelsBindingsAndTheWindowShowsThemLargestFirst() throws Exception {
		GephiParams params = Networks.defaults(VisualizationMode.CLUSTER, Protein.class, Glycan.class);
		GeneratedGraph gg = GraphGenerator.GenerateGraph(Networks.parse(), params);
		// The window is built from the same generated graph and params, and is disposed at the end
		// of the test.
		DisplayNetwork window = new DisplayNetwork(gg, params);

		// Fim.csv: reference 1 averages 0.8 and 0.4; 2 is 0.5, 3 is 0.9, 4 is 0.2
		assertEquals(Arrays.asList(0.9f, 0.6f, 0.5f), lefts(gg.getPDEdgesInfo()));
		assertEquals(Arrays.asList(0.9f, 0.6f, 0.5f), lefts(gg.getGDEdgesInfo()));
		assertEquals(Arrays.asList(0.9f, 0.6f, 0.5f, 0.2f), lefts(gg.getPGEdgesInfo()));

		// find walks the content pane depth-first in the order components were added, so index 0
		// is the protein-disease list, as the details heading below confirms.
		List<Component> lists = Networks.find(window.getContentPane(), JList.class);
		assertEquals(3, lists.size());
		@SuppressWarnings("unchecked")
		JList<String> pd = (JList<String>) lists.get(0);
		assertEquals(3, pd.getModel().getSize());
		assertEquals("Mucin <TO> Colitis <TO> Man5 => (0.9*1.0) / 1.0 = 0.9", pd.getModel().getElementAt(0));
		// Selecting row 1 writes that list's heading, then the row's text after "Maximum of
		// Average:", into the details pane.
		pd.setSelectedIndex(1);
		String details = ((JTextPane) Networks.find(window.getContentPane(), JTextPane.class).get(0)).getText();
		assertTrue(details, details.startsWith("--- PROTEIN-DISEASE ---"));
		assertTrue(details, details.contains("Maximum of Average: Uroplakin <TO> Cystitis <TO> Man5 => (0.6*1.0) / 1.0 = 0.6"));
		// a cleared selection (Ctrl+click on the selected row) leaves the details as they were
		for (Component list : lists) {
			((JList<?>) list).setSelectedIndex(0);
			((JList<?>) list).clearSelection();
		}
		details = ((JTextPane) Networks.find(window.getContentPane(), JTextPane.class).get(0)).getText();
		// Each list was selected and then cleared in turn, so the details still show the last list
		// selected, the third one, the protein-glycan list.
		assertTrue(details, details.startsWith("--- PROTEIN-GLYCAN ---"));
		window.dispose();
	}

	@Test
	public void rowsWithoutAProteinTypeStillMakeTheirOtherNodesAndEdges() throws Exception {
		// The CSV is semicolon-separated with bracketed lists. This row has no protein column at
		// all, and the strength text is empty.
		List<StructuredAsGraph> nodes = new StringParser().Parse("GLYCAN;LINKAGE;SOURCE;DISEASE\n"
				+ "Man5;a1-3;[Urinary System, Bladder];[Cystitis]", "", Reflecting.getCSVDataEntities().toArray(new Class<?>[0]))
				.getNodeList();
		// Glycan, ProteinType and ProteinClass are checked as well. The expected labels show that
		// the system name "Urinary System" appears without its space.
		GraphGenerator.GenerateGraph(nodes, Networks.defaults(VisualizationMode.CLUSTER, Glycan.class, ProteinType.class, ProteinClass.class));
		Set<String> labels = new HashSet<String>();
		for (Node node : Networks.visibleGraph().getNodes()) {
			labels.add(node.getNodeData().getLabel());
		}
		assertEquals(new HashSet<String>(Arrays.asList("Man5", "Cystitis", "Bladder", "UrinarySystem")), labels);
	}
}
