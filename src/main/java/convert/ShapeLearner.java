/*
 * Stores learned shapes in a static map keyed by shape name and backed by a text file. The
 * constructor loads the file and replaces any map a previous instance built; createShapeDefinition
 * and clearLearnedShapes rewrite the whole file after each change. getGroundedGoal turns a goal's
 * predicates into the learned definition, swapping the learned dimension numbers for the given
 * ones, and resets missingDim on every call to report what was absent. A shape's name is the head
 * of the first one-argument predicate of its key.
 */
package convert;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the shapes taught in the conversation, one line a shape in its file: the key, the
 * '^'-joined predicates of the shape (e.g. "l-shape(s)^size(s,3)"), a tab, then the '^'-joined
 * goals that define it.
 */
public class ShapeLearner
{
	//shape name -> {key, definition}; null until a ShapeLearner is made
	public static Map<String, String[]> complexShapes = null;
	//the dimensions that the last getGroundedGoal lacked
	public static List<String> missingDim = new ArrayList<String>();
	
	String file;
	
	public ShapeLearner()
	{
		this("ComplexShapes.txt");
	}
	
	public ShapeLearner(String file)
	{
		this.file = file;
		// A fresh map each time, so complexShapes holds only this file's shapes; a missing or
		// unreadable file leaves it empty.
		complexShapes = new LinkedHashMap<String, String[]>();
		try
		{
			for(String line: Files.readAllLines(Paths.get(file), Charset.defaultCharset()))
			{
				String[] shape = line.split("\t");
				// Lines without exactly one tab are skipped, and a later line with the same name
				// replaces an earlier one.
				if(shape.length == 2)
					complexShapes.put(name(shape[0]), shape);
			}
		}
		catch(IOException e)
		{
			System.out.println("No learned shapes in "+file);
		}
	}
	
	//the names of the learned shapes
	public static Set<String> getExistingShapes()
	{
		return BlocksPlanner.getLearnedShapes();
	}
	
	public void createShapeDefinition(String key, String definition)
	{
		// A shape of the same name is replaced and keeps its place in the LinkedHashMap, so the
		// file order is kept.
		complexShapes.put(name(key), new String[] {key, definition});
		write();
	}
	
	public void clearLearnedShapes()
	{
		complexShapes.clear();
		write();
	}
	
	/**
	 * Returns the definition of the learned shape that semRep names, with the learned dimension
	 * values replaced by semRep's, followed by semRep's other predicates. Returns null, with the
	 * dimensions semRep lacks in missingDim, when any is not given.
	 */
	public String getGroundedGoal(String semRep)
	{
		missingDim = new ArrayList<String>();
		// Spaces are dropped so that "size(s, 3)" matches "size(s,3)".
		String[] predicates = semRep.replace(" ", "").split("\\^");
		for(String predicate: predicates)
		{
			// Only the first predicate whose head names a learned shape is grounded; the method
			// returns inside this loop.
			String[] shape = complexShapes.get(predicate.split("\\(")[0]);
			if(shape == null)
				continue;
			String identifier = args(predicate)[0];
			// The key's own identifier, s in l-shape(s)^size(s,3), picks out which key predicates
			// are its dimensions.
			String keyIdentifier = args(shapePredicate(shape[0]))[0];
			List<String> own = new ArrayList<String>();
			own.add(predicate);
			//learned dimension value -> given value
			Map<String, String> values = new LinkedHashMap<String, String>();
			for(String dimension: shape[0].split("\\^"))
			{
				String[] dimArgs = args(dimension);
				// Only two-argument predicates on that identifier with a whole-number value count
				// as dimensions.
				if(dimArgs.length != 2 || !dimArgs[0].equals(keyIdentifier) || !dimArgs[1].matches("[0-9]+"))
					continue;
				String dimName = dimension.split("\\(")[0];
				String given = null;
				for(String p: predicates)
				{
					// Matches e.g. "size(z," for identifier z; every match is consumed, and when
					// several match the last one's value wins.
					if(p.startsWith(dimName+"("+identifier+","))
					{
						given = args(p)[1];
						own.add(p);
					}
				}
				if(given == null)
					missingDim.add(dimName);
				else
					values.putIfAbsent(dimArgs[1], given);
			}
			// One absent dimension aborts the whole goal, even if another shape predicate follows.
			if(!missingDim.isEmpty())
				return null;
			List<String> goal = new ArrayList<String>();
			for(String p: shape[1].replace(" ", "").split("\\^"))
			{
				String[] pArgs = args(p);
				// With key l-shape(s)^size(s,3) and goal l-shape(z)^size(z,4), values is {3: 4},
				// so height(a,3) in the definition becomes height(a,4); the definition's own
				// identifiers stay as learned.
				if((p.startsWith("width") || p.startsWith("height") || p.startsWith("size"))
						&& pArgs.length == 2 && values.containsKey(pArgs[1]))
					p = p.split("\\(")[0]+"("+pArgs[0]+","+values.get(pArgs[1])+")";
				goal.add(p);
			}
			// The goal's predicates other than the shape and its dimensions follow the definition,
			// in their order.
			for(String p: predicates)
			{
				if(!own.contains(p))
					goal.add(p);
			}
			return String.join("^", goal);
		}
		// Also null when no predicate names a learned shape; missingDim is then empty.
		return null;
	}
	
	//"l-shape(s)^size(s,3)" gives "l-shape"
	private static String name(String key)
	{
		return shapePredicate(key).split("\\(")[0];
	}
	
	//the shape's own predicate, the first with one argument: "l-shape(s)^size(s,3)" gives "l-shape(s)"
	private static String shapePredicate(String key)
	{
		for(String predicate: key.replace(" ", "").split("\\^"))
		{
			if(args(predicate).length == 1)
				return predicate;
		}
		// With no one-argument predicate the whole key comes back, so name gives the head of its
		// first predicate.
		return key;
	}
	
	//"size(s,3)" gives {"s", "3"}
	private static String[] args(String predicate)
	{
		// Takes everything after the first '(' with every ')' removed; without '(' indexOf gives
		// -1, so the whole string is split.
		return predicate.substring(predicate.indexOf('(')+1).replace(")", "").split(",");
	}
	
	private void write()
	{
		// FileWriter truncates, so the file holds exactly the map; a failed write is only printed
		// and the map keeps the change.
		try(BufferedWriter writer = new BufferedWriter(new FileWriter(file)))
		{
			for(String[] shape: complexShapes.values())
				writer.write(shape[0]+"\t"+shape[1]+"\n");
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
