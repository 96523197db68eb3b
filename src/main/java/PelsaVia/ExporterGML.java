package PelsaVia;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.io.exporter.spi.GraphExporter;
import org.gephi.project.api.Workspace;
import org.openide.util.Lookup;

/**
 * Writes the workspace's visible graph as GML: each node with its id, label, position, size and
 * colour, each edge with its source, target and weight.
 *
 * The third line of the file is "  directed 1": the graph GraphGenerator builds is directed, and
 * that line says so. The GML export of the main window copies the file without it, because the
 * direction of these edges is only the order in which the Model classes made them and the network
 * window draws them without arrows: GML without that line is read as undirected, and that is how
 * Cytoscape should show the network.
 */
public class ExporterGML implements GraphExporter {

	private Workspace workspace;

	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}

	public void execute(Writer writer) throws IOException {
		// setWorkspace must have been called first.
		Graph graph = Lookup.getDefault().lookup(GraphController.class).getModel(workspace).getGraph();
		writer.write("Creator \"Lectin-Glycan Interactions (LGI) Network\"\n");
		writer.write("graph [\n");
		writer.write("  directed 1\n");
		for (Node node : graph.getNodes()) {
			NodeData data = node.getNodeData();
			Color color = data.getColor();
			// x and y are the layout position, and the size serves as both w and h. The fill is
			// #RRGGBB, so red 255, green 128, blue 0 gives "#FF8000".
			writer.write("  node [\n    id " + data.getId() + "\n    label \"" + text(data.getLabel()) + "\"\n"
					+ "    graphics [\n      x " + data.x() + "\n      y " + data.y() + "\n      w " + data.getSize()
					+ "\n      h " + data.getSize() + "\n      fill \""
					+ String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue())
					+ "\"\n    ]\n  ]\n");
		}
		for (Edge edge : graph.getEdges()) {
			// The weight is written as a float, so 1 becomes "1.0".
			writer.write("  edge [\n    source " + edge.getEdgeData().getSource().getId() + "\n    target "
					+ edge.getEdgeData().getTarget().getId() + "\n    weight " + edge.getWeight() + "\n  ]\n");
		}
		writer.write("]\n");
	}

	// a GML string holds no double quote; & starts a character entity
	private static String text(String value) {
		// '&' is replaced first so the '&' of "&quot;" is not escaped again. A null label becomes
		// the text "null".
		return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;");
	}
}
