// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.util.Vector;

/**
 * The table of constant symbols known to the planner for the problem in hand.
 */
public class TermConstant
{
	static Vector<String> names = new Vector<String>();

	//starts an empty table with room for size symbols
	public static void initialize(int size)
	{
		names = new Vector<String>(size);
	}
}
