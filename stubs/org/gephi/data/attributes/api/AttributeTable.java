/*
 * Stand-in for the Gephi 0.8 toolkit API: a table of columns, each at the index it was added at.
 */
package org.gephi.data.attributes.api;

import java.util.ArrayList;
import java.util.List;

public class AttributeTable {

    private final List<AttributeColumn> columns = new ArrayList<AttributeColumn>();

    public AttributeColumn addColumn(String id, AttributeType type) {
        return addColumn(id, type, null);
    }

    /** A row that was never given a value in this column reads defaultValue. */
    public AttributeColumn addColumn(String id, AttributeType type, Object defaultValue) {
        AttributeColumn column = new AttributeColumn(columns.size(), id, defaultValue);
        columns.add(column);
        return column;
    }

    /** Null when the table has no column with this id. */
    public AttributeColumn getColumn(String id) {
        for (AttributeColumn column : columns) {
            if (column.getId().equals(id)) {
                return column;
            }
        }
        return null;
    }

    public AttributeColumn getColumn(int index) {
        return columns.get(index);
    }
}
