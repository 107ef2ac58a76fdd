/*
 * Checks Archipelago on 45 positions cut into blocks of 10: the block averages, the short last
 * block, the special blocks and the nearest-middle lookup.
 */
package MivoLix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArchipelagoTest {

	@Test
	public void blockAveragesSpecialIslandsAndNearestIndex(){
		KSdata[] aKSdata = new KSdata[45];
		for(int i=0;i<aKSdata.length;i++) aKSdata[i] = new KSdata(i, 0);
		// Block 0 gets two fragments averaging (10+20)/2 = 15, while block 2 gets none, so its
		// average is 0.
		aKSdata[2].iFragLen = 10;
		aKSdata[4].iFragLen = 20;
		for(int i=10;i<20;i++) aKSdata[i].iFragLen = 5;
		for(int i=30;i<40;i++) aKSdata[i].iFragLen = 9;
		aKSdata[42].iFragLen = 7;
		Archipelago archipelago = new Archipelago(aKSdata, 10);

		assertEquals(5, archipelago.allIslands.size());
		int[] aiAverage = {15, 5, 0, 9, 7};
		for(int i=0;i<5;i++) assertEquals(aiAverage[i], archipelago.allIslands.get(i).iAverage);
		Island last = archipelago.allIslands.get(4);
		assertEquals(40, last.iStart);
		assertEquals(44, last.iEnd);
		assertEquals(42, last.iPosX);

		// 23 fragments in 5 islands: more than 9.2 makes an island special
		assertEquals(2, archipelago.specIslands.size());
		assertEquals(archipelago.allIslands.get(1), archipelago.specIslands.get(0));
		assertEquals(archipelago.allIslands.get(3), archipelago.specIslands.get(1));
		// The special middles are 14 and 34: 23 is 9 from 14 and 11 from 34, while 25 is 11 and 9
		// away.
		assertEquals(0, archipelago.findIndexInIslandList(23));
		assertEquals(1, archipelago.findIndexInIslandList(25));
	}
}
