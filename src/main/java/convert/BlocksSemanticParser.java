/*
 * Turns a natural-language sentence into a semantic representation by running an external Python
 * script. The script gets the model, config and output paths and the sentence as arguments. Its
 * console output is echoed; a zero exit code leads to the first line of the output file being
 * returned. Any failure yields an empty string.
 */
package convert;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class BlocksSemanticParser {

	public static final String PYTHON_DIR = "python/parser/";
	public static final String PARSER_FILE = PYTHON_DIR + "parse_input.py";
	public static final String MODEL_DIR = "python/parser/";
	public static final String MODEL_FILE = PYTHON_DIR + "final_model";
	public static final String CONF_FILE = PYTHON_DIR + "final_model.conf";
	public static final String OUTPUT_FILE = PYTHON_DIR + "output_parse.txt";

	//Runs python module to process NL input. Returns corresponding semantic representation
	public String parseInput(String input) {
		System.out.println("Parser received input: " + input);
		String[] command = { "python", PARSER_FILE, MODEL_FILE, CONF_FILE, OUTPUT_FILE, input };
		System.out.println(command);
		try {

			// Standard output is drained before waitFor so the child cannot stall on a full pipe.
			Process p = Runtime.getRuntime().exec(command);
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while((line = br.readLine()) != null) {
				System.out.println(line);
			}
			br.close();
			int result = p.waitFor();
			if(result != 0)
				throw new Exception("parser exited with code " + result);

			List<String> inputs = Files.readAllLines(Paths.get(OUTPUT_FILE), Charset.defaultCharset());
			System.out.println("PROCESS WAS RUN; CODE: " + result);
			// Only the first line is returned; an empty output file throws here and yields "".
			return inputs.get(0);

		} catch (Exception e) {
			System.out.println("UNABLE TO RUN PARSER");
			e.printStackTrace();
			return "";
		}
	}
}
