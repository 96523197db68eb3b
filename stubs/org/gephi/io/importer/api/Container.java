/*
 * Stand-in for the Gephi 0.8 toolkit API: an import container. Nothing in the program drafts
 * nodes into one, so it stays empty.
 */
package org.gephi.io.importer.api;

import java.util.ArrayList;
import java.util.List;

public class Container {

    private final List<NodeDraftGetter> nodes = new ArrayList<NodeDraftGetter>();

    public List<NodeDraftGetter> getNodes() {
        return nodes;
    }
}
