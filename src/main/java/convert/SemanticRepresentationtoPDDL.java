/*
 * Turns a semantic representation, which is predicates joined by '^', into sized and placed block
 * shapes, and writes a block-building problem file named cwcproblem. Every step reads and writes
 * the shared static fields, so the order of calls matters. initiate runs first and resets the
 * state, then CreateShapes, ShapesSpatialRelation, ResolveIndetifierBlockLocation,
 * ResolveStartingPoint, ResolveStructureStartEndLocation and NumberOfBlocksNeeded run in that
 * order. shapeChecker reports dimensions that were never given and shapes that no relation
 * connects. defaulter fills those dimensions with 2 and reruns the placement steps.
 * CreateProblemPDDL then turns the placed shapes into block facts.
 */
package convert;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All members are static, so there is one parse state per JVM. Two parses running at once would
 * overwrite each other's lists and maps.
 */
public class SemanticRepresentationtoPDDL {
	/***********Members***********/
	//initial conditions collected while creating the problem file
	public static ArrayList<String> initCon;
	//list of all the predicates generated from the semantic representation
	public static List<String> predicateList=null; 
	//name of different shapes extrapolated from the semantic represenattion
	public static int numberOfShapes;
	/**
	 * Holds one base shape name per row, column, rectangle or square predicate, in input order.
	 * Only initiate fills it.
	 */
	public static List<String> shapesNameList=null; 
	//list of different shapes
	public static List<Shape> shapesList=null;
	//to get a shape instance based on its identifier
	public static HashMap<String, Shape> shapesMap=null;
	//list of all spatial relations that are in the domain
	public static List<SpatialRelation> spatialRelationList=null;
	//collect and set of unique block locations
 	public static HashSet<String> blockLocationSet=null;
	//a global map which stores block, location and identifier relations for a structure
	public static Map<String, CombinedInformation> locationCombinedMap=null;

	public static boolean[][] gridState = null;
	/**
	 * Total number of goal blocks. defaulter and ProcessSemanticRepresentation set it from
	 * NumberOfBlocksNeeded.
	 */
	public static int blocksCount = 0;
	
	/**
	 * Width and height of the placed structure, counting cells inclusively. Shapes that span x
	 * from -2 to 3 give a width of 6.
	 */
	public static int boundingBoxX = 0;
	public static int boundingBoxY = 0;

	/**
	 * The value that defaulter writes into a missing dimension. GetGridfromIndex also uses it as
	 * the step when a rectangle or square still has width 0.
	 */
	public static final int defaultDim = 2;
	
	/**
	 * Each entry is text such as "(dim row a width)", "(dim <complex shape> <dimension>)" or
	 * "(Not-Connected column c)".
	 */
	public static ArrayList<String> missing = new ArrayList<String>();
	/**
	 * Maps a defaulted missing entry to the default text it received. shapeChecker does not report
	 * an entry again once it is a key here.
	 */
	public static Hashtable<String, String> missingDefault = new Hashtable<String,String>();
	/**
	 * Maps a defaulted missing entry to an uncertainty count. defaulter computes it as 8 minus the
	 * shape's start coordinate, multiplied across two axes for a square.
	 */
	public static Hashtable<String, Integer> missingUnc = new Hashtable<String, Integer>();
	/**
	 * Collects the predicates of goals that contain neither a base shape nor a complex shape.
	 * initiate does not reset this list, so its entries stay across later parses.
	 */
	public static ArrayList<String> unknownShape = new ArrayList<String>();
	public static boolean defaulted = false;
	/**
	 * Set to true when initiate sees a shape identifier declared twice.
	 */
	public static boolean duplicateIdentifier = false;
	/**
	 * Goal text after complex shapes are grounded; it equals the input otherwise.
	 * ProcessSemanticRepresentation and defaulter read it.
	 */
	static String updatedGoal = null;
	/***********Constructors***********/
	public SemanticRepresentationtoPDDL() {
		// Creating an instance resets the same shared static fields that initiate resets, and also
		// allocates gridState.
		predicateList = new ArrayList<String>();
		shapesNameList = new ArrayList<String>();
		shapesList = new ArrayList<Shape>();
		shapesMap = new HashMap<String,Shape>();
		spatialRelationList = new ArrayList<SpatialRelation>();
		numberOfShapes=0;
		blockLocationSet = new HashSet<String>();
		locationCombinedMap = new HashMap<String, CombinedInformation>();
		gridState = new boolean[35][35];
		duplicateIdentifier = false;
	}
	
	//split the semantic representation and populates the variables 
	//returns true if no duplicate identifier found
	public static boolean initiate(String semRep){
		// Every list and map is replaced or cleared before parsing, so nothing from an earlier
		// goal leaks in, except unknownShape.
		System.out.println("initiate--"+semRep);
		missing = new ArrayList<String>();
		missingDefault.clear();
		missingUnc.clear();
		predicateList = new ArrayList<String>();
		shapesNameList = new ArrayList<String>();
		shapesList = new ArrayList<Shape>();
		shapesMap = new HashMap<String,Shape>();
		spatialRelationList = new ArrayList<SpatialRelation>();
		numberOfShapes=0;
		blockLocationSet = new HashSet<String>();
		locationCombinedMap = new HashMap<String, CombinedInformation>();
		duplicateIdentifier = false;
		// Spaces are removed before the split. "row(a) ^ width(a,3)" therefore becomes "row(a)"
		// and "width(a,3)".
		String[] splittedStrings = semRep.replace(" ", "").split("\\^");
		List<String> identifierList = new ArrayList<String>();
		for(int i=0;i<splittedStrings.length;i++){
			String predicate = splittedStrings[i];
			// Turning both brackets into commas puts the predicate name at token 0 and the first
			// argument at token 1. "width(a,3)" becomes "width,a,3," which gives name "width" and
			// identifier "a". Each piece must contain an opening bracket, or token 1 does not
			// exist.
			String identifier = predicate.replace("(", ",").replace(")", ",").split(",")[1];
			String predName = predicate.replace("(", ",").replace(")", ",").split(",")[0];
			// Only shape-declaring predicates register identifiers: the base names, or a name that
			// ShapeLearner.getExistingShapes contains. A second declaration of the same identifier
			// sets duplicateIdentifier and ends the parse with false.
			if(identifierList.contains(identifier) && (predName.equals("row") || predName.equals("column") || 
					predName.equals("rectangle") || predName.equals("row") || ShapeLearner.getExistingShapes().contains(predName))){
				duplicateIdentifier = true;
				return false;
			}
			else if(predName.equals("row") || predName.equals("column") || 
					predName.equals("rectangle") || predName.equals("row") || ShapeLearner.getExistingShapes().contains(predName)){
				identifierList.add(identifier);
			}
		
			// These checks use prefix matching. Any predicate that starts with a base shape name
			// counts as one more shape.
			if(predicate.startsWith("row")){
				shapesNameList.add("row");
				numberOfShapes++;
			}
			else if(predicate.startsWith("column")){
				shapesNameList.add("column");
				numberOfShapes++;
			}
			else if(predicate.startsWith("rectangle")){
				shapesNameList.add("rectangle");
				numberOfShapes++;
			}
			else if(predicate.startsWith("square")){
				shapesNameList.add("square");
				numberOfShapes++;
			}
			// Every predicate is kept in predicateList, shape or not. Later passes scan this list
			// for dimensions, relations and block positions.
			predicateList.add(splittedStrings[i]);
		}
		updatedGoal = semRep;
		// With no base shape, the goal may instead name a complex shape. The prefixes tested come
		// from the complexShapes keys of a ShapeLearner built with the path ./ComplexShapes.txt.
		if(numberOfShapes == 0){
			boolean found = false;
			ShapeLearner learner = new ShapeLearner("./ComplexShapes.txt");
			// Each predicate is tested against each complex shape name. Each match grounds the
			// original semRep again and runs initiate on the result.
			for(int i=0;i<splittedStrings.length;i++){
				String predicate = splittedStrings[i];
				for(String complexShapeName: ShapeLearner.complexShapes.keySet()){
					if(predicate.startsWith(complexShapeName)){
						String newGoal = learner.getGroundedGoal(semRep);
						// A null grounded goal means the learner could not fill a dimension. Each
						// name in ShapeLearner.missingDim becomes a "(dim <complex shape>
						// <dimension>)" entry, and the parse fails.
						if(newGoal  == null){
							for(String dimension: ShapeLearner.missingDim){
								missing.add("(dim " + complexShapeName+ " " + dimension+")");
							}
							return false;
						}
						// The recursive call resets all state and refills it from the grounded
						// goal; a duplicate or missing dimension there ends this call too.
						if(!initiate(newGoal))
							return false;
						updatedGoal = newGoal;
						found =true;
					}
				}
			}
			// When no complex shape matched either, every predicate is appended to unknownShape,
			// yet true is still returned. ProcessSemanticRepresentation checks that list
			// separately.
			if(!found){
				for(String pred: predicateList){
					unknownShape.add(pred);
				}
				
				return true;
			}
			return true;
		}
		return true;
	}
	
	//creates different shapes from the generated predicate
	public static void CreateShapes(){
		// For each shape predicate, the whole predicateList is scanned for height, width or size
		// predicates whose first argument is the same identifier. With several matches, the last
		// one wins.
		for(int i=0;i < predicateList.size();i++){
			String currentPredicate = predicateList.get(i);
			
			//rows
			if(currentPredicate.startsWith("row")){
				// A row starts with height 1 and width 0. If no width predicate names it, the
				// width stays 0 and shapeChecker later reports it.
				int width=0;
				int height=1;
				// "row(a)" split at "(" gives "a)", and removing the bracket leaves the identifier
				// "a".
				String identifier = currentPredicate.split("\\(")[1].replace(")", "");
				String shapeName = "row";
				for(String otherPred: predicateList){
					if(otherPred.startsWith("height")){
						
						// "height(a,3)" splits at commas into "height(a" and "3)". The part after
						// "(" is compared with the identifier, and "3)" without its bracket parses
						// to 3.
						if(otherPred.split(",")[0].split("\\(")[1].equals(identifier))
							height = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
					}
					else if(otherPred.startsWith("width")){
						if(otherPred.split(",")[0].split("\\(")[1].equals(identifier)){
							width = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
						}
					}
				}
				// A row given both dimensions above 1 is renamed, and its predicateList entry is
				// rewritten so later text matching sees the new name. Width 4 with height 2
				// becomes a rectangle, 3 with 3 becomes a square, and width 2 with height 4 keeps
				// the name row.
				if(height > 1 && width>1 && width>height){
					shapeName = "rectangle";
					predicateList.set(i, currentPredicate.replace("row", shapeName));
				}
				else if(height > 1 && width>1 && width==height){
					shapeName = "square";
					predicateList.set(i, currentPredicate.replace("row", shapeName));
				    
				}
				// The shape goes into shapesList and into shapesMap by identifier. The list order
				// sets block numbering in CreateProblemPDDL and the anchor in
				// ResolveStructureStartEndLocation.
				Shape shape = new Shape(height, width, 0, 0, shapeName, identifier);
				shapesList.add(shape);
				shapesMap.put(identifier, shape);
			}
			
				//columns
			else if(currentPredicate.startsWith("column")){
				// A column starts with width 1 and height 0. A missing height stays 0 for
				// shapeChecker to report.
				int height=0;
				int width=1;
				String identifier = currentPredicate.split("\\(")[1].replace(")", "");
				String shapeName = "column";
				for(String otherPred: predicateList){
					if(otherPred.startsWith("height")){
						if(otherPred.split(",")[0].split("\\(")[1].equals(identifier))
							height = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
					}
					else if(otherPred.startsWith("width")){
						if(otherPred.split(",")[0].split("\\(")[1].equals(identifier)){
							width = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
						}
					}
				}
				// The same renaming rule as for rows applies: width greater than height gives a
				// rectangle, and equal sizes above 1 give a square.
				if(height > 1 && width>1 && width>height){
					shapeName = "rectangle";
					predicateList.set(i, currentPredicate.replace("column", shapeName));
				}
				else if(height > 1 && width>1 && width==height){
					shapeName = "square";
					predicateList.set(i, currentPredicate.replace("column", shapeName));
				}
				Shape shape = new Shape(height, width, 0, 0, shapeName, identifier);
				shapesList.add(shape);
				shapesMap.put(identifier, shape);
			}
			
			//rectangle
			else if(currentPredicate.startsWith("rectangle")){
				// Both dimensions start at 0. Each one without a matching predicate stays 0 and is
				// reported on its own by shapeChecker.
				int width=0;
				int height=0;
				String identifier = currentPredicate.split("\\(")[1].replace(")", "");
				String shapeName = "rectangle";
				for(String otherPred: predicateList){
					if(otherPred.startsWith("height") || otherPred.startsWith("width")){
						if(otherPred.startsWith("height")){
							if(otherPred.split(",")[0].split("\\(")[1].equals(identifier))
								height = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
						}
						else if(otherPred.startsWith("width")){
							if(otherPred.split(",")[0].split("\\(")[1].equals(identifier))
								width = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
						}
					}
				}
				Shape shape = new Shape(height,width, 0, 0, shapeName, identifier);
				shapesList.add(shape);
				shapesMap.put(identifier, shape);
			}
			
			//square
			else if(currentPredicate.startsWith("square")){
				// A square reads only size(id,n), and width is copied from height. size(s,3) gives
				// 3 by 3, and no size predicate leaves 0 by 0.
				String identifier = currentPredicate.split("\\(")[1].replace(")", "");
				String shapeName = "square";
				int height=0, width=0;
				for(String otherPred: predicateList){
					if(otherPred.startsWith("size")){
						if(otherPred.split(",")[0].split("\\(")[1].equals(identifier))
							height = Integer.parseInt(otherPred.split(",")[1].replace(")", ""));
					}
				}
				width = height;
				Shape shape = new Shape(height,width, 0, 0, shapeName, identifier);
				shapesList.add(shape);
				shapesMap.put(identifier, shape);
			}
		}
	}
	
	private static int randomDimGen(int sizeOfGrid) {
		Random random = new Random();
		// nextInt(sizeOfGrid-1) yields 0 to sizeOfGrid-2, so the result covers 2 to sizeOfGrid
		// inclusive; 5 gives a value from 2 to 5. A sizeOfGrid below 2 makes the bound
		// non-positive, and nextInt then throws IllegalArgumentException.
		int dim = random.nextInt(sizeOfGrid-2+1)+2; // +2 to make sure the minimum value for height and width is 2
		return dim;
	}

	//collects the missing dimensions and the shapes that are not connected to any other shape
	//returns true if anything is missing
	public static boolean shapeChecker(){
		for(Shape s: shapesList){
			ArrayList<String> tempMissing = new ArrayList<String>();
			String x = "";
			switch(s.shapeName){
			case "column":
				// A column only needs its height, because CreateShapes fixes its width at 1.
				if(s.height == 0)
					x = x+" height";
				if(x.length() > 0){
					x = "(dim "+s.shapeName+" "+s.identifier+x+")";
					tempMissing.add(x);
				}
				break;
			case "square":
				// A square counts as missing its size only when both sides are 0, which is what
				// CreateShapes leaves without a size predicate.
				if(s.width == 0 && s.height == 0)
					x = x+" size";
				if(x.length() > 0){
					x = "(dim "+s.shapeName+" "+s.identifier+x+")";
					tempMissing.add(x);
				}
				break;
			case "row":
				if(s.width == 0)
					x = x+" width";
				if(x.length() > 0){
					x = "(dim "+s.shapeName+" "+s.identifier+x+")";
					tempMissing.add(x);
				}
				break;
			// Each missing rectangle side gets its own entry, so a rectangle r with neither side
			// gives "(dim rectangle r height)" and "(dim rectangle r width)".
			case "rectangle":
				if(s.height == 0){
					x = "(dim "+s.shapeName+" "+s.identifier+" height)";
					tempMissing.add(x);
				}
				if(s.width == 0){
					x = "(dim "+s.shapeName+" "+s.identifier+" width)";
					tempMissing.add(x);
				}
				break;
			default:
				x = s.shapeName+","+s.identifier;
				x = x+",dimensions";
				break;
			}
			if(tempMissing.size() > 0){
				for(String m: tempMissing){
					// Entries already defaulted are skipped, so a dimension that defaulter filled
					// is not reported again.
					if(!missingDefault.containsKey(m))
						missing.add(m);
				}
			}
		}
		
		//shapes taking part in at least one spatial relation
		ArrayList<String> relatedShapes = new ArrayList<String>();
		for(SpatialRelation sr: spatialRelationList){
			String st = sr.staticLocation;
			String vr = sr.variableLocation;
			// locationCombinedMap must already hold both locations of every relation, which
			// ResolveIndetifierBlockLocation provides. A location that is absent makes get return
			// null, and reading its identifier throws.
			String stSh = locationCombinedMap.get(st).identifier;
			String vrSh = locationCombinedMap.get(vr).identifier;
			if(!relatedShapes.contains(stSh))
				relatedShapes.add(stSh);
			if(!relatedShapes.contains(vrSh))
				relatedShapes.add(vrSh);
		}
		for(Shape s: shapesList){
			// A lone shape needs no relation. Once there are two or more shapes, every shape that
			// appears in no relation is reported as not connected.
			if(!relatedShapes.contains(s.identifier) && shapesList.size() > 1){
				missing.add("(Not-Connected "+s.shapeName+" "+s.identifier+")");
			}
		}
		// Entries accumulate in missing across calls; only initiate and defaulter replace the
		// list.
		if(missing.size() > 0)
			return true;
		return false;
	}
	
	//fills the missing dimensions with defaults, records their uncertainty and recomputes the structure
	public static boolean defaulter(){
		// tempMissing starts as a copy of missing without duplicates. Each dim entry whose
		// identifier matches a shape is removed once it is defaulted. What remains is
		// Not-Connected entries and dim entries that name no shape.
		ArrayList<String> tempMissing = new ArrayList<String>();
		for(String m: missing){
			if(!tempMissing.contains(m))
				tempMissing.add(m);
			// "(dim row a width)" splits on spaces into "(dim", "row", "a" and "width)", so token
			// 2 is the shape identifier.
			String[] mArr = m.split(" ");
			if(mArr[0].contains("dim")){
				String id = mArr[2];
				for(Shape s: shapesList){
					if(s.identifier.equals(id)){
						switch(s.shapeName){
						case "column":
							s.height = defaultDim;
							// The uncertainty is the number of cells left before coordinate 8 on
							// the grown axis. A column starting at y 3 gives 5.
							missingUnc.put(m, 8 - s.startingY);
							missingDefault.put(m, "2");
							break;
						case "square":
							s.width = defaultDim;
							s.height = defaultDim;
							// A square grows on both axes, so the counts multiply. A start of
							// (1,2) gives 7 × 6 = 42.
							missingUnc.put(m, (8 - s.startingX) * (8 - s.startingY));
							missingDefault.put(m, "2");
							break;
						case "row":
							s.width = defaultDim;
							missingUnc.put(m, 8 - s.startingX);
							missingDefault.put(m, "2");
							break;
						case "rectangle":
							// Each rectangle entry names one side. Only that side is set to 2, and
							// only its axis count goes into u; width with startingX 2 gives 6.
							int u = 1;
							if(m.contains("width")){
								s.width = defaultDim;
								u *= 8 - s.startingX;
							}
							if(m.contains("height")){
								s.height = defaultDim;
								u *= 8 - s.startingY;
							}
							missingUnc.put(m, u);
							missingDefault.put(m, "2:2");
							break;
						default:
							break;
						}
						tempMissing.remove(m);
					}
				}
			}
		}
		// After the new dimensions are in place, the block locations, start points, bounding shift
		// and block count are all recomputed. They rely on updatedGoal, blockLocationSet and
		// spatialRelationList from the earlier parse.
		missing = tempMissing;
		ResolveIndetifierBlockLocation(updatedGoal);
		ResolveStartingPoint();
		ResolveStructureStartEndLocation();
		blocksCount = NumberOfBlocksNeeded();
		// The result is always true, whatever is left in missing.
		return true;
	}

	//creates the relations between the shapes.
	public static void ShapesSpatialRelation(){
		for(int i=0;i < predicateList.size();i++){
			String currentPredicate = predicateList.get(i);
			if(currentPredicate.contains("spatial-rel")){
				// "spatial-rel(north,0,l1,l2)" splits on brackets and commas into "spatial-rel",
				// "north", "0", "l1" and "l2". The number at token 2 must parse as an int.
				String[] splittedString = currentPredicate.replaceAll(" ", "").split("\\(|\\)|,"); 
				// Directions other than the four names keep the code -1, and ResolveStartingPoint
				// has no branch for -1.
				int direction=-1;
				if(splittedString[1].equals("north")){
					direction=0;
				}
				else if(splittedString[1].equals("south")){
					direction=1;
				}
				else if(splittedString[1].equals("east")){
					direction=2;
				}
				else if(splittedString[1].equals("west")){
					direction=3;
				}
				// Both location names are recorded so that ResolveIndetifierBlockLocation can map
				// each one to its block and shape.
				blockLocationSet.add(splittedString[3]);
				blockLocationSet.add(splittedString[4]);
				spatialRelationList.add(new SpatialRelation(direction, Integer.parseInt(splittedString[2]), splittedString[3], splittedString[4])); 
			}
		}
	}
	
	//print the shapes and their information
	public static void PrintShapes(){
		System.out.println("===shapes===");
		for(Shape s:shapesList){
			System.out.println("Name: "+s.shapeName);
			System.out.println("Height: "+s.height);
			System.out.println("Width: "+s.width);
			System.out.println("identifier: "+s.identifier);
			System.out.println("startX: "+s.startingX);
			System.out.println("startY: "+s.startingY);
			System.out.println("endX: "+s.endingX);
			System.out.println("endY: "+s.endingY);
		}
		System.out.println();
	}
	
	//print the spatial relation extrapolated from the semantic representation
	public static void PrintSpatialRelations(){
		System.out.println("===SpatialRelations===");
		for(SpatialRelation s: spatialRelationList){
			System.out.println("direction: "+s.direction);
			System.out.println("static: "+s.staticLocation);
			System.out.println("variable: "+s.variableLocation);
		}
		System.out.println();
	}
	
	//to print the information in the locationCombinedMap
	public static void PrintLocationCombinationMap(){
		System.out.println("===LocationCombinationMap===");
		System.out.println(locationCombinedMap);
		System.out.println();
	}
	
	//check if the predicate string contains the following keyword. if true then its a predicate corresponding to block location.
	public static boolean PositioningBlocks(String s){
		//bottom sides
		if(s.contains("bottom") && s.contains("side"))
			return true;
		
		//top sides
		if(s.contains("top") && s.contains("side"))
			return true;
		
		//left sides
		if(s.contains("left") && s.contains("side"))
			return true;
		
		//right sides
		if(s.contains("right") && s.contains("side"))
			return true;
		
		//corners
		if(s.contains("upper") && s.contains("left"))
			return true;
		
		if(s.contains("upper") && s.contains("right"))
			return true;
		
		if(s.contains("lower") && s.contains("left"))
			return true;
		
		if(s.contains("lower") && s.contains("right"))
			return true;
		
		//ends
		if(s.contains("left") && s.contains("end"))
			return true;
		
		if(s.contains("right") && s.contains("end"))
			return true;
		
		if(s.contains("top") && s.contains("end"))
			return true;
		
		if(s.contains("bottom") && s.contains("end"))
			return true;
		
		//indexes
		if(s.contains("col") && s.contains("ind"))
			return true;
		
		if(s.contains("row") && s.contains("ind"))
			return true;
		
		// Each test needs two substrings together, so any name holding both words matches, such as
		// "upper-left" or "row-ind". GetIdentifier passes only the text before the first bracket.
		return false;
	}
	
	public static Location ResolveBlockStartingLocationFromIndexLoction(Shape shape, int index, Location location){
		Location returnLocation=null;
		// Given a block's index within the shape and that block's grid location, the method steps
		// back to the shape's start cell. Index 0 means the block is the start itself.
		if(index == 0)
			returnLocation=new Location(location);
		if(shape.shapeName.equals("row")){
			// A row of width 4 with its block at index 3 sitting at (5,2) starts at (2,2). The
			// branch below gives the same x minus index for smaller indices.
			if(index==shape.width-1){
				returnLocation=new Location(location.x-shape.width+1, location.y);
			}
			else if(index < shape.width-1){
				returnLocation=new Location(location.x-index, location.y);
			}
		}
		else if(shape.shapeName.equals("column")){
			if(index == shape.height-1){
				returnLocation= new Location(location.x, location.y-shape.height+1);
			}
			else if(index < shape.height-1){
				returnLocation= new Location(location.x, location.y-index);
			}
		}
		else if(shape.shapeName.equals("rectangle") || shape.shapeName.equals("square")){
			// Indices are row-major. Width 3 and index 7 give an offset of (1,2), so a block at
			// (4,5) means a start of (3,3). Width must be nonzero here, since it is the divisor.
			int incX = index % shape.width;
			int incY = index/shape.width;
			returnLocation = new Location(location.x - incX, location.y - incY);
		}
		return returnLocation;
	}	
	
	//maps every block location of the spatial relations to its block and shape identifier. 
	//The function populates the global map locationCombinedMap.  
	public static void ResolveIndetifierBlockLocation(String semRep){
		// Each location is first resolved to the block from block-location predicates, then to the
		// shape that a positioning predicate puts that block in. A lookup that finds nothing
		// stores an empty string.
		int blockLocationSize=blockLocationSet.size();
		List<String> blockLocationList = new ArrayList<String>(blockLocationSet);
		for(int i=0;i<blockLocationSize;i++){
			String currentLocation = blockLocationList.get(i);
			String block = GetBlock(currentLocation);
			String identifier = GetIdentifier(block, semRep);
			CombinedInformation combined = new CombinedInformation(identifier, block, currentLocation);
			locationCombinedMap.put(currentLocation, combined);
			
		}
	}
	
	//resolves the starting point of every shape using the locationCombinedMap
	public static void ResolveStartingPoint(){
		// One shape is simply placed at (0,0). Otherwise the relations are processed in list
		// order.
		boolean first=false;
		System.out.println("Location combined map");
		for(String key: locationCombinedMap.keySet()){
			System.out.println(key+"\t"+locationCombinedMap.get(key));
		}
		if(shapesList.size()==1){
			Shape shape = shapesList.get(0);
			shape.startingX = 0;
			shape.startingY = 0;
			ComputeEndIndex(shape);
		}
		else{
			for(SpatialRelation s: spatialRelationList){
				String staticLocation=s.staticLocation;
				String variableLocation = s.variableLocation;
				System.out.println("static location:"+staticLocation+"\tvariable location:"+variableLocation);
				int direction = s.direction;
				if(!first){
					first = true;
					// The first relation anchors its static shape at (0,0). The variable shape is
					// then placed next to it.
					Shape shape=shapesMap.get(locationCombinedMap.get(staticLocation).identifier);
					shape.startingX=0;
					shape.startingY=0;
					ComputeEndIndex(shape);
					int index = EnumRelationIndex(shape, locationCombinedMap.get(staticLocation).block);
					System.out.println("Enum Relation Index for shape "+shape+": "+index);
					
					Location location = GetGridfromIndex(shape, index);
					System.out.println("location="+location);
					
					Shape shapeVariable = shapesMap.get(locationCombinedMap.get(variableLocation).identifier);
					int indexVariable = EnumRelationIndex(shapeVariable, locationCombinedMap.get(variableLocation).block);
					System.out.println("Enum Relation Index for shape "+shapeVariable+": "+index);
					
					Location locationVariable = null;
					// The neighbour cell is one step from the static block: y+1 for north, y-1 for
					// south, x-1 for east and x+1 for west. A static block at (2,0) with north
					// gives (2,1).
					if(direction==0){//0 for north
						locationVariable = new Location(location.x, location.y+1);
					}
					else if(direction==1){//1 for south
						locationVariable = new Location(location.x, location.y-1);
					}
					else if(direction == 2){//2 for east
						locationVariable = new Location(location.x-1, location.y);
					}
					else if(direction == 3){//3 for west
						locationVariable = new Location(location.x+1, location.y);
					}
					
					Location spVariable = ResolveBlockStartingLocationFromIndexLoction(shapeVariable, indexVariable, locationVariable);
					shapeVariable.startingX=spVariable.x;
					shapeVariable.startingY=spVariable.y;
					ComputeEndIndex(shapeVariable);
				}
				else{
					// Later relations reuse whatever start the static shape already has. Relations
					// must therefore be ordered so that each static shape is placed before it is
					// used. A shape placed twice keeps the last placement.
					Shape shape=shapesMap.get(locationCombinedMap.get(staticLocation).identifier);
					int index = EnumRelationIndex(shape, locationCombinedMap.get(staticLocation).block);
					Location location = GetGridfromIndex(shape, index);
					
					Shape shapeVariable = shapesMap.get(locationCombinedMap.get(variableLocation).identifier);
					int indexVariable = EnumRelationIndex(shapeVariable, locationCombinedMap.get(variableLocation).block);
					Location locationVariable = null;
					if(direction==0){//0 for north
						locationVariable = new Location(location.x, location.y+1);
					}
					else if(direction==1){//1 for south
						locationVariable = new Location(location.x, location.y-1);
					}
					else if(direction == 2){//2 for east
						locationVariable = new Location(location.x-1, location.y);
					}
					else if(direction == 3){//3 for west
						locationVariable = new Location(location.x+1, location.y);
					}
					Location spVariable = ResolveBlockStartingLocationFromIndexLoction(shapeVariable, indexVariable, locationVariable);
					shapeVariable.startingX=spVariable.x;
					shapeVariable.startingY=spVariable.y;
					ComputeEndIndex(shapeVariable);
				}
			}
	
			
		}
	}
	
	//returns the block's starting index for a given shape
	public static int EnumRelationIndex(Shape shape, String block){
		// The method returns the row-major index, y × width + x, of the block within the shape. It
		// takes the first predicate that has a positioning keyword and contains both the shape
		// identifier and the block name.
		int blockIndex=0; 
		for(int i=0;i < predicateList.size(); i++){
			String currentPredicate=predicateList.get(i);
			String currentBlock=null;
			String currentShape=null;
			if((currentPredicate.contains("upper") && currentPredicate.contains("left"))||
			   (currentPredicate.contains("upper") && currentPredicate.contains("right"))||
			   (currentPredicate.contains("lower") && currentPredicate.contains("left"))||
			   (currentPredicate.contains("lower") && currentPredicate.contains("right"))||
			   (currentPredicate.contains("left") && currentPredicate.contains("end"))||
			   (currentPredicate.contains("right") && currentPredicate.contains("end"))||
			   (currentPredicate.contains("top") && currentPredicate.contains("end"))||
			   (currentPredicate.contains("bottom") && currentPredicate.contains("end"))||
			   (currentPredicate.contains("left") && currentPredicate.contains("side"))||
			   (currentPredicate.contains("right") && currentPredicate.contains("side"))||
			   (currentPredicate.contains("bottom") && currentPredicate.contains("side"))||
			   (currentPredicate.contains("top") && currentPredicate.contains("side"))||
			   (currentPredicate.contains("col") && currentPredicate.contains("ind"))||
			   (currentPredicate.contains("row") && currentPredicate.contains("ind"))){
					// "upper-left(r,b1)" becomes "upper-left,r,b1", so token 1 is the shape and
					// token 2 is the block.
					currentBlock=currentPredicate.replace(" ", "").replace("(", ",").replace(")", "").split(",")[2];
					currentShape=currentPredicate.replace(" ", "").replace("(", ",").replace(")", "").split(",")[1];
			}
			if(currentPredicate.contains(shape.identifier) && currentPredicate.contains(block) && currentBlock!=null && currentShape!=null){
				int indexX=-1, indexY=-1;
				//corners
				if(currentPredicate.contains("upper") && currentPredicate.contains("left")){
					blockIndex=0;
				}
				else if(currentPredicate.contains("upper") && currentPredicate.contains("right")){
					// For a rectangle 3 wide and 2 high, upper-right gives 2, lower-left gives 3
					// and lower-right gives 5.
					blockIndex=shape.width-1;
				}
				else if(currentPredicate.contains("lower") && currentPredicate.contains("left")){
					blockIndex=(shape.height-1)*shape.width;
				}
				else if(currentPredicate.contains("lower") && currentPredicate.contains("right")){
					blockIndex=(shape.height)*shape.width-1;
				}
				//sides
				else if(currentPredicate.contains("left") && currentPredicate.contains("side")){
					// Side predicates take their offset from the last argument. With width 3 and
					// height 2, offset 1 gives 3 on the left side, 5 on the right side, 1 on the
					// top side and 4 on the bottom side.
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex=shape.width*value;
				}
				else if(currentPredicate.contains("right") && currentPredicate.contains("side")){
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex=shape.width*value+(shape.width-1);
				}
				else if(currentPredicate.contains("top") && currentPredicate.contains("side")){
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex=value;
				}
				else if(currentPredicate.contains("bottom") && currentPredicate.contains("side")){
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex=((shape.width)*(shape.height-1))+value;
				}
				//ends
				else if(currentPredicate.contains("left") && currentPredicate.contains("end")){
					blockIndex=0;
				}
				else if(currentPredicate.contains("right") && currentPredicate.contains("end")){
					// Right and bottom ends are the last cell of a row or column. Other shapes
					// keep index 0.
					if(shape.shapeName.contains("row"))
						blockIndex=shape.width-1;
					else if(shape.shapeName.contains("column"))
						blockIndex=shape.height-1;
				}
				else if(currentPredicate.contains("top") && currentPredicate.contains("end")){
					blockIndex=0;
				}
				else if(currentPredicate.contains("bottom") && currentPredicate.contains("end")){
					if(shape.shapeName.contains("column"))
						blockIndex=shape.height-1;
					else if (shape.shapeName.contains("row"))
						blockIndex=shape.width-1;
				}
				//indexes
				else if(currentPredicate.contains("col") && currentPredicate.contains("ind")){
					// The method returns on this same match, so blockIndex is still 0 here.
					// col-ind v therefore gives v, and row-ind v gives width × v.
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex+=value;
				}		
				else if(currentPredicate.contains("row") && currentPredicate.contains("ind")){
					int value = Integer.parseInt(currentPredicate.split(",")[currentPredicate.split(",").length-1].replaceAll("\\)", ""));
					blockIndex+=(shape.width)*value;
				}
				// An index past the shape's area falls back to the start block. In a 2 by 2
				// square, top-side 5 becomes 0.
				if(blockIndex >= shape.width*shape.height)
					blockIndex = 0;
				return blockIndex;
			}
		}
		// With no matching predicate, the start block, index 0, is used.
		return 0;
	}
	
	//computes the ending coordinates of a shape from its starting point and dimensions
	public static void ComputeEndIndex(Shape shape){
		if(shape.shapeName.equals("row")){
			// Ends are inclusive. A row of width 4 starting at (2,1) ends at (5,1). Other shape
			// names leave the ends unchanged.
			shape.endingX=shape.startingX + shape.width - 1;
			shape.endingY=shape.startingY;
		}
		else if(shape.shapeName.equals("column")){
			shape.endingX=shape.startingX;
			shape.endingY=shape.startingY + shape.height - 1;
		}
		else if(shape.shapeName.equals("rectangle") || shape.shapeName.equals("square")){
			shape.endingX=shape.startingX + shape.width - 1;
			shape.endingY=shape.startingY + shape.height - 1;
		}
	}
	
	//computes the location of the block given it's starting index and the starting point of the shape
	public static Location GetGridfromIndex(Shape shape, int index){
		Location location = null;
		if(shape.shapeName.equals("row")){
			// This is the inverse of EnumRelationIndex. A row starting at (2,1) with index 3 gives
			// (5,1).
			location = new Location(shape.startingX+index, shape.startingY);
		}
		else if(shape.shapeName.equals("column")){
			location = new Location(shape.startingX, shape.startingY+index);
		}
		else if(shape.shapeName.equals("rectangle")){
			int incX=0;
			int incY=0;
			// A rectangle or square still missing its width steps by defaultDim, so index 3 gives
			// an offset of (1,1) instead of dividing by zero.
			if(shape.width == 0){
				incX = index % defaultDim;
				incY = index/defaultDim;
			}
			else{
				incX = index % shape.width;
				incY = index/shape.width;
			}
			location = new Location(shape.startingX+incX, shape.startingY+incY);
		}
		else if(shape.shapeName.equals("square")){
			int incX=0;
			int incY=0;
			
			if(shape.width == 0){
				incX = index % defaultDim;
				incY = index/defaultDim;
			}
			else{
				incX = index % shape.width;
				incY = index/shape.width;
			}
			location = new Location(shape.startingX+incX, shape.startingY+incY);
		}
		return location;
	}
	
	//returns the identifier of the shape the block belongs to, taken from the given semantic representation
	public static String GetIdentifier(String block, String semRep){
		String identifier="";
		// The method searches the given goal text rather than predicateList. It matches only
		// positioning predicates whose arguments contain the block name.
		for(String predicate : semRep.split("\\^")){
			boolean positioningPredicate = PositioningBlocks(predicate.split("[(]")[0]);
			if(positioningPredicate && predicate.split("[(]")[1].contains(block)){
				if(!identifier.isEmpty())
					System.out.println("WARNING: rewriting identifier "+identifier);
				// "upper-left(r,b1)" becomes "upper-left,r,b1," and token 1 is the shape
				// identifier "r". With no match, the empty string is returned.
				identifier=predicate.replaceAll(" ", "").replaceAll("\\(", ",").replaceAll("\\)", ",").split("\\(|\\)|,")[1];
			}
		}
		return identifier;
	}
	
	//returns the block name from the semantic rep
	public static String GetBlock(String location){
		String block="";
		for(String s:predicateList){
			if(s.contains("block-location") && s.contains(location)){
				// "block-location(b1,l1)" becomes "block-location,b1,l1," and token 1 is the block
				// name. The last predicate naming the location wins, and "" means none was found.
				block=s.replaceAll(" ", "").replaceAll("\\(", ",").replaceAll("\\)", ",").split("\\(|\\)|,")[1];
			}
		}
		return block;
	}
	
	public static int NumberOfBlocksNeeded(){
		// Every shape contributes its cell count, so a row of 4 plus a 3 by 2 rectangle needs 10
		// blocks.
		int blocksCount=0; 
		for(Shape s:shapesList){
			if(s.shapeName.equals("row")){
				blocksCount+=s.width;
			}
			else if(s.shapeName.equals("column")){
				blocksCount+=s.height;
			}
			else if(s.shapeName.equals("square")){
				blocksCount+=s.height*s.width;
			}
			else if(s.shapeName.equals("rectangle")){
				blocksCount+=s.width*s.height;
			}
		}
		return blocksCount;
	}
	
	//writes the cwc problem file and returns the initial conditions
	public static ArrayList<String> CreateProblemPDDL(int blocksCount, int index){
		// Blocks with no given start position are staged off the 15 by 15 grid, at x 100 and y 100
		// plus their number.
		int initialX=100;
		int initialY=100;
		ArrayList<String> immobile = new ArrayList<String>();
		ArrayList<Integer> immobileBlockID = new ArrayList<Integer>();
		
		StringBuilder init = new StringBuilder();
		StringBuilder goal = new StringBuilder();
		
		initCon = new ArrayList<String>();
		// FileWriter creates or empties cwcproblem first. Any early return below therefore leaves
		// an empty file, because the content is written only at the end.
		try(BufferedWriter bufferedWriter=new BufferedWriter(new FileWriter("cwcproblem"))){
			// Every cell starts allowed. restricted(x,y) clears one cell and adds a restricted
			// fact; coordinates must be 0 to 14 or the array index throws.
			boolean allowed[][] = new boolean[15][15];
			for(int i=0;i<15;i++){
				for(int j=0;j<15;j++){
					allowed[i][j] = true;
				}
			}
			for(String p: predicateList){
				if(p.contains("restricted")){
					String[] tokens = p.split("\\(");
					String args[] = (tokens[1].replaceAll("\\)", "")).split(",");
					allowed[Integer.parseInt(args[0])][Integer.parseInt(args[1])] = false;
					initCon.add("(restricted "+args[0]+" "+args[1]+")\n");
				}
				if(p.contains("immobile")){
					String[] tokens = p.split("\\(");
					// immobile(3,4) is stored as the text "3,4". It is later compared with the
					// goal cell written the same way.
					immobile.add(tokens[1].replaceAll("\\)", ""));
				}
			}
			String problemHeader = "(\n" +
					"  (achieve-goals\n" +
					"   (";
			goal.append(problemHeader);
			String header = "(defproblem cwcproblem cwcdomain\n" +
					" (\n";
			init.append(header);
			// Blocks are numbered b1 upward in shapesList order and row-major within each shape. A
			// row of 3 followed by a column of 2 gives b1 to b3, then b4 and b5.
			int blockIndex=1;
			for(Shape s: shapesList){
				if(s.shapeName.equals("row")){
					for(int i=s.startingX;i<=s.endingX;i++){
						goal.append("(block b"+blockIndex+" "+i+" "+s.startingY
								+")( clear b"+blockIndex+")\n");
						// A block whose goal cell is immobile is placed on that cell from the
						// start and marked dont-move.
						if(immobile.contains(i+","+s.startingY)){
							immobileBlockID.add(blockIndex);
							init.append("(block b"+blockIndex+" "+i+" "+s.startingY
									+")\n");
							init.append("(on-table b"+blockIndex+")"+"(clear b"+blockIndex+")\n");
							init.append("(dont-move b"+blockIndex+")");
							initCon.add("(exists-immobile b"+blockIndex+" "+i+" "+s.startingY
									+")\n");
						}
						// A goal cell on a restricted cell ends the method with the facts
						// collected so far, and no content is written.
						if(!allowed[i][s.startingY]) {
							return initCon;
						}
						
						blockIndex++;
					}
				}
				else if(s.shapeName.equals("column")){
					for(int i=s.startingY;i<=s.endingY;i++){
						goal.append("(block b"+blockIndex+" "+s.startingX+" "+i
								+")( clear b"+blockIndex+")\n");
						if(immobile.contains(s.startingX+","+i)){
							immobileBlockID.add(blockIndex);
							init.append("(block b"+blockIndex+" "+s.startingX+" "+i
									+")\n");
							init.append("(on-table b"+blockIndex+")"+"(clear b"+blockIndex+")\n");
							init.append("(dont-move b"+blockIndex+")");
							initCon.add("(exists-immobile b"+blockIndex+" "+s.startingX+" "+i
									+")\n");
						}
						if(!allowed[s.startingX][i]) {
							return initCon;
						}
						
						blockIndex++;
					}
				}
				else if(s.shapeName.equals("square") || s.shapeName.equals("rectangle")){
					for(int i=s.startingY;i<=s.endingY;i++){
						for(int j=s.startingX;j<=s.endingX;j++){
							goal.append("(block b"+blockIndex+" "+j+" "+i
									+")( clear b"+blockIndex+")\n");
							if(immobile.contains(j+","+i)){
								immobileBlockID.add(blockIndex);
								init.append("(block b"+blockIndex+" "+j+" "+i
										+")\n");
								init.append("(on-table b"+blockIndex+")"+"(clear b"+blockIndex+")\n");
								init.append("(dont-move b"+blockIndex+")");
								initCon.add("(exists-immobile b"+blockIndex+" "+j+" "+i
										+")\n");
							}
							if(!allowed[j][i]) {
								return initCon;
							}
							
							blockIndex++;	
						}
					}
				}
			}
			String problemCloser = ")\n" +
					"  )\n" +
					" )\n" +
					")";
			goal.append(problemCloser);
			// Every immobile cell must fall on some goal cell. Otherwise null is returned.
			if(immobileBlockID.size() != immobile.size()) return null;

			// write start structure
			int initBlocks = 0;
			// Each starting_block(x,y) gives the next block number that is not immobile a start
			// position. With b1 immobile, two starting blocks become b2 and b3.
			for(String p: predicateList){
				if(p.contains("starting_block")){
					while(immobileBlockID.contains(initBlocks+1)){
						initBlocks++;
					}
					String[] tokens = p.split("\\(");
					String args[] = (tokens[1].replaceAll("\\)", "")).split(",");
					init.append("(block b"+(initBlocks+1)+" "+args[0]+" "+args[1]
							+")\n");
					init.append("(on-table b"+(initBlocks+1)+")"+"(clear b"+(initBlocks+1)+")\n");
					initCon.add("(exists-movable b"+(initBlocks+1)+" "+args[0]+" "+args[1]
							+")\n");
					initBlocks++;
				}
			}

			// generate blocks
			for(int i=initBlocks;i < blocksCount ;i++){
				if(!immobileBlockID.contains(i+1)) {
					init.append("(block b"+(i+1)+" "+initialX+" "+(initialY+i)
							+")\n");
					init.append("(on-table b"+(i+1)+")"+"(clear b"+(i+1)+")\n");
				}
			}
			init.append(")\n");
			// The init section is written first, followed by the goal section.
			bufferedWriter.write(init.toString());
			bufferedWriter.write(goal.toString());			
		}catch(IOException e){
			e.printStackTrace();
			return null;
		}
		return initCon;
	}
	
	//test function to process every line of the sem.txt file 
	public static void ProcessAll(){
		// Each line of sem.txt runs the pipeline without defaulting or the bounding shift. Each
		// line's result overwrites cwcproblem.
		try(BufferedReader bufferedReader = new BufferedReader(new FileReader("sem.txt"))){
			String line;
			int lineCount=0;
			while((line=bufferedReader.readLine())!=null){
				initiate(line);
				CreateShapes();
				ShapesSpatialRelation();
				ResolveIndetifierBlockLocation(line);
				PrintLocationCombinationMap();
				ResolveStartingPoint();
				int blocksCount = NumberOfBlocksNeeded();
				CreateProblemPDDL(blocksCount, lineCount++);
			}
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	//check if the two shapes overlap.
	public static boolean ValidateTheShapes(){
		boolean overlapped=false;
		int size=shapesList.size();
		for(int i=0;i<size;i++){
			Shape shapeOuter=shapesList.get(i);
			for(int j=0;j<size;j++){
				Shape shapeInner=shapesList.get(j);
				if (i!=j){
					// This is an inclusive overlap test on both axes. A row from x 0 to 3 at y 0
					// and a column at x 3 from y 0 to 2 overlap at (3,0), while ends at 3 and
					// starts at 4 only touch.
					if(shapeInner.endingX >= shapeOuter.startingX &&
	        		   shapeOuter.endingX >= shapeInner.startingX &&
	        		   shapeInner.endingY >= shapeOuter.startingY &&
	        		   shapeOuter.endingY >= shapeInner.startingY){
							overlapped=true;
							return overlapped;
	        				
	        		}
					else
						overlapped=false;
				}
			}
		}	
		return overlapped;
	}
	
	//used in the the ResolveStructureStartEndLocation function to find the leftmost and the topmost location
	private static Location getLeftTopIndex(){
		// 1000 is the starting minimum, so an empty shape list yields (1000,1000).
		int leftX=1000;
		int topY=1000;
		for(Shape shape:shapesList){
			if(shape.startingX<leftX){
				leftX=shape.startingX;
			}
			if(shape.startingY<topY){
				topY=shape.startingY;
			}
		}
		return new Location(leftX, topY);
	}
	
	//used in the ResolveStructureStartEndLocation function to find the rightmost and the bottom of the location
	private static Location getRightBottomIndex(){
		// -1 is the starting maximum, so an empty shape list yields (-1,-1).
		int rightX=-1;
		int bottomY=-1;
		for(Shape shape:shapesList){
			if(shape.endingX>rightX){
				rightX=shape.endingX;
			}
			if(shape.endingY>bottomY){
				bottomY=shape.endingY;
			}
		}
		return new Location(rightX, bottomY);
	}
	
	//computes the bounding box of the structure and shifts the shapes by the offset of the first shape
	public static void ResolveStructureStartEndLocation(){
		Location startingLocation=getLeftTopIndex();
		Location endingLocation=getRightBottomIndex();
		
		// Bounding sizes are inclusive: ends at 3 and starts at -2 give 6.
		boundingBoxX = endingLocation.x-startingLocation.x+1;
		boundingBoxY = endingLocation.y-startingLocation.y+1;
		
		// shapesList must not be empty, since its first shape is read.
		Location firstShapeLocation=shapesList.get(0).getLocation();
		// When the first shape lies right of the leftmost start, all shapes move right by the gap.
		// A first shape at x 0 and a leftmost start at -2 move everything by 2, so the leftmost
		// start becomes 0.
		if(firstShapeLocation.x>startingLocation.x){
			int difference=Math.abs(startingLocation.x-firstShapeLocation.x);
			for(Shape shape:shapesList){
				shape.startingX+=difference;
				shape.endingX+=difference;
			}
		}
		
		if(firstShapeLocation.y>startingLocation.y){
			int difference=Math.abs(startingLocation.y-firstShapeLocation.y);
			for(Shape shape:shapesList){
				shape.startingY+=difference;
				shape.endingY+=difference;
			}
		}
	}

	public static void TransformShapesAxis(Location startingLocation){
		// The top-left corner is computed once, before any move, so each axis is shifted at most
		// once. A corner at (3,1) with target (0,0) moves every shape by -3 and -1.
		Location topLeftLocation=getLeftTopIndex();
		if(topLeftLocation.x>startingLocation.x){
			int difference=Math.abs(startingLocation.x-topLeftLocation.x);
			for(Shape shape:shapesList){
				shape.startingX-=difference;
				shape.endingX-=difference;
			}
		}
		
		if(topLeftLocation.y>startingLocation.y){
			int difference=Math.abs(startingLocation.y-topLeftLocation.y);
			for(Shape shape:shapesList){
				shape.startingY-=difference;
				shape.endingY-=difference;
			}
		}
		
		if(topLeftLocation.x<startingLocation.x){
			int difference=Math.abs(startingLocation.x-topLeftLocation.x);
			for(Shape shape:shapesList){
				shape.startingX+=difference;
				shape.endingX+=difference;
			}
		}
		
		if(topLeftLocation.y<startingLocation.y){
			int difference=Math.abs(startingLocation.y-topLeftLocation.y);
			for(Shape shape:shapesList){
				shape.startingY+=difference;
				shape.endingY+=difference;
			}
		}
	}
	
	public static void ProcessSemanticRepresentation(String semRep){
		// updatedGoal is cleared so that semRep below becomes the grounded goal. If initiate fails
		// on a duplicate identifier, it stays null, and the return on failure stops before semRep
		// is used.
		updatedGoal = null;
		boolean ret = initiate(semRep);
		
		semRep = updatedGoal;
		// Unrecognised goals stop here unless BlocksPlanner.unknownNotified is already set.
		if(unknownShape.size() > 0 && !BlocksPlanner.unknownNotified){
			return;	
		} 
		if(!ret)
			return;
		CreateShapes();
		ShapesSpatialRelation();
		// Identifiers are resolved from the grounded text, so blocks placed in a complex shape map
		// to its base shapes.
		ResolveIndetifierBlockLocation(semRep);
		ResolveStartingPoint();
		ResolveStructureStartEndLocation();
		// Missing-dimension checks and problem writing are left to shapeChecker, defaulter and
		// CreateProblemPDDL.
		blocksCount  = NumberOfBlocksNeeded();
		PrintShapes();
	}
	
	public static void main(String[] f){
		ProcessSemanticRepresentation("");
	}
}
