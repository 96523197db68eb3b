/*
 * Stand-in for the Gephi 0.8 toolkit API: an edge from a source node to a target node.
 */
package org.gephi.graph.api;

import org.gephi.data.attributes.api.AttributeRow;

public interface Edge {

    Node getSource();

    Node getTarget();

    float getWeight();

    void setWeight(float weight);

    AttributeRow getAttributes();

    EdgeData getEdgeData();
}
