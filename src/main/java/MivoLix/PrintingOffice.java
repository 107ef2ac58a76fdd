package MivoLix;

import java.io.FileWriter;
import java.io.IOException;

/* Class : PrintingOffice
 * Prints the bases of an island as one FASTA record, on the screen and/or into the file island_FIRST-LAST.fa
 */
public class PrintingOffice {

	public PrintingOffice(String sSequence, Island island, boolean bScreen, boolean bFile){
		// position p is the keystring starting at sequence index p-1; position 0 is the engine's placeholder
		String sBases = sSequence.substring(Math.max(island.iStart-1, 0), island.iEnd);
		StringBuilder sbRecord = new StringBuilder(">island "+island.iStart+"-"+island.iEnd+" average "+island.iAverage+"\n");
		for(int i=0;i<sBases.length();i+=60){
			sbRecord.append(sBases, i, Math.min(i+60, sBases.length())).append("\n");
		}
		if(bScreen) System.out.print(sbRecord);
		if(bFile){
			String sFileName = "island_"+island.iStart+"-"+island.iEnd+".fa";
			try(FileWriter writer = new FileWriter(sFileName)){
				writer.write(sbRecord.toString());
			} catch(IOException e){
				System.out.println("Cannot write "+sFileName+": "+e.getMessage());
			}
		}
	}
}
