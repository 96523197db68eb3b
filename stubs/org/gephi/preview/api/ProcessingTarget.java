/*
 * Stand-in for the Gephi 0.8 toolkit API: a render target drawn by a Processing applet.
 */
package org.gephi.preview.api;

import processing.core.PApplet;
import processing.core.PGraphics;

public interface ProcessingTarget extends RenderTarget {

    PGraphics getGraphics();

    PApplet getApplet();

    void refresh();

    void resetZoom();
}
