/*
 * Prints islands of a sequence whose indexes 40 to 109 are all G, and checks the record on screen
 * and in the file.
 */
package MivoLix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class PrintingOfficeTest {

	private String sSequence = "ACGT".repeat(10)+"G".repeat(70)+"ACGT".repeat(10);

	private String print(Island island, boolean bFile){
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try{
			new PrintingOffice(sSequence, island, true, bFile);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void printsTheIslandsBasesSixtyALine() throws Exception{
		// Positions 41 to 110 take indexes 40 to 109, the 70 G bases, split into lines of 60 and
		// 10.
		String sRecord = ">island 41-110 average 3\n"+"G".repeat(60)+"\n"+"G".repeat(10)+"\n";
		assertEquals(sRecord, print(new Island(41, 110, 3), true));
		File file = new File("island_41-110.fa");
		assertEquals(sRecord, Files.readString(file.toPath()));
		file.delete();
		// Start 0 is held at index 0, so positions 0 to 9 give the 9 bases at indexes 0 to 8, with
		// no file written.
		assertEquals(">island 0-9 average 0\nACGTACGTA\n", print(new Island(0, 9, 0), false));
	}
}
