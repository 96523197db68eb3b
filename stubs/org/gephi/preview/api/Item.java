/*
 * Stand-in for the Gephi 0.8 toolkit API: a thing the preview draws, with its source and its data
 * by key.
 */
package org.gephi.preview.api;

import java.util.HashMap;
import java.util.Map;

public class Item {

    private final Object source;
    private final Map<String, Object> data = new HashMap<String, Object>();

    public Item(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(String key) {
        return (D) data.get(key);
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }
}
