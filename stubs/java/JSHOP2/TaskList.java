// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.Vector;

/**
 * The tasks of a problem, to be achieved in order.
 */
public class TaskList
{
	public static final TaskList empty = new TaskList(new Vector<Predicate>());

	private final Vector<Predicate> tasks;

	public TaskList(Vector<Predicate> tasks)
	{
		this.tasks = tasks;
	}

	public Vector<Predicate> getTasks()
	{
		return tasks;
	}
}
