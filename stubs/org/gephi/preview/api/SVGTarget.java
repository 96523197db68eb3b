/*
 * Stand-in for the Gephi 0.8 toolkit API: an SVG render target. The program makes none.
 */
package org.gephi.preview.api;

public interface SVGTarget extends RenderTarget {
}
