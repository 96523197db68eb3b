/*
 * Stand-in for the Gephi 0.8 toolkit API: the preview's property values by name.
 */
package org.gephi.preview.api;

import java.util.HashMap;
import java.util.Map;

public class PreviewProperties {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public void putValue(String name, Object value) {
        values.put(name, value);
    }

    /** Null when the property is not set. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String name) {
        return (T) values.get(name);
    }

    /** False when the property is not set. */
    public boolean getBooleanValue(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }
}
