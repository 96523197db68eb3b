/*
 * Stand-in for the Gephi 0.8 toolkit API: the edge class that the graph factory makes.
 */
package org.gephi.graph.dhns.edge;

import org.gephi.data.attributes.api.AttributeRow;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.EdgeData;
import org.gephi.graph.api.Node;

public class AbstractEdge implements Edge {

    private final Node source;
    private final Node target;
    private final AttributeRow attributes;
    private float weight = 1f;

    public AbstractEdge(Node source, Node target, AttributeRow attributes) {
        this.source = source;
        this.target = target;
        this.attributes = attributes;
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public AttributeRow getAttributes() {
        return attributes;
    }

    /**
     * This stub builds a new EdgeData on each call, whereas Gephi's edge keeps one.
     */
    public EdgeData getEdgeData() {
        return new EdgeData(source.getNodeData(), target.getNodeData());
    }
}
