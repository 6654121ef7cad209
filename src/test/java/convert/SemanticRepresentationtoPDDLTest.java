/*
 * Drives SemanticRepresentationtoPDDL through its static fields. ProcessAll reads sem.txt from the
 * working directory and writes the file cwcproblem, which the JSHOP2 parser then loads into
 * ProblemModified so its first plan can be checked. The other tests call
 * ProcessSemanticRepresentation, shapeChecker and defaulter directly and then read shapesMap,
 * missing, missingDefault and missingUnc.
 */
package convert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import JSHOP2.InternalDomain;
import JSHOP2.Predicate;

/**
 * Job 8: the converter's own steps.
 */
public class SemanticRepresentationtoPDDLTest
{
	@Test
	void writesTheProblemOfEachLineAndPlansIt() throws Exception
	{
		Files.writeString(Paths.get("sem.txt"), "column(a)^height(a,2)\nrow(a)^width(a,2)\n");
		try
		{
			SemanticRepresentationtoPDDL.ProcessAll();
		}
		finally
		{
			// The input file is deleted even if ProcessAll throws, so a later run never reads it.
			new File("sem.txt").delete();
		}
		new InternalDomain(new FileInputStream("cwcproblem"), 1).getParser().command();
		List<String> ops = new ArrayList<String>();
		for(Predicate op: ProblemModified.getFirstPlanOps())
			ops.add(op.toString());
		// These are the row's cells (0,0) and (1,0), not the column's, so cwcproblem as read here
		// holds the second line's problem; each block is picked up from its off-board starting
		// cell first.
		assertEquals(List.of("(!pickup b1 100 100)", "(!putdown b1 0 0)", "(!pickup b2 100 101)", "(!putdown b2 1 0)"), ops);
	}

	@Test
	void shiftsTheShapesByTheOffsetOfTheFirstShapeOnBothAxes()
	{
		BlocksPlanner.reset();
		//column b is placed at (0,0), so row a, the first shape, starts at (1,1)
		SemanticRepresentationtoPDDL.ProcessSemanticRepresentation("row(a)^width(a,2)^column(b)^height(b,2)^block(x)^location(w1)^block-location(x,w1)^left-end(a,x)"
				+ "^block(y)^location(w2)^block-location(y,w2)^bottom-end(b,y)^spatial-rel(west,0,w2,w1)");
		Shape b = SemanticRepresentationtoPDDL.shapesMap.get("b");
		// Column b ends at x=1 from y=1 to 2, so both axes moved by one.
		assertEquals(List.of(1, 1, 1, 2), List.of(b.startingX, b.startingY, b.endingX, b.endingY));
	}

	@Test
	void defaultsAMissingDimensionOfRelatedShapes()
	{
		BlocksPlanner.reset();
		SemanticRepresentationtoPDDL.ProcessSemanticRepresentation("row(a)^column(b)^height(b,2)^block(x)^location(w1)^block-location(x,w1)^left-end(a,x)"
				+ "^block(y)^location(w2)^block-location(y,w2)^top-end(b,y)^spatial-rel(north,0,w1,w2)");
		SemanticRepresentationtoPDDL.shapeChecker();
		SemanticRepresentationtoPDDL.defaulter();
		// defaulter records row a's width with default 2 and value 8 in missingUnc, sets the
		// shape's width to 2 and leaves missing empty.
		assertEquals(Map.of("(dim row a width)", "2"), SemanticRepresentationtoPDDL.missingDefault);
		assertEquals(Map.of("(dim row a width)", 8), SemanticRepresentationtoPDDL.missingUnc);
		assertEquals(2, SemanticRepresentationtoPDDL.shapesMap.get("a").width);
		assertEquals(List.of(), SemanticRepresentationtoPDDL.missing);
	}
}
