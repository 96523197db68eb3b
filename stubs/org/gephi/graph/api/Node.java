/*
 * Stand-in for the Gephi 0.8 toolkit API: a node.
 */
package org.gephi.graph.api;

import org.gephi.data.attributes.api.AttributeRow;

public interface Node {

    NodeData getNodeData();

    /** The same row as getNodeData().getAttributes(). */
    AttributeRow getAttributes();
}
