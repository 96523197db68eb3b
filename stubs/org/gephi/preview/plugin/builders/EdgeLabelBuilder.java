/*
 * Stand-in for the Gephi 0.8 toolkit API: the builder of edge label items.
 */
package org.gephi.preview.plugin.builders;

import org.gephi.preview.spi.ItemBuilder;

public class EdgeLabelBuilder implements ItemBuilder {
}
