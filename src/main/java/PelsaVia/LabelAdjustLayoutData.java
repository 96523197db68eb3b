package PelsaVia;

import org.gephi.layout.plugin.ForceVectorNodeLayoutData;

/**
 * Node layout data for label adjustment.
 *
 */
public class LabelAdjustLayoutData extends ForceVectorNodeLayoutData {
	/**
	 * Extra per-node field kept alongside the force vector data for label adjustment.
	 */
	int labelAdjustQuadNode;
}
