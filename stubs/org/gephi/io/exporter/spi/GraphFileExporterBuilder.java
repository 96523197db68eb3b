/*
 * Stand-in for the Gephi 0.8 toolkit API: builds the exporter of a graph file format.
 */
package org.gephi.io.exporter.spi;

public interface GraphFileExporterBuilder {
}
