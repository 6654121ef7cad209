// Stand-in for the JSHOP2 HTN planner library (not served by any registry): written from the
// calls of package convert, with only the members they use.
package JSHOP2;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Reads a problem file, (defproblem name domain (atoms) (tasks)), and hands its initial state,
 * task list and constants to convert.ProblemModified.initProblem.
 */
public class InternalDomain
{
	private final Parser parser;

	//planNo: the plans wanted; the problem's domain finds one
	public InternalDomain(InputStream in, int planNo)
	{
		// planNo is ignored in this stub, and parsing waits for command.
		parser = new Parser(in);
	}

	public Parser getParser()
	{
		return parser;
	}

	public static class Parser
	{
		private final StreamTokenizer tokens;
		private final Vector<String> constants = new Vector<String>();

		Parser(InputStream in)
		{
			tokens = new StreamTokenizer(new InputStreamReader(in, StandardCharsets.UTF_8));
			tokens.resetSyntax();
			tokens.wordChars(33, 255);
			tokens.whitespaceChars(0, 32);
			tokens.ordinaryChar('(');
			tokens.ordinaryChar(')');
		}

		//reads the problem; an empty or malformed file throws
		public void command() throws IOException
		{
			Object problem = read();
			if (!(problem instanceof List) || ((List<?>) problem).size() != 5
					|| !"defproblem".equals(((List<?>) problem).get(0)))
				throw new IOException("not a problem: " + problem);
			List<?> parts = (List<?>) problem;
			Vector<Predicate> state = new Vector<Predicate>();
			for (Object atom : (List<?>) parts.get(3))
				state.add(predicate(atom));
			Vector<Predicate> tasks = new Vector<Predicate>();
			for (Object task : (List<?>) parts.get(4))
				tasks.add(predicate(task));
			// The stub hands the parsed state straight to ProblemModified, unlike JSHOP2, which
			// compiles the problem file into Java source.
			convert.ProblemModified.initProblem(state, new TaskList(tasks), constants, 0);
		}

		//a symbol, or the list up to its closing parenthesis
		private Object read() throws IOException
		{
			int t = tokens.nextToken();
			if (t == StreamTokenizer.TT_WORD)
				return tokens.sval;
			if (t != '(')
				throw new IOException("unexpected " + (t == StreamTokenizer.TT_EOF ? "end of problem" : tokens.toString()));
			List<Object> list = new ArrayList<Object>();
			while (tokens.nextToken() != ')')
			{
				tokens.pushBack();
				list.add(read());
			}
			return list;
		}

		//(head arg ...), where an argument that is a list is a list of predicates
		private Predicate predicate(Object o) throws IOException
		{
			if (!(o instanceof List) || ((List<?>) o).isEmpty() || !(((List<?>) o).get(0) instanceof String))
				throw new IOException("not an atom: " + o);
			List<?> list = (List<?>) o;
			Object[] args = new Object[list.size() - 1];
			for (int i = 1; i < list.size(); i++)
			{
				if (list.get(i) instanceof List)
				{
					List<Predicate> inner = new ArrayList<Predicate>();
					for (Object p : (List<?>) list.get(i))
						inner.add(predicate(p));
					args[i - 1] = inner;
				}
				else
				{
					String symbol = (String) list.get(i);
					if (!symbol.matches("-?[0-9.]+") && !constants.contains(symbol))
						constants.add(symbol);
					args[i - 1] = symbol;
				}
			}
			return new Predicate((String) list.get(0), args);
		}
	}
}
