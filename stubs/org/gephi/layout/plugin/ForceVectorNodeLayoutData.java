/*
 * Stand-in for the Gephi 0.8 toolkit API: the force or displacement summed on a node during a
 * layout step.
 */
package org.gephi.layout.plugin;

import org.gephi.graph.spi.LayoutData;

public class ForceVectorNodeLayoutData implements LayoutData {

    public float dx = 0f;
    public float dy = 0f;
}
