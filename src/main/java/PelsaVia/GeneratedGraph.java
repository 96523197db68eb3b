package PelsaVia;

import Model.Triplet;

import java.util.List;

import org.gephi.io.exporter.api.ExportController;
import org.gephi.io.exporter.spi.GraphExporter;
import org.gephi.preview.api.ProcessingTarget;

/**
 * Contains exporter from Gephi workspace and some edges information.
 * 
 * Edges information are lists of Triplet<Float, String, String> entries.
 *
 */
public class GeneratedGraph {

	/**
	 * The getters return these references themselves, and nothing here checks them for null.
	 */
	private ExportController ec;
	private GraphExporter exporter;
	private ProcessingTarget target;
	/**
	 * In a PD triplet the middle string reads like "Uroplakin <TO> Cystitis <TO> Man5", as the
	 * parser test checks.
	 */
	private List<Triplet<Float, String, String>> PDedgesInfo;
	private List<Triplet<Float, String, String>> GDedgesInfo;
	private List<Triplet<Float, String, String>> PGedgesInfo;

	/**
	 * Holds the export objects and the edges information.
	 * @param target
	 * @param ec
	 * @param exporter
	 * @param PDedgesInfo
	 * @param GDedgesInfo
	 * @param PGedgesInfo
	 */
	public GeneratedGraph(ProcessingTarget target, ExportController ec, GraphExporter exporter,
			List<Triplet<Float, String, String>>	PDedgesInfo, List<Triplet<Float, String, String>> GDedgesInfo, List<Triplet<Float, String, String>> PGedgesInfo){
		// The lists are stored as given, not copied, so later changes by the caller show through
		// the getters.
		this.ec = ec;
		this.exporter = exporter;
		this.target = target;

		this.PDedgesInfo = PDedgesInfo;
		this.GDedgesInfo = GDedgesInfo;
		this.PGedgesInfo = PGedgesInfo;
	}

	/**
	 * Despite its name this returns ec, the ExportController, not the exporter.
	 */
	public ExportController getExporterController(){
		return ec;
	}

	public GraphExporter getExporter(){
		return exporter;
	}

	public ProcessingTarget getProcessingTarget(){
		return target;
	}

	/**
	 * Each triplet pairs a float with two strings; the three lists are kept apart by their prefix.
	 */
	public List<Triplet<Float, String, String>> getPDEdgesInfo(){
		// All three getters return the caller's list, never a copy.
		return PDedgesInfo;
	}

	public List<Triplet<Float, String, String>> getGDEdgesInfo(){
		return GDedgesInfo;
	}

	public List<Triplet<Float, String, String>> getPGEdgesInfo(){
		return PGedgesInfo;
	}

}
