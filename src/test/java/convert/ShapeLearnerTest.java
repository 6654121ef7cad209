/*
 * Walks the learning flow through BlocksPlanner: an unknown shape is probed and undone, a plain
 * goal is planned, and learnShape stores that goal under the unknown shape's key. Setting
 * ShapeLearner.complexShapes to null makes the shapes be read back from their file, so persistence
 * is checked as well. A learned shape is then grounded with a new size or reported missing.
 */
package convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import convert.Response.PlannerFlag;

/**
 * Job 5: a shape learned in the conversation, planned later with other dimensions.
 */
public class ShapeLearnerTest
{
	@BeforeEach
	void clear()
	{
		BlocksPlanner.reset();
		BlocksPlanner.clearLearnedShapes();
	}

	@Test
	void learnsAShapeAndPlansIt()
	{
		Response unknown = BlocksPlanner.probe("l-shape(s)^size(s,3)");
		assertEquals(PlannerFlag.UNKNOWN, unknown.getResponseFlag());
		BlocksPlanner.undoGoals(1);
		Response definition = BlocksPlanner.probe("column(a)^height(a,3)^row(c)^width(c,3)^block(x)^location(w2)^block-location(x,w2)^bottom-end(a,x)"
				+ "^block(y)^location(w1)^block-location(y,w1)^left-end(c,y)^spatial-rel(north,0,w2,w1)");
		// A column of 3 and a row of 3 take 6 blocks.
		assertEquals(6, definition.getPlan().size());
		BlocksPlanner.learnShape();
		assertEquals(Set.of("l-shape"), BlocksPlanner.getLearnedShapes());

		//a new ShapeLearner reads the shape back from its file
		ShapeLearner.complexShapes = null;
		// Size 4 replaces the learned 3 in both parts: a column of 4 at x=0 for y 0 to 3 and a row
		// of 4 along y=4 from x=0.
		assertEquals(List.of("(putdown b1 0 0)", "(putdown b2 0 1)", "(putdown b3 0 2)", "(putdown b4 0 3)", "(putdown b5 0 4)",
				"(putdown b6 1 4)", "(putdown b7 2 4)", "(putdown b8 3 4)"), BlocksPlanner.probe("l-shape(z)^size(z,4)").getPlan());
		BlocksPlanner.reset();
		Response missing = BlocksPlanner.probe("l-shape(z)");
		assertEquals(PlannerFlag.MISSING, missing.getResponseFlag());
		// A learned shape without its dimension is reported as (dim shape dimension), with no
		// identifier, unlike a built-in shape.
		assertEquals(List.of("(dim l-shape size)"), missing.getMissing());
	}

	@Test
	void replacesTheKeyAndClearsTheShapes()
	{
		BlocksPlanner.probe("l-shape(s)^size(s,3)");
		// The new key replaces that of the shape being learned; its spaces are dropped when it is
		// split into predicates.
		BlocksPlanner.replaceShapeKey("u-shape(s) ^ width(s,2)");
		assertEquals(List.of("u-shape(s)", "width(s,2)"), BlocksPlanner.getShapeBeingLearned());
		BlocksPlanner.undoGoals(1);
		BlocksPlanner.probe("row(a)^width(a,2)");
		BlocksPlanner.learnShape();
		// The shape is stored under the replaced key's name, not l-shape.
		assertEquals(Set.of("u-shape"), BlocksPlanner.getLearnedShapes());

		BlocksPlanner.clearLearnedShapes();
		ShapeLearner.complexShapes = null;
		// With the map nulled first, this reads the cleared file rather than the cleared map.
		assertTrue(BlocksPlanner.getLearnedShapes().isEmpty());
	}
}
