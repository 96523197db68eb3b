/*
 * Stand-in for the Gephi 0.8 toolkit API: a builder of preview items, named by the renderers that
 * need it.
 */
package org.gephi.preview.spi;

public interface ItemBuilder {
}
