/*
 * Stand-in for the Gephi 0.8 toolkit API: processes an import container into a workspace.
 */
package org.gephi.io.processor.spi;

import org.gephi.io.importer.api.Container;
import org.gephi.project.api.Workspace;

public interface Processor {

    void setContainer(Container container);

    void setWorkspace(Workspace workspace);

    void process();
}
