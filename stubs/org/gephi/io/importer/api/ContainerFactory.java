/*
 * Stand-in for the Gephi 0.8 toolkit API: makes import containers, found through Lookup.
 */
package org.gephi.io.importer.api;

public class ContainerFactory {

    public Container newContainer() {
        return new Container();
    }
}
