// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.Arrays;
import java.util.List;

/**
 * An atom, task or operator such as (block b1 0 0): a head and its arguments. An argument is a
 * symbol (String) or, for a task such as achieve-goals, a List of Predicates.
 */
public class Predicate
{
	private final String head;
	private final List<Object> args;

	/**
	 * Heads and arguments are plain strings here; JSHOP2 numbers predicate heads and wraps
	 * arguments as Term objects.
	 */
	public Predicate(String head, Object... args)
	{
		this.head = head;
		this.args = Arrays.asList(args);
	}

	public String getHead()
	{
		return head;
	}

	public List<Object> getArgs()
	{
		return args;
	}

	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder("(" + head);
		for (Object arg : args)
		{
			s.append(" ");
			if (arg instanceof List)
			{
				s.append("(");
				for (Object p : (List<?>) arg)
					s.append(p);
				s.append(")");
			}
			else
				s.append(arg);
		}
		return s.append(")").toString();
	}
}
