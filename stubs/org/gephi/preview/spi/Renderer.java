/*
 * Stand-in for the Gephi 0.8 toolkit API: draws the preview items it claims.
 */
package org.gephi.preview.spi;

import org.gephi.preview.api.Item;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.PreviewProperties;
import org.gephi.preview.api.PreviewProperty;
import org.gephi.preview.api.RenderTarget;

public interface Renderer {

    String getDisplayName();

    void preProcess(PreviewModel previewModel);

    void render(Item item, RenderTarget target, PreviewProperties properties);

    /** The renderer's properties, with their default values. */
    PreviewProperty[] getProperties();

    boolean isRendererForitem(Item item, PreviewProperties properties);

    boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties);
}
