/*
 * Plans greedily rather than by search: it reads each block's cell and the dont-move blocks from
 * the state, then for each achieve-goals task keeps moving any pending block whose target cell is
 * free. The cell map is shared across tasks, so a later task sees earlier moves. It returns null
 * for any other task head, or when the blocks left can no longer move, such as two blocks that
 * would swap cells, since neither target ever frees up.
 */
package convert;

import JSHOP2.Domain;
import JSHOP2.Plan;
import JSHOP2.Predicate;
import JSHOP2.State;
import JSHOP2.TaskList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The blocks domain. Its one task, (achieve-goals (goal atoms)), puts every block of a
 * (block b x y) goal on its cell with (!pickup b x0 y0) then (!putdown b x y), unless the block is
 * already there or is (dont-move b). A block is put down only on a free cell.
 */
public class cwcdomain extends Domain
{
	@Override
	@SuppressWarnings("unchecked")
	public Plan findPlan(State state, TaskList tasks)
	{
		//block -> "x y" of its cell
		HashMap<String, String> cellOf = new HashMap<String, String>();
		HashSet<String> dontMove = new HashSet<String>();
		for(Predicate p: state.getAtoms())
		{
			if(p.getHead().equals("block"))
				cellOf.put((String) p.getArgs().get(0), cell(p));
			else if(p.getHead().equals("dont-move"))
				dontMove.add((String) p.getArgs().get(0));
		}
		Plan plan = new Plan();
		for(Predicate task: tasks.getTasks())
		{
			if(!task.getHead().equals("achieve-goals"))
				return null;
			List<Predicate> pending = new ArrayList<Predicate>();
			for(Predicate goal: (List<Predicate>) task.getArgs().get(0))
			{
				String block = (String) goal.getArgs().get(0);
				if(goal.getHead().equals("block") && !dontMove.contains(block)
						&& !cellOf.get(block).equals(cell(goal)))
					pending.add(goal);
			}
			//a goal whose cell is taken waits until the block there has moved
			boolean moved = true;
			while(moved && !pending.isEmpty())
			{
				moved = false;
				for(Iterator<Predicate> it = pending.iterator(); it.hasNext();)
				{
					Predicate goal = it.next();
					String block = (String) goal.getArgs().get(0);
					String cell = cell(goal);
					// containsValue scans every block, so a cell counts as free only when no block
					// at all, goal or not, sits there.
					if(cellOf.containsValue(cell))
						continue;
					String[] from = cellOf.get(block).split(" ");
					plan.addOperator(new Predicate("!pickup", block, from[0], from[1]));
					plan.addOperator(new Predicate("!putdown", block, goal.getArgs().get(1), goal.getArgs().get(2)));
					// Updating the map frees the old cell, so a goal skipped earlier can succeed
					// later in this pass or on the next one.
					cellOf.put(block, cell);
					it.remove();
					// A pass that moves nothing ends the loop, so it terminates even when goals
					// stay blocked.
					moved = true;
				}
			}
			if(!pending.isEmpty())
				return null;
		}
		return plan;
	}
	
	//"x y" of a (block b x y) atom
	private static String cell(Predicate block)
	{
		return block.getArgs().get(1)+" "+block.getArgs().get(2);
	}
}
