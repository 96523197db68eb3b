/*
 * Stand-in for the Gephi 0.8 toolkit API: a PDF render target. The program makes none.
 */
package org.gephi.preview.api;

public interface PDFTarget extends RenderTarget {
}
