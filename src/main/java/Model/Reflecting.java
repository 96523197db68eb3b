package Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the model classes that can be read from the CSV data
 *
 */
public class Reflecting 
{
	private static String pkgpath="Model";
	
	
	/**
	 * The order of this list decides which class wins when several match the same header, since
	 * the parser keeps the last match.
	 */
	public static List<Class<?>> getCSVDataEntities()
	{
		List<Class<?>> result=new ArrayList<Class<?>>();
		
		result.add(Disease.class);
		result.add(Glycan.class);
		result.add(HumanSystem.class);
		result.add(HumanTissue.class);
		result.add(Linkage.class);
		result.add(Protein.class);
		result.add(ProteinType.class);
		result.add(BindingStrenghtReference.class);
		
		return result;
	}
	
	
}
