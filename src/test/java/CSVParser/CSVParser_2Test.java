package CSVParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import QuanoVia.QuanoVia_2;
import QuanoVia.StructuredAsGraph;

import PelsaVia.Networks;

import Model.BindingStrenghtReference;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Protein;
import Model.ProteinType;
import Model.Reflecting;

import java.io.File;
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

		HumanTissue bladder = (HumanTissue) QuanoVia_2.search("Bladder", HumanTissue.class, nodes);
		HumanSystem urinary = bladder.getFathersList().get(0);
		assertEquals(HumanSystem.class, urinary.getClass());
		assertEquals(Arrays.asList(urinary), bladder.getFathersList());
		assertEquals("UrinarySystem", urinary.getNodeValue());

		ProteinType fimH = (ProteinType) QuanoVia_2.search("FimH", ProteinType.class, nodes);
		Protein uroplakin = (Protein) QuanoVia_2.search("Uroplakin", Protein.class, nodes);
		BindingStrenghtReference one = (BindingStrenghtReference) QuanoVia_2.search("1", BindingStrenghtReference.class, nodes);
		BindingStrenghtReference two = (BindingStrenghtReference) QuanoVia_2.search("2", BindingStrenghtReference.class, nodes);
		// Fim.csv gives reference 1 the strengths 0.8 and 0.4, reference 2 the strength 0.5
		assertEquals(0.6f, one.floatValue(fimH, uroplakin), 1e-6f);
		assertEquals(0.5f, two.floatValue(fimH, uroplakin), 1e-6f);
		assertSame(fimH.getFather(), QuanoVia_2.search("Fim", Model.ProteinClass.class, nodes));
	}

	@Test
	public void parseMakesOneNodePerValueTheSourceHierarchyAndAveragedStrengths() throws Exception {
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		ParserResult result = new CSVParser_2().Parse(Networks.file("interactions.csv").getPath(),
				types.toArray(new Class<?>[0]), null);
		assertEquals(Integer.valueOf(6), result.getTotalLines());
		assertEquals(Integer.valueOf(24), result.getTotalNodes());
		assertNetworkParsed(result.getNodeList());
	}

	@Test
	public void parseThrowsOnARowTheModelRejects() throws Exception {
		File csv = folder.newFile("nolinkage.csv");
		Files.write(csv.toPath(), Arrays.asList("NUMBER;PROTEIN;ATTACHED TO;GLYCAN;SOURCE;DISEASE",
				"1;FimH;Uroplakin;Man5;[Urinary System, Bladder];[Cystitis]"));
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		try {
			new CSVParser_2().Parse(csv.getPath(), types.toArray(new Class<?>[0]), null);
			fail("a row without a linkage was accepted");
		} catch (IllegalArgumentException e) {
			assertEquals("The input data is incorrect.", e.getMessage());
		}
	}
}
