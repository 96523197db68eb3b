/*
 * Stand-in for the Gephi 0.8 toolkit API: a label colour property value, here always the given
 * colour.
 */
package org.gephi.preview.types;

import java.awt.Color;

public class DependantOriginalColor {

    private final Color color;

    public DependantOriginalColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
