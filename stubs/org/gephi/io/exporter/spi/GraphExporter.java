/*
 * Stand-in for the Gephi 0.8 toolkit API: writes a workspace's graph in a file format.
 */
package org.gephi.io.exporter.spi;

import java.io.IOException;
import java.io.Writer;

import org.gephi.project.api.Workspace;

public interface GraphExporter {

    void setWorkspace(Workspace workspace);

    void execute(Writer writer) throws IOException;
}
