/*
 * Stand-in for the Gephi 0.8 toolkit API: a node's id, label, position, size, colour, layout data
 * and attribute row. The label is the row's value in the column "label".
 */
package org.gephi.graph.api;

import java.awt.Color;

import org.gephi.data.attributes.api.AttributeRow;
import org.gephi.graph.spi.LayoutData;

public class NodeData {

    private final String id;
    private final AttributeRow attributes;
    private float x;
    private float y;
    private float size = 1f;
    private Color color = Color.GRAY;
    private LayoutData layoutData;

    public NodeData(String id, AttributeRow attributes) {
        this.id = id;
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return (String) attributes.getValue("label");
    }

    public void setLabel(String label) {
        attributes.setValue("label", label);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** The diameter the node is drawn with. */
    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @SuppressWarnings("unchecked")
    public <T extends LayoutData> T getLayoutData() {
        return (T) layoutData;
    }

    public void setLayoutData(LayoutData layoutData) {
        this.layoutData = layoutData;
    }

    public AttributeRow getAttributes() {
        return attributes;
    }
}
