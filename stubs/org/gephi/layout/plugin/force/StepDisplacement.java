/*
 * Stand-in for the Gephi 0.8 toolkit API: moves a node one step along the force on it.
 */
package org.gephi.layout.plugin.force;

import org.gephi.graph.api.NodeData;
import org.gephi.layout.plugin.ForceVectorNodeLayoutData;

public class StepDisplacement {

    private float step;

    public StepDisplacement(float step) {
        this.step = step;
    }

    public float getStep() {
        return step;
    }

    public void setStep(float step) {
        this.step = step;
    }

    /** Moves the node by the step length in the direction of its force; no force, no move. */
    public void moveNode(NodeData node, ForceVectorNodeLayoutData force) {
        double length = Math.hypot(force.dx, force.dy);
        if (length > 0) {
            node.setX((float) (node.x() + step * force.dx / length));
            node.setY((float) (node.y() + step * force.dy / length));
        }
    }
}
