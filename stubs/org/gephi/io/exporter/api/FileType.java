/*
 * Stand-in for the Gephi 0.8 toolkit API: a file extension and the name of its format.
 */
package org.gephi.io.exporter.api;

public class FileType {

    private final String extension;
    private final String name;

    public FileType(String extension, String name) {
        this.extension = extension;
        this.name = name;
    }
}
