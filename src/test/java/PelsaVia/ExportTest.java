/*
 * Generates the cluster view of the test network with proteins and glycans shown as well, then
 * exports it twice through the generated graph's exporter controller: once as GML with its
 * configured exporter, and once as GEXF. Each file must list exactly the visible graph's node ids
 * and "source target weight" edge strings. For GML, a regex tokenizer feeds the recursive gml
 * reader, which builds nested key/value pairs that value then searches. For GEXF, a DOM parse
 * reads node and edge attributes into strings of the same form.
 */
package PelsaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Model.Glycan;
import Model.Protein;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The visible graph's node ids, and its edges as "source target weight". */
	static Set<String> visible(Graph graph) {
		// Node ids and edge strings share one set. A weight is printed the way Java prints a
		// float, such as 1.0, so each exported file must write weights in that same text form for
		// the sets to match.
		Set<String> items = new HashSet<String>();
		for (Node node : graph.getNodes()) {
			items.add(node.getNodeData().getId());
		}
		for (Edge edge : graph.getEdges()) {
			items.add(edge.getEdgeData().getSource().getId() + " " + edge.getEdgeData().getTarget().getId() + " "
					+ edge.getWeight());
		}
		return items;
	}

	/** A GML list: key, value pairs, where a value is a string or a nested list. */
	static List<Object[]> gml(LinkedList<String> tokens) {
		List<Object[]> pairs = new ArrayList<Object[]>();
		// Reads pairs until the tokens run out or a "]" is reached. That bracket is left for the
		// caller to pop and check after the nested list returns. For example, the tokens node [ id
		// 3 ] give one pair whose value is the list [[id, 3]]. A key with no value makes pop throw
		// NoSuchElementException.
		while (!tokens.isEmpty() && !tokens.peek().equals("]")) {
			String key = tokens.pop();
			String value = tokens.pop();
			pairs.add(new Object[] { key, value.equals("[") ? gml(tokens) : value });
			if (value.equals("[")) {
				assertEquals("]", tokens.pop());
			}
		}
		return pairs;
	}

	static String value(Object pairs, String key) {
		// Returns the first value under key in a list built by gml, or null if the key is absent;
		// a key whose value is a nested list fails the String cast.
		for (Object[] pair : (List<Object[]>) pairs) {
			if (pair[0].equals(key)) {
				return (String) pair[1];
			}
		}
		return null;
	}

	@Test
	public void exportControllerWritesTheViewAsGmlAndGexf() throws Exception {
		GeneratedGraph gg = GraphGenerator.GenerateGraph(Networks.parse(),
				Networks.defaults(VisualizationMode.CLUSTER, Protein.class, Glycan.class));
		Set<String> expected = visible(Networks.visibleGraph());

		// as the main window's GML export does: the file without its third line
		File temp = folder.newFile("temp-network.gml");
		gg.getExporterController().exportFile(temp, gg.getExporter());
		List<String> lines = Files.readAllLines(temp.toPath());
		lines.remove(2);
		LinkedList<String> tokens = new LinkedList<String>();
		// A token is either a quoted string, kept with its quotes and inner spaces, or a run of
		// non-space characters, so a quoted label with a space stays one token.
		Matcher token = Pattern.compile("\"[^\"]*\"|\\S+").matcher(String.join("\n", lines));
		while (token.find()) {
			tokens.add(token.group());
		}
		List<Object[]> file = gml(tokens);
		// The top level must hold exactly two pairs, the second keyed graph. The graph's items
		// must include no directed key.
		assertEquals(2, file.size());
		assertEquals("graph", file.get(1)[0]);
		Set<String> read = new HashSet<String>();
		for (Object[] item : (List<Object[]>) file.get(1)[1]) {
			assertFalse(item[0].equals("directed"));
			// Any item that is not a node is read as an edge, so an unexpected key would add the
			// entry "null null null" and fail the comparison.
			read.add(item[0].equals("node") ? value(item[1], "id")
					: value(item[1], "source") + " " + value(item[1], "target") + " " + value(item[1], "weight"));
		}
		assertEquals(expected, read);

		File gexf = folder.newFile("network.gexf");
		gg.getExporterController().exportFile(gexf);
		// The GEXF file is parsed as XML. Its node elements supply ids, and its edge elements
		// supply source, target and weight attributes, built into the same strings as for GML.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(gexf);
		// read is reused after clearing, so the second comparison sees only the GEXF entries.
		read.clear();
		NodeList nodes = document.getElementsByTagName("node");
		for (int i = 0; i < nodes.getLength(); i++) {
			read.add(((Element) nodes.item(i)).getAttribute("id"));
		}
		NodeList edges = document.getElementsByTagName("edge");
		for (int i = 0; i < edges.getLength(); i++) {
			Element edge = (Element) edges.item(i);
			read.add(edge.getAttribute("source") + " " + edge.getAttribute("target") + " " + edge.getAttribute("weight"));
		}
		assertEquals(expected, read);
	}
}
