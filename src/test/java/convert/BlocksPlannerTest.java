/*
 * Exercises BlocksPlanner end to end through its static conversation: parseInput plans one goal,
 * probe adds a goal and plans all goals held, undoGoals and reset take goals back, and
 * comparePlans and compareNCD compare two goals. Each test starts from an empty conversation and
 * no learned shapes, since both are static and would leak between tests. Plans are checked as the
 * putdown and move lines of the Response, which shows where the board places each shape.
 */
package convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import convert.Response.PlannerFlag;

/**
 * Jobs 1 to 4 and 6 of the planner, through BlocksPlanner as a caller uses it.
 */
public class BlocksPlannerTest
{
	//the goal of BlocksPlanner.main: a column of 6, the left end of a row of 3 east of its top
	static final String COLUMN_AND_ROW = "column(a)^height(a,6)^row(b)^width(b,3)^right(b,a)^block(c)^location(w1)^block-location(c,w1)^top-end(b,c)^block(d)^location(w2)^"
			+ "block-location(d,w2)^left-end(a,d)^spatial-rel(west,0,w2,w1)";

	@BeforeEach
	void clear()
	{
		BlocksPlanner.reset();
		BlocksPlanner.clearLearnedShapes();
	}

	static Response plan(String goal)
	{
		// Resetting here plans each goal alone rather than joined to the previous call's goal.
		BlocksPlanner.reset();
		return new BlocksPlanner().parseInput(goal);
	}

	@Test
	void plansShapesJoinedBySpatialRelations()
	{
		Response row = plan("row(a)^width(a,3)");
		assertEquals(PlannerFlag.COMPLETED, row.getResponseFlag());
		// A row of width 3 starts at (0,0) and grows east, one putdown per block, numbered from
		// b1.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 1 0)", "(putdown b3 2 0)"), row.getPlan());
		assertEquals(List.of(), row.getConstraints());

		// The column fills x=0 for y 0 to 5 and the row fills x 1 to 3 on y=0, so the two meet
		// beside the column's y=0 cell.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 0 1)", "(putdown b3 0 2)", "(putdown b4 0 3)", "(putdown b5 0 4)",
				"(putdown b6 0 5)", "(putdown b7 1 0)", "(putdown b8 2 0)", "(putdown b9 3 0)"), plan(COLUMN_AND_ROW).getPlan());
		// A square of size 2 fills row by row: (0,0) and (1,0), then (0,1) and (1,1).
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 1 0)", "(putdown b3 0 1)", "(putdown b4 1 1)"), plan("square(a)^size(a,2)").getPlan());
		//a row two high is built as a rectangle
		assertEquals(6, plan("row(a)^width(a,3)^height(a,2)").getPlan().size());
	}

	@Test
	void secondSpatialRelationPlacesItsShapeOnTheSameSideAsTheFirst()
	{
		Response r = plan("row(a)^width(a,3)^column(b)^height(b,2)^column(c)^height(c,2)^block(x)^location(w1)^block-location(x,w1)^left-end(a,x)"
				+ "^block(y)^location(w2)^block-location(y,w2)^top-end(b,y)^block(k)^location(w3)^block-location(k,w3)^right-end(a,k)"
				+ "^block(z)^location(w4)^block-location(z,w4)^top-end(c,z)^spatial-rel(north,0,w1,w2)^spatial-rel(north,0,w3,w4)");
		// Both columns extend south of the row on y 1 and 2, b under the row's x=0 end and c under
		// its x=2 end.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 1 0)", "(putdown b3 2 0)", "(putdown b4 0 1)", "(putdown b5 0 2)",
				"(putdown b6 2 1)", "(putdown b7 2 2)"), r.getPlan());
	}

	@Test
	void respectsTheBoard()
	{
		Response restricted = plan("restricted(0,0)^row(a)^width(a,3)");
		// The restricted cell moves the whole row down to y=1 and comes back as a constraint line.
		assertEquals(List.of("(putdown b1 0 1)", "(putdown b2 1 1)", "(putdown b3 2 1)"), restricted.getPlan());
		assertEquals(List.of("(restricted 0 0)\n"), restricted.getConstraints());

		Response immobile = plan("immobile(1,0)^row(a)^width(a,3)");
		// The immobile block already fills the row's middle, so b2 gets no putdown while b1 and b3
		// keep their numbers.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b3 2 0)"), immobile.getPlan());
		assertEquals(List.of("(exists-immobile b2 1 0)\n"), immobile.getConstraints());

		Response moved = plan("starting_block(1,0)^row(a)^width(a,3)");
		// The starting block at (1,0) is moved to (0,0), printed as move block from-x from-y to-x
		// to-y, and (1,0) is then filled anew.
		assertEquals(List.of("(move b1 1 0 0 0)", "(putdown b2 1 0)", "(putdown b3 2 0)"), moved.getPlan());
		assertEquals(List.of("(exists-movable b1 1 0)\n"), moved.getConstraints());
	}

	@Test
	void domainFreesACellBeforeFillingIt()
	{
		// Blocks start at (2,0) as b1 and (0,0) as b2; b2 must leave (0,0) for (1,0) before b1 can
		// take (0,0), which frees (2,0) for b3.
		assertEquals(List.of("(move b2 0 0 1 0)", "(move b1 2 0 0 0)", "(putdown b3 2 0)"),
				plan("starting_block(2,0)^starting_block(0,0)^row(a)^width(a,3)").getPlan());
		//two blocks that would swap cells have no order at the first origin, so the next is used
		assertEquals(List.of("(move b1 1 0 0 1)", "(move b2 0 0 1 1)"),
				plan("starting_block(1,0)^starting_block(0,0)^row(a)^width(a,2)").getPlan());
	}

	@Test
	void saysWhatIsWrong()
	{
		Response missing = plan("row(a)");
		assertEquals(PlannerFlag.MISSING, missing.getResponseFlag());
		// A shape without its dimension is reported as (dim shape identifier dimension).
		assertEquals(List.of("(dim row a width)"), missing.getMissing());

		Response unconnected = plan("row(a)^width(a,3)^column(b)^height(b,2)");
		assertEquals(PlannerFlag.MISSING, unconnected.getResponseFlag());
		// Two shapes with no spatial relation each get a Not-Connected line, in the order given.
		assertEquals(List.of("(Not-Connected row a)", "(Not-Connected column b)"), unconnected.getMissing());

		assertEquals(PlannerFlag.DUPLICATE_IDENTIFIER, plan("row(a)^width(a,3)^column(a)^height(a,2)").getResponseFlag());

		Response unknown = BlocksPlanner.probe("t-shape(s)^size(s,3)");
		assertEquals(PlannerFlag.UNKNOWN, unknown.getResponseFlag());
		// The unknown goal's predicates come back split on '^' in getOther.
		assertEquals(List.of("t-shape(s)", "size(s,3)"), unknown.getOther());
		BlocksPlanner.reset();
		// After a reset the same goal is still UNKNOWN, so the result does not depend on the
		// earlier probe.
		assertEquals(PlannerFlag.UNKNOWN, BlocksPlanner.probe("t-shape(s)^size(s,3)").getResponseFlag());
	}

	@Test
	void holdsTheConversation()
	{
		BlocksPlanner.probe("row(a)^width(a,3)");
		Response both = BlocksPlanner.probe("column(b)^height(b,2)");
		assertEquals(List.of("(Not-Connected row a)", "(Not-Connected column b)"), both.getMissing());
		BlocksPlanner.addDummyGoal();
		// The dummy goal counts as one goal, so undoing two drops it and the column and leaves the
		// row.
		BlocksPlanner.undoGoals(2);
		assertEquals(List.of("row(a)^width(a,3)"), BlocksPlanner.goal());
		// An empty probe plans the goals already held.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 1 0)", "(putdown b3 2 0)"), BlocksPlanner.probe("").getPlan());
		BlocksPlanner.reset();
		assertTrue(BlocksPlanner.goal().isEmpty());
	}

	@Test
	void comparesTwoGoals() throws Exception
	{
		assertTrue(BlocksPlanner.comparePlans(COLUMN_AND_ROW, COLUMN_AND_ROW));
		assertFalse(BlocksPlanner.comparePlans(COLUMN_AND_ROW, "row(a)^width(a,3)"));
		// compareNCD gives -1 for identical goals and a positive value for goals that differ.
		assertEquals(-1.0f, BlocksPlanner.compareNCD(COLUMN_AND_ROW, COLUMN_AND_ROW));
		assertTrue(BlocksPlanner.compareNCD(COLUMN_AND_ROW, "row(a)^width(a,3)") > 0);
	}
}
