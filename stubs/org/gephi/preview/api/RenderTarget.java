/*
 * Stand-in for the Gephi 0.8 toolkit API: what the preview is rendered to.
 */
package org.gephi.preview.api;

public interface RenderTarget {
}
