/*
 * Stand-in for the builder of Gephi's CircularLayout plugin (Gephi 0.8): handed to the radial axis
 * layout.
 */
package org.gephi.layout.plugin.circularlayout.radialaxislayout;

import org.gephi.layout.spi.LayoutBuilder;

public class RadialAxisLayoutBuilder implements LayoutBuilder {
}
