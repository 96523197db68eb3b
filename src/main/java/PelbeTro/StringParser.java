/*
 * Builds graph nodes from two semicolon-separated texts and returns them with a line count. The
 * interaction text is read twice. The first pass maps header columns to node types and creates
 * nodes for the values. The second pass looks those nodes up again and calls Link with the whole
 * row, so every node exists before any linking, and it reuses the foundTypes mapping from the
 * first pass. A last pass over the binding-strength text sets or adds strengths on
 * BindingStrenghtReference nodes.
 */
package PelbeTro;

import CSVParser.CSVDataEntity;
import CSVParser.ParserResult;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import Model.BindingStrenghtReference;
import Model.ProteinType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringParser 
{

	private static String csvSplitBy = ";";
	private String[] csvHeader;
    private Class<?>[] foundTypes;
 
    public ParserResult Parse(String InteractionsData, String BindingStrengthData, Class<?>[] nodeTypes) throws InstantiationException, IllegalAccessException
    {
		
    	
    	BufferedReader br = null;
		String line = "";
		

		List<StructuredAsGraph> nodeList=new ArrayList<StructuredAsGraph>();
		
		// One instance per type, used only to call matchType. Each type needs a public no-argument
		// constructor and must implement CSVDataEntity, or newInstance or the cast below throws.
		Object[] candidateList=new Object[nodeTypes.length];
		for(int i=0;i<nodeTypes.length;i++)
			candidateList[i]=nodeTypes[i].newInstance();
		
		
		
		float totalLines=1;
		float actualLine=0;
		try 
		{
			CSVDataEntity node=null;
			br = new BufferedReader(new StringReader(InteractionsData));
			actualLine=1;
			if ((line = br.readLine()) != null)
			{
				// This count covers only the first pass: a header and three rows end at 5.
				totalLines++;
				csvHeader=line.split(csvSplitBy);
				foundTypes=new Class<?>[csvHeader.length];
				
				for(int j=0;j<csvHeader.length;j++)
				{
					foundTypes[j]=null;
					// The loop does not stop at the first match, so if several types accept a
					// header the last one in nodeTypes wins. A header that no type accepts maps to
					// null, and its column is skipped.
					for(int i=0;i<nodeTypes.length;i++)
					{
						if(((CSVDataEntity)candidateList[i]).matchType(csvHeader[j]))
						{
							foundTypes[j]=nodeTypes[i];
						}
					}
				}
		
				
				
				while ((line = br.readLine()) != null) 
				{
					totalLines++;
					// String.split drops trailing empty fields, so a row ending in semicolons
					// yields fewer values than the header.
					String[] values = line.split(csvSplitBy);
					// Columns beyond the header are left alone.
					for(int j=0;j<values.length && j<foundTypes.length;j++)
					{
						if(foundTypes[j]!=null)
						{
							// A value that NodeSearch.search finds is reused; a new node is
							// created and initialized only when the search returns null.
							node=(CSVDataEntity) NodeSearch.search(values[j],foundTypes[j],nodeList);
							if(node==null)
							{
								node=(CSVDataEntity) foundTypes[j].newInstance();
								node.Initialize(values[j], nodeList);
							}
						}
					}
				}
			}
			try 
			{
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			actualLine=1;
			br = new BufferedReader(new StringReader(InteractionsData));
			if ((line = br.readLine()) != null)
			{
				csvHeader=line.split(csvSplitBy);
				// Created once per parse and cleared per row, so a column missing from a short row
				// links nothing.
				StructuredAsGraph[] linksList=new StructuredAsGraph[csvHeader.length];
				while ((line = br.readLine()) != null) 
				{
					String[] values = line.split(csvSplitBy);
					Arrays.fill(linksList, null);
					
					for(int j=0;j<values.length && j<foundTypes.length;j++)
					{
						if(foundTypes[j]!=null)
						{
							linksList[j]=NodeSearch.search(values[j],foundTypes[j],nodeList);
						}
					}
					// Linking starts only after every column of the row has been looked up,
					// because each Link receives the whole array and picks its partners from it by
					// type.
					for(int j=0;j<values.length && j<foundTypes.length;j++)
					{
						if(foundTypes[j]!=null)
						{
								((CSVDataEntity)linksList[j]).Link(linksList, nodeList);
						}
					}
				}
			}
			
			
			
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			if (br != null) 
			{
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Load the Strength
		 */
		
		Map<String,Boolean> pct=new HashMap<String,Boolean>();
		
		for(StructuredAsGraph node : nodeList)
		{
			if(node.getClass()==ProteinType.class)
			{
				pct.put(node.getNodeValue().substring(0,3),true);
			}
			
		}
		
		try 
		{
			br = new BufferedReader(new StringReader(BindingStrengthData));
			// The first line of the strength text is read and dropped as a header.
			line =br.readLine();
			while ((line = br.readLine()) != null)
			{
				String[] data=line.split(csvSplitBy);
				// The first field is searched as a ProteinType value, the second is matched
				// through searchContainingBinding, and the third is the strength.
				String proteinClass=data[0];

                ProteinType pt=(ProteinType) NodeSearch.search(proteinClass,ProteinType.class, nodeList );
                
                String number;
                Float s1;
                // A row with fewer than three fields or a bad number is reported and skipped.
                try
                {
                	number= data[1];
                	s1=Float.valueOf(data[2]);
                }
                catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
                {
                	e.printStackTrace();
                	continue;
                }
                
                
                
            	if(pt!=null)
                {
            		List<StructuredAsGraph> rl=NodeSearch.searchContainingBinding(pt, number, nodeList);
            		if(rl.size()>0)
            		{
	            		for(int i=0;i<rl.size();i++)
	            		{
	            			BindingStrenghtReference r=(BindingStrenghtReference)rl.get(i);
	            			Float fv=r.floatValue(pt);
	    					// A reference that already holds a value for this type gets the sum
	    					// added through addStrength; one without a value gets it set. Example:
	    					// a strength of 0.5 passes StrengthBaseline plus 0.5 either way.
	    					if(fv!=null)
	    					{
	    						r.addStrength(pt, (BindingStrenghtReference.StrengthBaseline+s1), true);
	    					}
	    					else
	    					{
	    						r.setStrength(pt, BindingStrenghtReference.StrengthBaseline+s1);
	    					}
	            		}
            		}
            		else
            			System.out.println(proteinClass+"-"+number);
        		}
            	else
        		{
        			// Rows whose type or binding is not found are printed as type-number and
        			// otherwise ignored.
        			System.out.println(proteinClass+"-"+number);
        		}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		try 
		{
			br.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		// As in CSVParser_2, one more than the number of lines.
		return new ParserResult(nodeList,Math.round(totalLines));
    }
	
}
