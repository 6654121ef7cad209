/*
 * Checks that parseInput turns an English sentence into '^'-joined predicates naming shapes a, b
 * in order of mention, and gives an empty string for a sentence without a shape.
 */
package convert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Job 7: an English sentence read through the parser stand-in under stubs/python/parser.
 */
public class BlocksSemanticParserTest
{
	@Test
	void readsASentence()
	{
		BlocksSemanticParser parser = new BlocksSemanticParser();
		assertEquals("column(a)^height(a,4)^square(b)^size(b,2)", parser.parseInput("build a column of height 4 and a square of size 2"));
		assertEquals("", parser.parseInput("hello there"));
	}
}
