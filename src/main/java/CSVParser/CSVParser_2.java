/*
 * Builds a list of graph nodes from a semicolon-separated file in several passes. A first pass
 * counts lines for the progress bar. A second pass maps header columns to node types and creates
 * one node per new cell value. A third pass links each row's nodes together. Then, for each
 * three-character prefix of a ProteinType node's value, it reads a strength file with that name
 * beside the CSV and adds strengths to matching binding references. The header-to-type mapping is
 * kept in fields between passes, so linking relies on the creation pass having run first.
 */
package CSVParser;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import Model.BindingStrenghtReference;
import Model.ProteinType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JProgressBar;

public class CSVParser_2 {
	/**
	 * Used for both the main CSV and the strength files.
	 */
	private static String csvSplitBy = ";";
	private String csvHeader[]; 
	private Class<?> foundTypes[];
		
	/**
	 * The candidate instances exist only to answer matchType for header names, so every type in
	 * nodeTypes needs a no-argument constructor. A null progress bar is allowed and simply
	 * skipped.
	 */
	public ParserResult Parse(String csvFile, Class<?> nodeTypes[], JProgressBar pb) throws InstantiationException, IllegalAccessException{
		BufferedReader br = null;
		String line = "";
		List<StructuredAsGraph> nodeList = new ArrayList<StructuredAsGraph>();
		
		Object candidateList[] = new Object[nodeTypes.length];
			
		for (int i=0;i<nodeTypes.length;i++){
			candidateList[i] = nodeTypes[i].newInstance();
		}
		
		// Counting starts at 1 and includes the header. For a header plus 4 rows, totalLines ends
		// at 6. The first creation row then shows round(1/6*100/2) = 8 percent.
		float totalLines = 1;
		float actualLine = 0;
		
		try{
			br = new BufferedReader(new FileReader(csvFile));		
			while((line = br.readLine() )!=null){
				totalLines++;
			}
			
		} catch(IOException e){
			// A file that cannot be read ends the parse with its error.
			throw new UncheckedIOException(e);
		}
		try {
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
		actualLine = 1;
		 try {
			 	      
			CSVDataEntity node = null;
			br = new BufferedReader(new FileReader(csvFile));
			
			line = br.readLine();
			
			if (line != null){
				csvHeader = line.split(csvSplitBy);
				foundTypes = new Class[csvHeader.length];	
				
								
				// A column that no type claims keeps a null entry and is ignored in every later
				// pass.
				for (int j=0; j<csvHeader.length;j++){					
					foundTypes[j] = null;
															
						for (int i=0;i<nodeTypes.length;i++){
					
						// There is no break, so when several types claim the same header, the last
						// one in nodeTypes wins.
						if (((CSVDataEntity)candidateList[i]).matchType(csvHeader[j])){
							foundTypes[j] = nodeTypes[i];
						}
					}
				}
												
				while (( line = br.readLine() ) != null) {
						
					if (pb!=null){
						pb.setValue(Math.round(actualLine++ / totalLines * 100 / 2));
					}
					
	                String[] values = line.split(csvSplitBy);
	                // Fields beyond the header are left alone; trailing empty fields are dropped by
	                // split, so shorter rows are fine.
	                for (int j=0;j<values.length && j<foundTypes.length;j++){
	                	if (foundTypes[j] != null){
	                		// An existing node of that type that matches the cell is reused. The
	                		// parser itself never adds to nodeList. Whether a later row with the
	                		// same value finds the node depends on what Initialize does with the
	                		// list.
	                		node = (CSVDataEntity) NodeSearch.search(values[j],foundTypes[j],nodeList);
						
							if (node==null){
								node = (CSVDataEntity)foundTypes[j].newInstance();
								node.Initialize(values[j], nodeList);
							}	                		
	                	}
					}
	            }	        
			}
		
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

	        //Linking
			actualLine = 1;
			
			br = new BufferedReader(new FileReader(csvFile));
			line=br.readLine();
			
			if (line != null){
				// Only the header array is refreshed here. The column types found in the creation
				// pass are reused unchanged.
				csvHeader = line.split(csvSplitBy);

				// Allocated once and cleared per row, so a column missing from a short row links
				// nothing.
				StructuredAsGraph linksList[] = new StructuredAsGraph[csvHeader.length];
				
				while (( line = br.readLine() ) != null) {
					if (pb!=null){
						// Adding 50 puts the linking pass in the upper half of the bar, after
						// creation's lower half.
						pb.setValue(Math.round(actualLine++ / totalLines * 100 / 2 + 50));
					}
					

	                String[] values = line.split(csvSplitBy);
	                Arrays.fill(linksList, null);
	                
	                for (int j=0;j<values.length && j<foundTypes.length;j++){
	                	if (foundTypes[j] != null){
	                		linksList[j] = NodeSearch.search(values[j], foundTypes[j], nodeList);
	                	}
	                }
	                	
	                // Each found node receives the whole row array, including null slots for
	                // unmapped or unmatched columns.
	                for (int j=0;j<values.length && j<foundTypes.length;j++){
	                	if (foundTypes[j] != null && linksList[j] != null){
	                		((CSVDataEntity)linksList[j]).Link(linksList, nodeList);
	                	}
	                }
	            }
			}			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Used as a set of value prefixes, so each strength file is read at most once.
		Map<String, Boolean> pct = new HashMap<String, Boolean>();
		
		for (StructuredAsGraph node : nodeList){
			if (node.getClass() == ProteinType.class){
				// Only the first three characters of a ProteinType value name its strength file.
				pct.put(node.getNodeValue().substring(0,3), true);
			}
		}
				
		File f = new File(csvFile);
		
		for (String dataProteinClass : pct.keySet()){
			
			// The strength file "<prefix>.csv" sits beside the CSV file.
			String dfname = new File(f.getAbsoluteFile().getParentFile(), dataProteinClass + ".csv").getPath();

			try {
				br = new BufferedReader(new FileReader(dfname));
				
				// Skips the strength file's header row.
				br.readLine();
				
				while (( line = br.readLine() ) != null) {					
	                String[] data = line.split(csvSplitBy);
									
					String proteinClass = data[0];
					
					// A null result means the class in the first column has no ProteinType node,
					// which is handled below.
					ProteinType pt = (ProteinType) NodeSearch.search(proteinClass, ProteinType.class, nodeList);					
									
					String number;
					Float s1;
					// A row with fewer than three columns or a bad number is reported and skipped.
					try {
						number = data[1];
						s1 = Float.valueOf(data[2]);
					} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
						e.printStackTrace();
						continue;
					}
					
						if (pt !=null){
							// The number matches only as a whole comma-separated entry of a
							// reference's value, and only references already holding a strength
							// for pt are returned.
							List<StructuredAsGraph> rl = NodeSearch.searchContainingBinding(pt, number, nodeList);
						
							if (rl.size()>0){
								for (int i=0; i<rl.size(); i++){
									BindingStrenghtReference r = (BindingStrenghtReference)rl.get(i);
									
									Float fv = r.floatValue(pt); 
									if (fv !=null){
										// The file's value is always applied as an offset from
										// StrengthBaseline.
										r.addStrength(pt, BindingStrenghtReference.StrengthBaseline + s1, true);
									} else{
										r.setStrength(pt, BindingStrenghtReference.StrengthBaseline + s1);
									}
								}
							} else {
								// Class and number pairs that match nothing are printed as
								// "class-number".
								System.out.println(proteinClass + "-" + number);
							}
						} else {
							System.out.println(proteinClass + "-" + number);
						}
											
					
				}
			} catch (Exception e){
				e.printStackTrace();
			}
			
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		// The count includes the initial 1. A header plus 4 rows reports 6.
		return new ParserResult(nodeList,Math.round(totalLines));			
	}	
	
	
}
