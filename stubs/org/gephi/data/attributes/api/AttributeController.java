/*
 * Stand-in for the Gephi 0.8 toolkit API: the attribute controller, found through Lookup.
 */
package org.gephi.data.attributes.api;

import org.gephi.project.api.Workspace;

public class AttributeController {

    public AttributeModel getModel(Workspace workspace) {
        return workspace.getAttributeModel();
    }
}
