// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.Arrays;

/**
 * A planning domain. Where the library compiles a domain's methods and operators, the stand-in
 * leaves the planning of a task list to the domain itself.
 */
public abstract class Domain
{
	//registers the problem's own constants with the constant table
	public void setProblemConstants(String[] constants)
	{
		TermConstant.names.addAll(Arrays.asList(constants));
	}

	//the domain's axioms; the stand-in's domains have none
	public Object[] getAxioms()
	{
		return new Object[0];
	}

	//the plan of the tasks from the state, or null when there is none
	public abstract Plan findPlan(State state, TaskList tasks);
}
