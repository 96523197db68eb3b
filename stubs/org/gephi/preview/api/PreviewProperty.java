/*
 * Stand-in for the Gephi 0.8 toolkit API: a renderer's property and its default value.
 */
package org.gephi.preview.api;

public class PreviewProperty {

    public static final String CATEGORY_NODES = "Nodes";
    private final String name;
    private Object value;

    private PreviewProperty(String name) {
        this.name = name;
    }

    /**
     * This stub keeps only the name, whereas Gephi's property keeps every argument.
     */
    public static PreviewProperty createProperty(Object source, String name, Class<?> type, String displayName,
            String description, String category) {
        return new PreviewProperty(name);
    }

    public PreviewProperty setValue(Object value) {
        this.value = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
