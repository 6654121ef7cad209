// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.Vector;

/**
 * The atoms that hold in the initial state. The stand-in applies no axioms.
 */
public class State
{
	private final Vector<Predicate> atoms;

	public State(int size, Object[] axioms)
	{
		// The axioms argument is ignored here, unlike JSHOP2, whose State reasons with them.
		atoms = new Vector<Predicate>(size);
	}

	public void add(Predicate p)
	{
		atoms.add(p);
	}

	public Vector<Predicate> getAtoms()
	{
		return atoms;
	}
}
