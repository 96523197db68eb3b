/*
 * Stand-in for the Gephi 0.8 toolkit API: what makes a layout; layouts are handed theirs.
 */
package org.gephi.layout.spi;

public interface LayoutBuilder {
}
