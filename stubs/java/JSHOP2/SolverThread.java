// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.LinkedList;

/**
 * Plans a task list in the domain and state given to JSHOP2.initialize.
 */
public class SolverThread extends Thread
{
	private final TaskList tasks;
	private final int numberOfPlans;
	private final LinkedList<Plan> plans = new LinkedList<Plan>();

	public SolverThread(TaskList tasks, int numberOfPlans)
	{
		this.tasks = tasks;
		this.numberOfPlans = numberOfPlans;
	}

	@Override
	public void run()
	{
		Plan plan = JSHOP2.domain.findPlan(JSHOP2.state, tasks);
		// Keeps at most one plan whatever numberOfPlans is; JSHOP2 searches for up to that many.
		if (plan != null && numberOfPlans > 0)
			plans.add(plan);
	}

	//the plans found; empty when the domain found none
	public LinkedList<Plan> getPlans()
	{
		return plans;
	}
}
