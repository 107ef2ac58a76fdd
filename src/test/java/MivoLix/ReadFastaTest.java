/*
 * Checks that header lines are dropped, lower case is raised and a Windows line end adds no
 * carriage return.
 */
package MivoLix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ReadFastaTest {

	@Test
	public void skipsHeadersAndJoinsLinesInUpperCase() throws Exception{
		File file = File.createTempFile("grm", ".fa");
		file.deleteOnExit();
		Files.writeString(file.toPath(), ">chr1 test\nacgtN\r\nNACGT\n>chr2\nttg\n");
		assertEquals("ACGTNNACGTTTG", new ReadFasta(file.getPath()).sSequence);
	}
}
