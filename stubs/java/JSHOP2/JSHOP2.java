// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

/**
 * Keeps the domain and the initial state that the next SolverThread plans in.
 */
public class JSHOP2
{
	static Domain domain;
	static State state;

	public static void initialize(Domain d, State s)
	{
		domain = d;
		state = s;
	}
}
