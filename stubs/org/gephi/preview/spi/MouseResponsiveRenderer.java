/*
 * Stand-in for the Gephi 0.8 toolkit API: a renderer that may take the preview's mouse events.
 */
package org.gephi.preview.spi;

public interface MouseResponsiveRenderer {

    boolean needsPreviewMouseListener(PreviewMouseListener previewMouseListener);
}
