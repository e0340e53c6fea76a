/*
 * Checks PlayedEventLoader both ways. SavePE returns false when the target folder does not exist.
 * A PlayedEvent with its player name, three flags and all nine checkpoint flags set comes back
 * with the same values from loadObject.
 */
package me.syvotec.EventsPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayedEventLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final PlayedEventLoader loader = new PlayedEventLoader();

	@Test
	public void saveIntoMissingFolderFails() {
		// race/ is never created under the temporary root, so the save has no folder to write
		// into.
		assertFalse(loader.SavePE(new File(tmp.getRoot(), "race/alex.yml").getPath(), new PlayedEvent()));
	}

	@Test
	public void savedProfileLoadsBackWithCheckpoints() throws Exception {
		PlayedEvent pe = new PlayedEvent();
		pe.player = "alex";
		pe.played = pe.playing = pe.won = true;
		pe.CH1 = pe.CH2 = pe.CH3 = pe.CH4 = true;
		pe.CH5 = pe.CH6 = pe.CH7 = pe.CH8 = pe.CH9 = true;
		String path = new File(tmp.getRoot(), "alex.yml").getPath();
		assertTrue(loader.SavePE(path, pe));

		PlayedEvent back = loader.loadObject(path);
		assertEquals("alex", back.player);
		assertTrue(back.played && back.playing && back.won);
		assertTrue(back.CH1 && back.CH2 && back.CH3 && back.CH4);
		assertTrue(back.CH5 && back.CH6 && back.CH7 && back.CH8 && back.CH9);
	}
}
