/*
 * Stand-in for the Gephi 0.8 toolkit API: a graph's nodes split by their value in one column.
 */
package org.gephi.partition.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Partition {

    private final List<Part> parts = new ArrayList<Part>();

    public List<Part> getParts() {
        return parts;
    }

    /** Null when no node has this value. */
    public Part getPartFromValue(Object value) {
        for (Part part : parts) {
            if (Objects.equals(part.getValue(), value)) {
                return part;
            }
        }
        return null;
    }
}
