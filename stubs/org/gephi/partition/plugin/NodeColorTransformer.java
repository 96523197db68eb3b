/*
 * Stand-in for the Gephi 0.8 toolkit API: the colour each part value gives its nodes.
 */
package org.gephi.partition.plugin;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class NodeColorTransformer {

    private final Map<Object, Color> map = new HashMap<Object, Color>();

    public Map<Object, Color> getMap() {
        return map;
    }
}
