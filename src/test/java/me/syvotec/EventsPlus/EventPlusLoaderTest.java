/*
 * Round-trips one EventPlus2 through EventPlusLoader. Eighteen fields get non-default values,
 * SaveEP writes them to race.yml in a JUnit temporary folder, and loadObject reads that file back.
 * Each of the eighteen is then compared with what was set.
 */
package me.syvotec.EventsPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventPlusLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedEventLoadsBackEveryField() {
		EventPlus2 ep = new EventPlus2();
		ep.candie = true;
		ep.checkpointasdeadpoint = true;
		ep.Checkpointevent = true;
		ep.cost = 25;
		ep.creator = "alex";
		ep.error = "none";
		ep.needecheckpoints = 7;
		ep.onetry = true;
		ep.onlyonestart = true;
		ep.onlyonewinner = true;
		ep.setplayingtofalseondeath = true;
		// 1.5, -3.25 and 12.5 are exact in binary, so the delta-0 comparisons below can demand
		// equality. The fractions and the negative z would expose a value that comes back as a
		// whole number or loses its sign.
		ep.x = 1.5;
		ep.y = 64;
		ep.z = -3.25;
		ep.world = "world";
		ep.pitch = 12.5f;
		ep.winner = "bob";
		ep.won = true;
		String path = new File(tmp.getRoot(), "race.yml").getPath();
		EventPlusLoader loader = new EventPlusLoader();
		assertTrue(loader.SaveEP(path, ep));

		EventPlus2 back = loader.loadObject(path);
		assertTrue(back.candie && back.checkpointasdeadpoint && back.Checkpointevent);
		assertTrue(back.onetry && back.onlyonestart && back.onlyonewinner && back.won && back.setplayingtofalseondeath);
		assertEquals(25, back.cost);
		assertEquals(7, back.needecheckpoints);
		assertEquals("alex", back.creator);
		assertEquals("none", back.error);
		assertEquals("bob", back.winner);
		assertEquals("world", back.world);
		assertEquals(1.5, back.x, 0);
		assertEquals(64, back.y, 0);
		assertEquals(-3.25, back.z, 0);
		assertEquals(12.5f, back.pitch, 0);
	}
}
