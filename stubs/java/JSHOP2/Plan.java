// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.LinkedList;

/**
 * The operators of a plan, in order.
 */
public class Plan
{
	private final LinkedList<Predicate> ops = new LinkedList<Predicate>();

	public void addOperator(Predicate op)
	{
		ops.add(op);
	}

	public LinkedList<Predicate> getOps()
	{
		return ops;
	}

	//one operator a line, e.g. "(!pickup b2 100 101)" then "(!putdown b2 1 0)"
	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		for (Predicate op : ops)
			s.append(op).append("\n");
		return s.toString();
	}
}
