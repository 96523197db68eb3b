package PelsaVia;

/**
 * Enum that holds different kind of visualization techniques.
 *
 */
public enum VisualizationMode {
	/**
	 * The order of the constants matters if code uses ordinal() or values().
	 */
	CLUSTER, SPIRAL, CIRCULAR;
}
