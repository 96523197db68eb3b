/*
 * Tests CSVParser_2 on the bundled interactions.csv and on small files written to a temporary
 * folder. The parsed node list is checked for its count of nodes of each type, the
 * tissue-to-system hierarchy, the shared protein class and the averaged binding strengths. A short
 * row must link only its own values once GraphGenerator builds the cluster graph. A file that
 * cannot be read, or a row the model rejects, must make Parse throw. The two static assert helpers
 * take only a node list, so any caller that has one can run the same checks.
 */
package CSVParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import PelsaVia.GraphGenerator;
import PelsaVia.Networks;
import PelsaVia.GeneratedGraph;
import PelsaVia.VisualizationMode;

import Model.BindingStrenghtReference;
import Model.Glycan;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Protein;
import Model.ProteinType;
import Model.Reflecting;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVParser_2Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Comparing the whole map of simple class names makes an extra or missing type fail, as well
	 * as a wrong count.
	 */
	public static void assertNetworkParsed(List<StructuredAsGraph> nodes) {
		Map<String, Integer> perType = new HashMap<String, Integer>();
		for (StructuredAsGraph node : nodes) {
			perType.merge(node.getClass().getSimpleName(), 1, Integer::sum);
		}
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put("BindingStrenghtReference", 4);
		expected.put("ProteinClass", 1);
		expected.put("ProteinType", 2);
		expected.put("Protein", 2);
		expected.put("Glycan", 3);
		expected.put("Linkage", 3);
		expected.put("HumanTissue", 3);
		expected.put("HumanSystem", 2);
		expected.put("Disease", 4);
		assertEquals(expected, perType);

		HumanTissue bladder = (HumanTissue) NodeSearch.search("Bladder", HumanTissue.class, nodes);
		HumanSystem urinary = bladder.getFathersList().get(0);
		assertEquals(HumanSystem.class, urinary.getClass());
		// Comparing the whole list proves that Bladder has exactly one father, not only that its
		// first father is right.
		assertEquals(Arrays.asList(urinary), bladder.getFathersList());
		assertEquals("UrinarySystem", urinary.getNodeValue());

		ProteinType fimH = (ProteinType) NodeSearch.search("FimH", ProteinType.class, nodes);
		Protein uroplakin = (Protein) NodeSearch.search("Uroplakin", Protein.class, nodes);
		BindingStrenghtReference one = (BindingStrenghtReference) NodeSearch.search("1", BindingStrenghtReference.class, nodes);
		BindingStrenghtReference two = (BindingStrenghtReference) NodeSearch.search("2", BindingStrenghtReference.class, nodes);
		// Fim.csv gives reference 1 the strengths 0.8 and 0.4, reference 2 the strength 0.5
		assertEquals(0.6f, one.floatValue(fimH, uroplakin), 1e-6f);
		assertEquals(0.5f, two.floatValue(fimH, uroplakin), 1e-6f);
		// assertSame requires the same object, so FimH must point at the one Fim class node in the
		// list, not at an equal copy.
		assertSame(fimH.getFather(), NodeSearch.search("Fim", Model.ProteinClass.class, nodes));
	}

	@Test
	public void parseMakesOneNodePerValueTheSourceHierarchyAndAveragedStrengths() throws Exception {
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		ParserResult result = new CSVParser_2().Parse(Networks.file("interactions.csv").getPath(),
				types.toArray(new Class<?>[0]), null);
		// The 24 nodes are the sum of the per-type counts in assertNetworkParsed:
		// 4+1+2+2+3+3+3+2+4.
		assertEquals(Integer.valueOf(6), result.getTotalLines());
		assertEquals(Integer.valueOf(24), result.getTotalNodes());
		assertNetworkParsed(result.getNodeList());
	}

	/** A full row, then a row that ends before its DISEASE column. */
	public static final List<String> SHORT_ROW = Arrays.asList("NUMBER;PROTEIN;ATTACHED TO;GLYCAN;LINKAGE;SOURCE;DISEASE",
			"1;FimH;Uroplakin;Man5;a1-3;[Urinary System, Bladder];[Cystitis]",
			"2;FimH;Mucin;Man3;a1-6;[Urinary System, Kidney]");

	public static void assertShortRowLinksOnlyItsOwnValues(List<StructuredAsGraph> nodes) throws Exception {
		// Exactly one PD edge info is expected, built from the full row. The short row has no
		// DISEASE value, so it must not be joined to Cystitis from the row above.
		GeneratedGraph gg = GraphGenerator.GenerateGraph(nodes,
				Networks.defaults(VisualizationMode.CLUSTER, Protein.class, Glycan.class));
		assertEquals(1, gg.getPDEdgesInfo().size());
		assertTrue(gg.getPDEdgesInfo().get(0).getCenter().startsWith("Uroplakin <TO> Cystitis <TO> Man5"));
	}

	@Test
	public void aShortRowLinksOnlyItsOwnValues() throws Exception {
		// The TemporaryFolder rule removes the file after the test.
		File csv = folder.newFile("short.csv");
		Files.write(csv.toPath(), SHORT_ROW);
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		assertShortRowLinksOnlyItsOwnValues(new CSVParser_2().Parse(csv.getPath(), types.toArray(new Class<?>[0]), null).getNodeList());
	}

	/**
	 * The file is written only when lines are given, so a call without lines points Parse at a
	 * file that does not exist. Whatever Parse throws, an Exception or an AssertionError, is
	 * returned; a file that parses fails the test.
	 */
	private Throwable parseError(String name, String... lines) throws Exception {
		File csv = new File(folder.getRoot(), name);
		if (lines.length > 0) {
			Files.write(csv.toPath(), Arrays.asList(lines));
		}
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		try {
			new CSVParser_2().Parse(csv.getPath(), types.toArray(new Class<?>[0]), null);
		} catch (Exception | AssertionError e) {
			return e;
		}
		throw new AssertionError(name + " was accepted");
	}

	@Test
	public void parseThrowsOnAFileItCannotReadOrARowTheModelRejects() throws Exception {
		// getClass is compared, so the throwable must be exactly UncheckedIOException, not a
		// subclass.
		assertEquals(UncheckedIOException.class, parseError("missing.csv").getClass());
		// This header has no LINKAGE column.
		Throwable noLinkage = parseError("nolinkage.csv", "NUMBER;PROTEIN;ATTACHED TO;GLYCAN;SOURCE;DISEASE",
				"1;FimH;Uroplakin;Man5;[Urinary System, Bladder];[Cystitis]");
		assertEquals(IllegalArgumentException.class, noLinkage.getClass());
		assertEquals("The input data is incorrect.", noLinkage.getMessage());
		// This header has no NUMBER column, so the row has no binding strength reference.
		Throwable noStrength = parseError("nonumber.csv", "PROTEIN;ATTACHED TO;GLYCAN;LINKAGE;SOURCE;DISEASE",
				"FimH;Uroplakin;Man5;a1-3;[Urinary System, Bladder];[Cystitis]");
		assertEquals("Missing BindingStrength", noStrength.getMessage());
	}
}
