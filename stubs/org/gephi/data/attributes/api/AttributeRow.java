/*
 * Stand-in for the Gephi 0.8 toolkit API: the attribute values of one node or edge, read and set
 * by column index or by column id.
 */
package org.gephi.data.attributes.api;

import java.util.HashMap;
import java.util.Map;

public class AttributeRow {

    private final AttributeTable table;
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public AttributeRow(AttributeTable table) {
        this.table = table;
    }

    public Object getValue(int index) {
        return values.containsKey(index) ? values.get(index) : table.getColumn(index).getDefaultValue();
    }

    /** Null when the table has no column with this id. */
    public Object getValue(String id) {
        AttributeColumn column = table.getColumn(id);
        return column == null ? null : getValue(column.getIndex());
    }

    public void setValue(int index, Object value) {
        values.put(index, value);
    }

    public void setValue(String id, Object value) {
        AttributeColumn column = table.getColumn(id);
        if (column == null) {
            throw new IllegalArgumentException("No attribute column " + id);
        }
        values.put(column.getIndex(), value);
    }
}
