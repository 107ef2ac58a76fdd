package MivoLix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/* Class : ReadFasta
 * Reads the sequence of a FASTA file: header lines are skipped, the other lines are joined in upper case
 */
public class ReadFasta {

	String sSequence;

	public ReadFasta(String fileName) throws IOException{
		StringBuilder sbSequence = new StringBuilder();
		String sLine;
		try(BufferedReader reader = new BufferedReader(new FileReader(fileName))){
			while((sLine = reader.readLine()) != null){
				if(!sLine.startsWith(">")) sbSequence.append(sLine);
			}
		}
		sSequence = sbSequence.toString().toUpperCase();
	}
}
