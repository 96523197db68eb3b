/*
 * Stand-in for the Gephi 0.8 toolkit API: a node drafted in an import container.
 */
package org.gephi.io.importer.api;

public interface NodeDraftGetter {

    String getId();

    void setX(float x);

    void setY(float y);
}
