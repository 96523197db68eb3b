/*
 * Checks that StringParser, given the CSV text itself rather than file paths, yields a node list
 * that passes the same assertions CSVParser_2Test applies to the file-based parser, both for the
 * full test network and for a single short row.
 */
package PelbeTro;

import static org.junit.Assert.assertEquals;

import CSVParser.CSVParser_2Test;
import CSVParser.ParserResult;

import PelsaVia.Networks;

import Model.Reflecting;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class StringParserTest {

	@Test
	public void parseReadsTheSameNetworkFromText() throws Exception {
		String interactions = new String(Files.readAllBytes(Networks.file("interactions.csv").toPath()));
		String strengths = new String(Files.readAllBytes(Networks.file("Fim.csv").toPath()));
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		// Parse takes the interaction text, then the strength text, then the entity classes as an
		// array; the full network must give 24 nodes.
		ParserResult result = new StringParser().Parse(interactions, strengths, types.toArray(new Class<?>[0]));
		assertEquals(Integer.valueOf(24), result.getTotalNodes());
		CSVParser_2Test.assertNetworkParsed(result.getNodeList());
	}

	@Test
	public void aShortRowLinksOnlyItsOwnValues() throws Exception {
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		// The strength text is empty here, so the only input is the header and the short row
		// joined with newlines.
		CSVParser_2Test.assertShortRowLinksOnlyItsOwnValues(new StringParser()
				.Parse(String.join("\n", CSVParser_2Test.SHORT_ROW), "", types.toArray(new Class<?>[0])).getNodeList());
	}
}
