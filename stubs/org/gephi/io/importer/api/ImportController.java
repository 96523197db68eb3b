/*
 * Stand-in for the Gephi 0.8 toolkit API: the import controller, found through Lookup.
 */
package org.gephi.io.importer.api;

import org.gephi.io.processor.spi.Processor;
import org.gephi.project.api.Workspace;

public class ImportController {

    /** Runs the processor on the container, into the workspace. */
    public void process(Container container, Processor processor, Workspace workspace) {
        processor.setContainer(container);
        processor.setWorkspace(workspace);
        processor.process();
    }
}
