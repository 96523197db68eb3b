/*
 * Stand-in for the Gephi 0.8 toolkit API: a renderer of the preview and whether it is enabled.
 */
package org.gephi.preview.api;

import org.gephi.preview.spi.Renderer;

public class ManagedRenderer {

    private final Renderer renderer;
    private final boolean enabled;

    public ManagedRenderer(Renderer renderer, boolean enabled) {
        this.renderer = renderer;
        this.enabled = enabled;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
