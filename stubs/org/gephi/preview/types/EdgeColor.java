/*
 * Stand-in for the Gephi 0.8 toolkit API: the edge colour property value. Its one mode, SOURCE,
 * colours an edge as its source node.
 */
package org.gephi.preview.types;

public class EdgeColor {

    /**
     * Gephi also has TARGET, MIXED, ORIGINAL and CUSTOM modes.
     */
    public enum Mode {
        SOURCE
    }

    private final Mode mode;

    public EdgeColor(Mode mode) {
        this.mode = mode;
    }
}
