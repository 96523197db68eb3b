/*
 * Stand-in for the Gephi 0.8 toolkit API: what a layout keeps on a node while it runs.
 */
package org.gephi.graph.spi;

public interface LayoutData {
}
