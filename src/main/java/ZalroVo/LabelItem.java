package ZalroVo;

import org.gephi.graph.api.Node;
import org.gephi.preview.api.Item;

/**
 * Preview item of a node's label; node is the node the label belongs to.
 */
public class LabelItem extends Item {
	/**
	 * The same node that is passed to Item.
	 */
	public Node node;

	public LabelItem(Node node) {
		super(node);
		this.node = node;
	}
}
