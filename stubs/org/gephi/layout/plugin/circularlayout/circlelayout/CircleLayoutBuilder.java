/*
 * Stand-in for the builder of Gephi's CircularLayout plugin (Gephi 0.8): handed to the circle
 * layout.
 */
package org.gephi.layout.plugin.circularlayout.circlelayout;

import org.gephi.layout.spi.LayoutBuilder;

public class CircleLayoutBuilder implements LayoutBuilder {
}
