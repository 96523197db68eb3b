/*
 * Stand-in for the Gephi 0.8 toolkit API: the Yifan Hu force-directed layout of the visible graph.
 * Each step, edges pull their ends together with d^2 / K and every pair of nodes pushes apart with
 * C K^2 / d (K the optimal distance, C = 0.2); each node then moves one step along its force.
 * Adaptive cooling grows the step after five steps in a row that lowered the energy (the sum of
 * the squared forces) and shrinks it after any step that did not; plain cooling shrinks it every
 * step. The layout has converged when the nodes moved less than K times the convergence threshold
 * in all.
 */
package org.gephi.layout.plugin.force.yifanHu;

import java.util.List;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.layout.plugin.AbstractLayout;
import org.gephi.layout.plugin.ForceVectorNodeLayoutData;
import org.gephi.layout.plugin.force.StepDisplacement;
import org.gephi.layout.spi.LayoutBuilder;

public class YifanHuLayout extends AbstractLayout {

    private static final float RELATIVE_STRENGTH = 0.2f;
    private static final float STEP_RATIO = 0.9f;
    private final StepDisplacement displacement;
    private float optimalDistance;
    private boolean adaptiveCooling;
    private float convergenceThreshold;
    private double energy;
    private int progress;

    public YifanHuLayout(LayoutBuilder layoutBuilder, StepDisplacement displacement) {
        super(layoutBuilder);
        this.displacement = displacement;
    }

    public void resetPropertiesValues() {
        optimalDistance = 100f;
        displacement.setStep(optimalDistance / 10f);
        adaptiveCooling = true;
        convergenceThreshold = 1e-4f;
    }

    public void setOptimalDistance(float optimalDistance) {
        this.optimalDistance = optimalDistance;
    }

    public void setStep(float step) {
        displacement.setStep(step);
    }

    public void setAdaptiveCooling(boolean adaptiveCooling) {
        this.adaptiveCooling = adaptiveCooling;
    }

    public void setConvergenceThreshold(float convergenceThreshold) {
        this.convergenceThreshold = convergenceThreshold;
    }

    public void initAlgo() {
        energy = Double.MAX_VALUE;
        progress = 0;
        setConverged(false);
        for (Node node : graphModel.getGraph().getNodes()) {
            node.getNodeData().setLayoutData(new ForceVectorNodeLayoutData());
        }
    }

    public void goAlgo() {
        List<Node> nodes = graphModel.getGraph().getNodes();
        // Every node pair is summed exactly here, O(n^2) each step; Gephi's Yifan Hu approximates
        // distant nodes with a Barnes-Hut quadtree.
        for (int i = 0; i < nodes.size(); i++) {
            NodeData a = nodes.get(i).getNodeData();
            for (int j = i + 1; j < nodes.size(); j++) {
                NodeData b = nodes.get(j).getNodeData();
                double dx = a.x() - b.x();
                double dy = a.y() - b.y();
                double d = Math.hypot(dx, dy);
                if (d > 0) {
                    double f = RELATIVE_STRENGTH * optimalDistance * optimalDistance / (d * d);
                    push(a, dx * f, dy * f);
                    push(b, -dx * f, -dy * f);
                }
            }
        }
        for (Edge edge : graphModel.getGraph().getEdges()) {
            NodeData a = edge.getSource().getNodeData();
            NodeData b = edge.getTarget().getNodeData();
            double dx = a.x() - b.x();
            double dy = a.y() - b.y();
            double f = Math.hypot(dx, dy) / optimalDistance;
            push(a, -dx * f, -dy * f);
            push(b, dx * f, dy * f);
        }
        double previousEnergy = energy;
        energy = 0;
        double moved = 0;
        for (Node node : nodes) {
            NodeData data = node.getNodeData();
            ForceVectorNodeLayoutData force = data.getLayoutData();
            energy += force.dx * force.dx + force.dy * force.dy;
            float x = data.x();
            float y = data.y();
            displacement.moveNode(data, force);
            moved += Math.hypot(data.x() - x, data.y() - y);
            force.dx = 0;
            force.dy = 0;
        }
        coolStep(previousEnergy);
        setConverged(moved < optimalDistance * convergenceThreshold);
    }

    private void coolStep(double previousEnergy) {
        float step = displacement.getStep();
        if (adaptiveCooling && energy < previousEnergy) {
            progress++;
            if (progress >= 5) {
                progress = 0;
                displacement.setStep(step / STEP_RATIO);
            }
        } else {
            progress = 0;
            displacement.setStep(step * STEP_RATIO);
        }
    }

    private static void push(NodeData node, double dx, double dy) {
        ForceVectorNodeLayoutData force = node.getLayoutData();
        force.dx += dx;
        force.dy += dy;
    }

    public void endAlgo() {
        for (Node node : graphModel.getGraph().getNodes()) {
            node.getNodeData().setLayoutData(null);
        }
    }
}
