/*
 * Stand-in for the Gephi 0.8 toolkit API: the project controller, found through Lookup. It keeps
 * one current workspace.
 */
package org.gephi.project.api;

public class ProjectController {

    private Workspace current;

    public void newProject() {
        current = new Workspace();
    }

    public Workspace getCurrentWorkspace() {
        return current;
    }

    public void openWorkspace(Workspace workspace) {
        current = workspace;
    }
}
