/*
 * Stand-in for the Gephi 0.8 toolkit API: a listener of the preview's mouse events.
 */
package org.gephi.preview.spi;

public interface PreviewMouseListener {
}
