/*
 * Stand-in for the Gephi 0.8 toolkit API: the nodes of a partition that share one value.
 */
package org.gephi.partition.api;

import java.util.LinkedHashSet;
import java.util.Set;

import org.gephi.graph.api.Node;

public class Part {

    private final Object value;
    private final Set<Node> nodes = new LinkedHashSet<Node>();

    Part(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Set<Node> getNodes() {
        return nodes;
    }
}
