/*
 * Holds visualization settings as plain fields, each read and written through a getter and setter
 * pair that does no validation and has no side effects. Only radius (50) and rotate (0) are set
 * explicitly; the other fields start at Java defaults (null, 0, 0f, false) until a setter is
 * called.
 */
package PelsaVia;

import java.util.List;
import java.util.Set;

/**
 * Container class for Gephi visualization settings.
 *
 */
public class GephiParams {
	protected VisualizationMode mode;
	/**
	 * Stored by reference as passed in, so later changes the caller makes to the set or list show
	 * through the getter.
	 */
	protected Set<Class<?>> nodesFilter;
	protected List<Class<?>> nodesType;
	protected int nodeSize;
	/**
	 * Read and written by getClusterDefinitionSize and setClusterDefinitionSize.
	 */
	protected int steps;
	/**
	 * Read and written by getArrowsSize and setArrowsSize.
	 */
	protected float varrowScale;
	/**
	 * Paired with filterScale_to as a minimum and maximum through getArrowsFilterMin and
	 * getArrowsFilterMax; the setters accept a minimum above the maximum without checking.
	 */
	protected float filterScale_from;
	protected float filterScale_to;
	protected int glow;
	protected boolean prevent_overlapping;
	/**
	 * Read and written by getNormalizeArrows and setNormalizeArrows.
	 */
	protected boolean textlabels;
	protected boolean whitebckg;
	/**
	 * Returned by getRadius until setRadius changes it.
	 */
	protected int radius = 50;
	protected int rotate = 0;

	public VisualizationMode getVisualizationMode(){
		return mode;
	}

	public Set<Class<?>> getNodesFilter(){
		return nodesFilter;
	}

	public List<Class<?>> getNodesType(){
		return nodesType;
	}

	public int getNodesSize(){
		return nodeSize;
	}

	public int getClusterDefinitionSize(){
		return steps;
	}

	public float getArrowsSize(){
		return varrowScale;
	}

	public float getArrowsFilterMin(){
		return filterScale_from;
	}

	public float getArrowsFilterMax(){
		return filterScale_to;
	}

	public int getGlowVisualizationType(){
		return glow;
	}

	public boolean getPreventOlverlapping(){
		return prevent_overlapping;
	}

	public boolean getNormalizeArrows(){
		return textlabels;
	}

	public boolean getWhiteBackground(){
		return whitebckg;
	}

	public int getRadius(){
		return radius;
	}

	public int getRotate(){
		return rotate;
	}

	public void setVisualizationMode(VisualizationMode mode){
		this.mode = mode;
	}

	public void setNodesFilter(Set<Class<?>> nodesFilter){
		this.nodesFilter = nodesFilter;
	}

	public void setNodesType(List<Class<?>> nodestype){
		this.nodesType = nodestype;
	}

	public void setNodesSize(int nodeSize){
		this.nodeSize = nodeSize;
	}

	public void setClusterDefinitionSize(int clusterDefinitionSize){
		this.steps = clusterDefinitionSize;
	}

	public void setArrowsSize(float arrowSize){
		this.varrowScale = arrowSize;
	}

	public void setArrowsFilterMin(float arrowsFilterMin){
		this.filterScale_from = arrowsFilterMin;
	}

	public void setArrowsFilterMax(float arrowsFilterMax){
		this.filterScale_to = arrowsFilterMax;
	}

	public void setGlowVisualizationType(int glowVisualizationType){
		this.glow = glowVisualizationType;
	}

	public void setPreventOverlapping(boolean preventOverlapping){
		this.prevent_overlapping = preventOverlapping;
	}

	public void setNormalizeArrows(boolean normalizeArrows){
		this.textlabels = normalizeArrows;
	}

	public void setWhiteBackground(boolean whiteBckgd){
		this.whitebckg = whiteBckgd;
	}

	public void setRadius(int radius){
		this.radius = radius;
	}

	public void setRotate(int rotate){
		this.rotate = rotate;
	}

}
