/*
 * Supplies Gephi with a GML graph exporter: each buildExporter call returns a new ExporterGML, and
 * the single file type offered is '.gml', its display name read from the resource bundle.
 */
package PelsaVia;

import org.gephi.io.exporter.api.FileType;
import org.gephi.io.exporter.spi.GraphExporter;
import org.gephi.io.exporter.spi.GraphFileExporterBuilder;
import org.openide.util.NbBundle;

/**
 * Builds the exporter of a Gephi graph to a '.gml' file
 *
 */
public class ExporterBuilderGML implements GraphFileExporterBuilder {

	public GraphExporter buildExporter() {
		return new ExporterGML();
	}

	public FileType[] getFileTypes() {
		FileType ft = new FileType(".gml", NbBundle.getMessage(ExporterBuilderGML.class, "fileType_GML_Name"));
		return new FileType[]{ft};
	}

	public String getName() {
		return "GML";
	}
}
