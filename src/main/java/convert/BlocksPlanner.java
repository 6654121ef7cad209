/*
 * Builds block-placement plans from the goals gathered so far, keeping the whole dialogue in
 * static fields that every instance shares. probe adds a goal to pastGoal and passes the
 * "^"-joined history to parseInput. parseInput runs SemanticRepresentationtoPDDL over that input,
 * tries grid origins and solves the problem with JSHOP2. It returns a Response with a flag,
 * missing items, constraints and plan steps. Between turns, reset, undoGoals and learnShape edit
 * the shared history and trackers.
 */
package convert;

import JSHOP2.InternalDomain;
import JSHOP2.Plan;
import convert.Response.PlannerFlag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public class BlocksPlanner
{
	/**
	 * One goal conjunction per entry; because probe joins every entry, the whole history is
	 * reprocessed on each call.
	 */
	public static List<String> pastGoal= new ArrayList<String>();
	
	/**
	 * Ensures parseInput returns UNKNOWN at most once between resets; later calls go on planning
	 * while unknown shapes remain listed.
	 */
	public static boolean unknownNotified = false;
	
	//Get parsed goals from user
	public static List<String> goal() {
		return pastGoal;
	}
	
	//Adds an empty goal string to pastGoal
	public static void addDummyGoal(){
		pastGoal.add("");
	}
	
	//Removes all goals from pastGoal and resets flags/trackers
	public static void reset() {
		// Fresh collections are assigned instead of clearing, so lists already handed out, such as
		// one stored by Response.setOther, keep their contents.
		pastGoal = new ArrayList<String>();
		SemanticRepresentationtoPDDL.missing = new ArrayList<String>();
		SemanticRepresentationtoPDDL.missingDefault = new Hashtable<String, String>();
		SemanticRepresentationtoPDDL.unknownShape = new ArrayList<String>();
		SemanticRepresentationtoPDDL.missingUnc = new Hashtable<String, Integer>();
		SemanticRepresentationtoPDDL.duplicateIdentifier = false;
		unknownNotified= false;
	}
	
	//Removes the last n goals from pastGoal
	public static void undoGoals(int n){
		System.out.println("Removing last "+n+" elements from pastGoal.\nCurrent: "+pastGoal);
		// n must lie between 0 and the list size, or subList throws; clearing the subList view
		// removes the entries from pastGoal itself.
		pastGoal.subList(pastGoal.size()-n, pastGoal.size()).clear();
		System.out.println("After removal: "+pastGoal);
	}
	
	//Stores the unknown shape as a new shape definition built from the past goals, then resets
	public static void learnShape() {
		ShapeLearner s = new ShapeLearner();
		// A definition is written only when unknown shapes are pending, with keys and body each
		// joined by "^"; reset still runs when nothing was learned.
		if(SemanticRepresentationtoPDDL.unknownShape.size() > 0) {
			s.createShapeDefinition(String.join("^", SemanticRepresentationtoPDDL.unknownShape), String.join("^", pastGoal));
			SemanticRepresentationtoPDDL.unknownShape = new ArrayList<String>();
		}
		
		BlocksPlanner.reset();
	}
	
	public static Set<String> getLearnedShapes() {
		// A ShapeLearner is built only while complexShapes is null; the result is a live key view
		// of that map, not a copy.
		if(ShapeLearner.complexShapes == null) {
			new ShapeLearner();
		}
		return ShapeLearner.complexShapes.keySet();
	}
	
	public static List<String> getShapeBeingLearned() {
		return SemanticRepresentationtoPDDL.unknownShape;
	}
	
	public static void replaceShapeKey(String parameters) {
		SemanticRepresentationtoPDDL.unknownShape = new ArrayList<String>();
		// Splits on a literal caret and trims each part: "a ^ b" becomes [a, b].
		for(String parameter : parameters.split("\\^")) {
			SemanticRepresentationtoPDDL.unknownShape.add(parameter.trim());
		}
	}
	
	public static void clearLearnedShapes() {
		ShapeLearner s = new ShapeLearner("ComplexShapes.txt");
		s.clearLearnedShapes();
	}
	
	//Tries the shapes at each origin of a 9x9 grid until a plan is found or information is missing
	public Response parseInput(String input)
	{
		SemanticRepresentationtoPDDL.duplicateIdentifier = false;
		List<String> finalPlans = new ArrayList<String>();
		Response res = new Response();
		boolean exitLoop = false; 
		int x = 0, y = 0;
		ArrayList<String> initCon = new ArrayList<String>();
		String finalPlanString = "";
		// Origins go row by row with y inner, (0,0), (0,1) … (0,8), (1,0), at most 81,
		// reprocessing the full input each time.
		while(x!=9)
		{
			y=0;
			boolean validated = false;
			while(y!=9){
				System.out.println(x+"--------"+y+"\n");
				SemanticRepresentationtoPDDL.ProcessSemanticRepresentation(input);
				if(SemanticRepresentationtoPDDL.duplicateIdentifier) {
					res.setResponseFlag(PlannerFlag.DUPLICATE_IDENTIFIER);
					return res;
				}
				// Order matters: a duplicate identifier wins, an unknown shape is reported once,
				// and missing items are reported only when no unknown shape is pending.
				if(SemanticRepresentationtoPDDL.unknownShape.size() >0 && !unknownNotified)
				{
					res.setOther(SemanticRepresentationtoPDDL.unknownShape);
					res.setResponseFlag(PlannerFlag.UNKNOWN);
					unknownNotified = true;
					return res;
				}
				else if(SemanticRepresentationtoPDDL.unknownShape.size() ==0 && SemanticRepresentationtoPDDL.missing.size() > 0)
				{
					res.setMissing(SemanticRepresentationtoPDDL.missing);
					res.setResponseFlag(PlannerFlag.MISSING);
					return res;
				}
				SemanticRepresentationtoPDDL.shapeChecker();
				SemanticRepresentationtoPDDL.missingDefault.clear();
				// Items still missing after shapeChecker stop the search after this origin, and
				// are reported at the end with the constraints.
				if(SemanticRepresentationtoPDDL.missing.size() > 0)
					exitLoop = true;
				SemanticRepresentationtoPDDL.TransformShapesAxis(new Location(x,y));
				validated = SemanticRepresentationtoPDDL.ValidateTheShapes();
				System.out.println("Shapes:"+SemanticRepresentationtoPDDL.shapesList);
				if (!validated)
				{
					initCon =  SemanticRepresentationtoPDDL.CreateProblemPDDL(SemanticRepresentationtoPDDL.blocksCount, 1);
					if(initCon == null)
					{
						y++;
						continue;
					}
				}
				if (!validated)
				{
					try
					{
						// The problem file is read by name from the working directory; any failure
						// is printed and the next y is tried.
						InternalDomain internalDomain = new InternalDomain(new FileInputStream(new File("cwcproblem")),1);
						internalDomain.getParser().command();
						LinkedList<Plan> plan = ProblemModified.getPlans();
						for(Plan p:plan)
						{
							String planstr = p.toString();
							String []splitedstr = planstr.split("\n");

							for(int i=0;i<splitedstr.length;i++)
							{
								// Only putdown steps are kept. The step's second token is searched
								// for in the initial conditions; an entry that also contains
								// exists-movable turns the step into a move of that entry's third
								// and fourth tokens followed by the step's third and fourth
								// tokens.
								if(splitedstr[i].contains("putdown"))
								{
									String towrite="";
									// check the predicate values
									if(splitedstr[i].contains("pickup"))
									{
										// The third token must parse as a number; 100 or more
										// drops the step.
										Double n = Double.parseDouble(splitedstr[i].split(" ")[2]);
										if(n>=100)
											continue;
										else
										{
											for(int j=0;j<initCon.size();j++)
											{
												if(initCon.get(j).contains(splitedstr[i].split(" ")[1]))
												{
													if(initCon.get(j).contains("exists-movable"))
													{
														towrite= splitedstr[i].replaceAll("pickup", "exists");
														break;
													}
												}
											}
											towrite= splitedstr[i];
										}
									}
									if(splitedstr[i].contains("putdown"))
									{
										towrite= splitedstr[i];
										for(int j=0;j<initCon.size();j++)
										{
											if(initCon.get(j).contains(splitedstr[i].split(" ")[1]))
											{
												if(initCon.get(j).contains("exists-movable"))
												{
													towrite= "(move "+splitedstr[i].split(" ")[1]+" "+initCon.get(j).split(" ")[2]+" "+initCon.get(j).split(" ")[3].replaceAll("\\)\n", "")+" "+splitedstr[i].split(" ")[2]+" "+splitedstr[i].split(" ")[3];
													break;
												}
											}
										}
									}
									// Exclamation marks are stripped. finalPlanString only ends
									// the search: each step adds at least ", ", so its length
									// exceeds 1 once anything is kept.
									finalPlanString=finalPlanString+ towrite.replaceAll("\\!", "")+", ";
									finalPlans.add(towrite.replaceAll("\\!", ""));
								}
							}
						}
					}
					catch(Exception e)
					{
						System.out.println(e.getMessage());
						y++;
						continue;
					}
				}
				if(finalPlanString.length()>1 || exitLoop)
				{
					break;
				}
				y++;
			}
			if(finalPlanString.length()>1)
			{
				break;
			}
			if(exitLoop)
			{
				break;
			}
			x++;
		}
		// A non-empty missing list wins. Otherwise the missingUnc key with the largest count is
		// reported, starting from the first missingDefault key; ties keep the first key in
		// Hashtable order.
		if(SemanticRepresentationtoPDDL.missing.size() > 0 || SemanticRepresentationtoPDDL.missingDefault.size() > 0)
		{
			res.setResponseFlag(PlannerFlag.MISSING);
			if(SemanticRepresentationtoPDDL.missing.size() > 0) {
				res.addMissingList(SemanticRepresentationtoPDDL.missing);
			}
			else if(SemanticRepresentationtoPDDL.missingDefault.size() > 0) {
				String maxKey = SemanticRepresentationtoPDDL.missingDefault.keys().nextElement();
				int maxval=0;
				
				for(String k: SemanticRepresentationtoPDDL.missingUnc.keySet())
				{
					if(SemanticRepresentationtoPDDL.missingUnc.get(k) > maxval)
					{
						maxKey = k;
						maxval = SemanticRepresentationtoPDDL.missingUnc.get(k);
					}
				}
				res.missing.add(maxKey);
				
			}
		}
		for(String s: initCon)
		{
			res.addConstraints(s);
		}
		for(String ss: finalPlans)
		{
			res.addPlanStep(ss);
		}
		return res;
	}
	
	//Checks whether two goals produce the same plan steps
	public static boolean comparePlans(String g1, String g2){
		BlocksPlanner bp = new BlocksPlanner();
		ArrayList<String>p1;
		ArrayList<String>p2;
			p1 = bp.parseInput(g1).getPlan();
			p2 = bp.parseInput(g2).getPlan();
		if(p1.size() != p2.size()){
			return false;
		} else {
			for(int i=0; i<p1.size(); i++){
				if(!Objects.equals(p1.get(i), p2.get(i))){
					return false;
				}
			}
		}
		return true;
	}
	
	//NCD implementation to check the similarity
	public static float compareNCD(String g1, String g2) throws IOException{
		BlocksPlanner bp = new BlocksPlanner();
		ArrayList<String>p1;
		ArrayList<String>p2;
		p1 = bp.parseInput(g1).getPlan();
		p2 = bp.parseInput(g2).getPlan();
		String joint = p1.toString() + p2.toString();
		byte[] p1B = compress(p1.toString());
		byte[] p2B = compress(p2.toString());
		byte[] jointB = compress(joint);
		
		// Arrays.mismatch gives -1 only for identical arrays, and that -1 is returned as is;
		// otherwise |C(joint) - min(C1, C2)| / max(C1, C2), e.g. sizes 40 and 50 with joint 60
		// give (60 - 40) / 50 = 0.4.
		if(Arrays.mismatch(p1B, p2B)<0){
			return Arrays.mismatch(p1B, p2B);
		} else {
			return (float) Math.abs(jointB.length - Math.min(p1B.length, p2B.length)) / Math.max(p1B.length, p2B.length);
		}
		
		
	}
	
	static byte[] compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str.getBytes();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        // Closing writes the remaining compressed data and trailer, so the buffer is read only
        // afterwards.
        gzip.close();
        return out.toByteArray();
    }
	
	//TESTING CODE
	public static void main(String[] args)
	{
		String goal = "column(a)^height(a,6)^row(b)^width(b,3)^right(b,a)^block(c)^location(w1)^block-location(c,w1)^top-end(b,c)^block(d)^location(w2)^"
				+ "block-location(d,w2)^left-end(a,d)^spatial-rel(west,0,w2,w1)";
		String goal2 = "column(a)^height(a,6)^row(b)^width(b,3)^right(b,a)^block(c)^location(w1)^block-location(c,w1)^top-end(b,c)^block(d)^location(w2)^"
				+ "block-location(d,w2)^left-end(a,d)^spatial-rel(west,0,w2,w1)";
		try {
			float compareNCD = BlocksPlanner.compareNCD(goal, goal2);
			System.out.println(compareNCD);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		BlocksPlanner.reset();
	}

	/**
	 * Non-empty input is appended before planning; an empty string replans the existing history
	 * without adding an entry.
	 */
	public static Response probe(String input) {
		BlocksPlanner bp = new BlocksPlanner();
		if(!input.isEmpty()) {
			pastGoal.add(input);
		}
	
		return bp.parseInput(String.join("^", BlocksPlanner.pastGoal));
	}
}
