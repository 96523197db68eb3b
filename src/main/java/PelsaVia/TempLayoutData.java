package PelsaVia;

import org.gephi.graph.spi.LayoutData;

/**
 * Layout data holding a target position and distances for a node.
 *
 */
class TempLayoutData implements LayoutData{

	/**
	 * Public mutable fields are set directly by the layout code, and all of them start at zero.
	 */
	public float finishx = 0f;
	public float finishy = 0f;
	public float xdistance = 0f;
	public float ydistance = 0f;

}
