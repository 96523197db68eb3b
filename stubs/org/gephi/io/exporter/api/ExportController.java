/*
 * Stand-in for the Gephi 0.8 toolkit API: the export controller, found through Lookup. It runs a
 * given exporter into a file, or writes the current workspace's visible graph in the format that
 * the file's extension names (".gexf").
 */
package org.gephi.io.exporter.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.NodeData;
import org.gephi.graph.api.Node;
import org.gephi.io.exporter.spi.GraphExporter;
import org.gephi.project.api.ProjectController;
import org.openide.util.Lookup;

public class ExportController {

    public void exportFile(File file, GraphExporter exporter) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            exporter.execute(writer);
        }
    }

    public void exportFile(File file) throws IOException {
        // This stub writes only .gexf files, whereas Gephi's controller finds exporters for many
        // more extensions, such as .graphml and .csv.
        if (!file.getName().toLowerCase().endsWith(".gexf")) {
            throw new IOException("No exporter for the file " + file.getName());
        }
        Graph graph = Lookup.getDefault().lookup(ProjectController.class).getCurrentWorkspace().getGraphModel()
                .getGraph();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // The edge type is always directed here, whereas Gephi's GEXF exporter follows whether
            // the graph is directed.
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<gexf xmlns=\"http://www.gexf.net/1.2draft\" xmlns:viz=\"http://www.gexf.net/1.2draft/viz\""
                    + " version=\"1.2\">\n  <graph defaultedgetype=\"directed\">\n    <nodes>\n");
            for (Node node : graph.getNodes()) {
                NodeData data = node.getNodeData();
                writer.write("      <node id=\"" + xml(data.getId()) + "\" label=\"" + xml(data.getLabel()) + "\">\n"
                        + "        <viz:position x=\"" + data.x() + "\" y=\"" + data.y() + "\" z=\"0.0\"/>\n"
                        + "        <viz:size value=\"" + data.getSize() + "\"/>\n"
                        + "        <viz:color r=\"" + data.getColor().getRed() + "\" g=\"" + data.getColor().getGreen()
                        + "\" b=\"" + data.getColor().getBlue() + "\"/>\n      </node>\n");
            }
            writer.write("    </nodes>\n    <edges>\n");
            int id = 0;
            for (Edge edge : graph.getEdges()) {
                writer.write("      <edge id=\"" + id++ + "\" source=\"" + xml(edge.getEdgeData().getSource().getId())
                        + "\" target=\"" + xml(edge.getEdgeData().getTarget().getId()) + "\" weight=\""
                        + edge.getWeight() + "\"/>\n");
            }
            writer.write("    </edges>\n  </graph>\n</gexf>\n");
        }
    }

    private static String xml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
