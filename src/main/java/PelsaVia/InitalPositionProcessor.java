package PelsaVia;

import java.util.Random;

import org.gephi.io.importer.api.NodeDraftGetter;
import org.gephi.io.processor.plugin.DefaultProcessor;
import org.gephi.io.processor.spi.Processor;

/**
 * Deterministic initial XY node positions in 2D, seeded from the node ids,
 * so the same set of nodes always gets the same starting layout.
 *
 */
public class InitalPositionProcessor extends DefaultProcessor implements Processor {

	/**
	 * Lay nodes out in predictable positions
	 */
	@Override
	public void process() {
		// Hash codes are summed, so the seed does not depend on node order, and overflow simply
		// wraps.
		long seed = 0;
		for (NodeDraftGetter nodeDraft : container.getNodes()) {
			String id = nodeDraft.getId();
			seed = seed + id.hashCode();
		}
		// The same node ids always produce the same seed and therefore the same layout; iteration
		// order still decides which node gets which point.
		Random rand = new Random(seed);
		for (NodeDraftGetter nodeDraft : container.getNodes()) {
			// This places the node roughly between -490 and 510 on each axis.
			nodeDraft.setX((float) ((0.01 + rand.nextDouble()) * 1000) - 500);
			nodeDraft.setY((float) ((0.01 + rand.nextDouble()) * 1000) - 500);
		}
		// Runs the default processing after the positions are set, so it sees the new coordinates.
		super.process();
	}

	/**
	 * Name which will identify this process type
	 */
	public String getDisplayName() {
		return "Inital position";
	}
}
