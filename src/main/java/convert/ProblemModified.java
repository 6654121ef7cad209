package convert;

import JSHOP2.Domain;
import JSHOP2.JSHOP2;
import JSHOP2.Plan;
import JSHOP2.Predicate;
import JSHOP2.SolverThread;
import JSHOP2.State;
import JSHOP2.TaskList;
import JSHOP2.TermConstant;

import java.util.LinkedList;
import java.util.Vector;

public class ProblemModified 
{

	/**
	 * These statics hold the problem set by initProblem and are read by getPlans.
	 */
	static Vector<Predicate> stateHolder=null;
	static TaskList taskholder=TaskList.empty;  
	static Vector<String> constn=null;
	static int sizeCon = 0;
	

		public static void initProblem(Vector<Predicate> sh, TaskList th, Vector<String> cons, int size)
		{
			stateHolder= sh;
			
			taskholder = th;
			constn = cons;
			sizeCon =size;
		}
		
		/**
		 * Returns the problem's own constants, i.e. the entries of constn
		 * that come after the first sizeCon ones.
		 */
		private static String[] defineConstants()
		{
			// Problem constants 
			String[] problemConstants = new String[constn.size()-sizeCon];
			
			// For example, 12 constants with sizeCon 8 give 4 problem constants; sizeCon larger
			// than the list throws NegativeArraySizeException.
			for(int i=sizeCon; i < constn.size();i++)
			{
				problemConstants[i-sizeCon] = constn.get(i);
			}
			
			
			return problemConstants;
		}
		
		private static void createState0(State s)
		{
			
			for(Predicate p:stateHolder)
				s.add(p);
		}
		
		public static LinkedList<Plan> getPlans()
		{
			LinkedList<Plan> returnedPlans = new LinkedList<Plan>();
			TermConstant.initialize(20);
			Domain d = new cwcdomain();
			// Constants go on the domain before the state is built and JSHOP2 is initialized.
			// The initial facts are added only after that.
			d.setProblemConstants(defineConstants());
			State s = new State(20,d.getAxioms());
			JSHOP2.initialize(d,s);
			createState0(s);
			SolverThread thread= new SolverThread( taskholder, 1);
				thread.start();
				try
				{
					// wait for the solver to finish
					while ( thread.isAlive() )
					{
					    	Thread.sleep(500L);
					}		
				}
				catch ( InterruptedException e )
				{
				}
			 returnedPlans.addAll(thread.getPlans());
			return returnedPlans;
			
		}
		
		public static LinkedList<Predicate> getFirstPlanOps(){
			// Throws NoSuchElementException when no plan is found.
			return getPlans().getFirst().getOps();
		}
}
