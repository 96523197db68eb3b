/*
 * Reads display options and a CSV file name from applet parameters, then parses that file with
 * CSVParser_2 into nodes of the model classes listed by Reflecting. The generated graph is shown
 * inside the applet. Parameters are read first, and any failure there prints an error and draws
 * nothing. Parsing runs once. Graph generation and display are then retried with fresh GephiParams
 * built from the same values, until one attempt succeeds or twenty have failed.
 */
package PelbeTro;

import CSVParser.CSVParser_2;
import CSVParser.ParserResult;

import QuanoVia.StructuredAsGraph;

import PelsaVia.GeneratedGraph;
import PelsaVia.GephiParams;
import PelsaVia.GraphGenerator;
import PelsaVia.VisualizationMode;

import Main.DisplayNetwork;

import Model.Disease;
import Model.Glycan;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Protein;
import Model.ProteinClass;
import Model.ProteinType;
import Model.Reflecting;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JApplet;

/**
 * Applet that reads the graph data from a local CSV file and generates the graph.
 */
public class RunGraphAppletFile extends JApplet
{
  
	/**
	 * Hook for setting extra graph parameters; currently sets none
	 */
	public void populateParams(GephiParams modelparams)
	{	
	}
	
	
	/**
	 * Runs once the host has set the applet's stub, which getParameter reads.
	 */
	@Override
	public void init()
	{
		// These values only give the variables a start. A missing boolean parameter reads as
		// false, because Boolean.valueOf(null) is false. A missing or non-numeric number parameter
		// throws and stops all drawing.
		Boolean SpiralisSelected = false;
		Boolean CircularisSelected = true;
		Boolean DiseaseisSelected = true;
		Boolean GlycanisSelected = true;
		Boolean HumanSystemisSelected = false;
		Boolean HumanTissueisSelected = false;
		Boolean ProteinisSelected = true;
		Boolean ProteinTypeisSelected = false;
		Boolean ProteinClassisSelected = false;
		int NodeSize = 10;
		int Step = 1;
		Float arrowScale = 1.0f;
		Float filterScale = 1.0f;
		Float filterScaleto=100.0f;
		Boolean GlowisSelected = false;
		Boolean AvoidOverlappingisSelected = false;
		Boolean normalizeEdgesisSelected = true;
		Boolean WhiteBckgisSelected = true;
		String LocalFilename = "";
		
		
		boolean paramsOK = true;
		try
		{
			SpiralisSelected = Boolean.valueOf(getParameter("SpiralisSelected"));
			CircularisSelected = Boolean.valueOf(getParameter("CircularisSelected"));
			DiseaseisSelected = Boolean.valueOf(getParameter("DiseaseisSelected"));
			GlycanisSelected = Boolean.valueOf(getParameter("GlycanisSelected"));
			HumanSystemisSelected = Boolean.valueOf(getParameter("HumanSystemisSelected"));
			HumanTissueisSelected = Boolean.valueOf(getParameter("HumanTissueisSelected"));
			ProteinisSelected = Boolean.valueOf(getParameter("ProteinisSelected"));
			ProteinTypeisSelected = Boolean.valueOf(getParameter("ProteinTypeisSelected"));
			ProteinClassisSelected = Boolean.valueOf(getParameter("ProteinClassisSelected"));
			NodeSize = Integer.valueOf(getParameter("NodeSize"));
			Step = Integer.valueOf(getParameter("Step"));
			arrowScale = Float.valueOf(getParameter("arrowScale"));
			filterScale = Float.valueOf(getParameter("filterScale"));
			filterScaleto = Float.valueOf(getParameter("filterScaleto"));
			GlowisSelected = Boolean.valueOf(getParameter("GlowisSelected"));
			AvoidOverlappingisSelected = Boolean.valueOf(getParameter("AvoidOverlappingisSelected"));
			normalizeEdgesisSelected = Boolean.valueOf(getParameter("normalizeEdgesisSelected"));
			WhiteBckgisSelected = Boolean.valueOf(getParameter("WhiteBckgisSelected"));
			// A missing file name leaves LocalFilename null, and it is passed on to the parser as
			// it is.
			LocalFilename = getParameter("LocalFilename");
		} 
		catch (Exception e)
		{
	      paramsOK = false;
		}
		
		
		if (paramsOK)
		{
			// The mode, the filter and the values read above are handed to each attempt's
			// GephiParams.
			VisualizationMode mode=null;
			
			// Spiral wins over circular, and cluster is used when neither is set.
			if(SpiralisSelected)
				mode = VisualizationMode.SPIRAL;
			else if(CircularisSelected)
				mode = VisualizationMode.CIRCULAR;
			else
				mode = VisualizationMode.CLUSTER;
				
			// Collects the classes whose parameter is true; this set goes to setNodesFilter, while
			// the full class list goes to setNodesType.
			Set<Class<?>> filter=new HashSet<Class<?>>(); 

			if(DiseaseisSelected)
				filter.add(Disease.class);
			if(GlycanisSelected)
				filter.add(Glycan.class);
			if(HumanSystemisSelected)
				filter.add(HumanSystem.class);
			if(HumanTissueisSelected)
				filter.add(HumanTissue.class);
			if(ProteinisSelected)
				filter.add(Protein.class);
			if(ProteinTypeisSelected)
				filter.add(ProteinType.class);
			if(ProteinClassisSelected)
				filter.add(ProteinClass.class);
			
			// The eight model classes listed by Reflecting, used both for parsing and as the node
			// types.
			List<Class<?>> clazzes=Reflecting.getCSVDataEntities();
			
			
			
			List<StructuredAsGraph> allNodes=null;
			
			try
			{
				CSVParser_2 parser=new CSVParser_2();
				
				// A parse failure is printed and ends init, since no graph can be made.
				ParserResult presult=parser.Parse(LocalFilename,clazzes.toArray(new Class[clazzes.size()]),null);
				allNodes=presult.getNodeList();
			}
			catch (Exception | AssertionError e) 
			{
				e.printStackTrace();
				return;
			}
		
			// retry the graph generation up to 20 times
			int i=0;
			boolean success=false;
			// i rises on success as well as on failure, and success ends the loop at once, so at
			// most twenty attempts run.
			while(i<20 && !success)
			{
				try 
				{
					GephiParams modelparams=new GephiParams();
					modelparams.setVisualizationMode(mode);
					modelparams.setNodesFilter(filter);
					modelparams.setNodesType(clazzes);
					modelparams.setNodesSize(NodeSize);
					modelparams.setClusterDefinitionSize(Step);
					modelparams.setArrowsSize(arrowScale);
					modelparams.setArrowsFilterMin(filterScale);
					modelparams.setArrowsFilterMax(filterScaleto);
					modelparams.setGlowVisualizationType(GlowisSelected ? 1 : 0);
					modelparams.setPreventOverlapping(AvoidOverlappingisSelected);
					modelparams.setNormalizeArrows(normalizeEdgesisSelected);
					modelparams.setWhiteBackground(WhiteBckgisSelected);
					populateParams(modelparams);
					// Generation runs inside the retry. An attempt that throws here leaves the
					// pane untouched, and the next attempt starts again from the same parsed
					// nodes.
					GeneratedGraph gg= GraphGenerator.GenerateGraph(allNodes,modelparams);
					
					DisplayNetwork mynetwork=new DisplayNetwork(gg,modelparams);
					// a failed earlier attempt may have added its pane already
					getContentPane().removeAll();
					add(mynetwork.getContentPane());
					gg.getProcessingTarget().refresh();
					
					success=true;
					i++;
				} 
				
				catch(NullPointerException e) 
				{
					// Printed on every attempt, after which the next attempt starts.
					e.printStackTrace();
					i++;
				}
				catch(Exception e) 
				{
					// Other exceptions stay silent until the last attempt: on the twentieth, i is
					// 19, so i+1 equals 20 and the trace prints. After twenty failures nothing is
					// shown and no message is written. Errors are not caught here and leave init.
					if(i+1==20)
					{
						e.printStackTrace();
					}
					i++;
				}
			}
		}
		else
		{
			System.out.println("Error: Input Parameters are incorrect");
		}
		
		
	}    
}
