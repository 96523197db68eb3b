/*
 * Stand-in for the Gephi 0.8 toolkit API: a column of an attribute table.
 */
package org.gephi.data.attributes.api;

public class AttributeColumn {

    private final int index;
    private final String id;
    private final Object defaultValue;

    AttributeColumn(int index, String id, Object defaultValue) {
        this.index = index;
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
