/*
 * Reads and writes a PlayedEvent as a YAML file, keeping its flags under user. and the checkpoint
 * flags under user.checkpoints. The key names in loadObject and SavePE must stay matched for a
 * saved file to load back the same values.
 */
package me.syvotec.EventsPlus;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayedEventLoader {

	/**
	 * Keys missing from the file read back as false. player reads back as null rather than "".
	 * A file that can't be read or parsed throws.
	 */
	public PlayedEvent loadObject(String path) throws IOException, InvalidConfigurationException {
		YamlConfiguration file = new YamlConfiguration();
		file.load(path);
		PlayedEvent ep = new PlayedEvent();
		
		ep.CH1 = file.getBoolean("user.checkpoints.CH1");
		ep.CH2 = file.getBoolean("user.checkpoints.CH2");
		ep.CH3 = file.getBoolean("user.checkpoints.CH3");
		ep.CH4 = file.getBoolean("user.checkpoints.CH4");
		ep.CH5 = file.getBoolean("user.checkpoints.CH5");
		ep.CH6 = file.getBoolean("user.checkpoints.CH6");
		ep.CH7 = file.getBoolean("user.checkpoints.CH7");
		ep.CH8 = file.getBoolean("user.checkpoints.CH8");
		ep.CH9 = file.getBoolean("user.checkpoints.CH9");

		ep.played = file.getBoolean("user.played");
		ep.player = file.getString("user.player");
		ep.playing = file.getBoolean("user.playing");
		ep.won = file.getBoolean("user.won");

		return ep;
	}

	/**
	 * Builds a new configuration from the object alone, so the file is replaced entirely rather
	 * than merged. Returns false if saving throws an IOException and true otherwise. Permissions
	 * are widened only after a successful save.
	 */
	public Boolean SavePE(
			String path,
			PlayedEvent ep
			) {
		YamlConfiguration file = new YamlConfiguration();
		file.set("user.played", ep.played);
		file.set("user.player", ep.player);
		file.set("user.playing", ep.playing);
		file.set("user.won", ep.won);

		file.set("user.checkpoints.CH1", ep.CH1);
		file.set("user.checkpoints.CH2", ep.CH2);
		file.set("user.checkpoints.CH3", ep.CH3);
		file.set("user.checkpoints.CH4", ep.CH4);
		file.set("user.checkpoints.CH5", ep.CH5);
		file.set("user.checkpoints.CH6", ep.CH6);
		file.set("user.checkpoints.CH7", ep.CH7);
		file.set("user.checkpoints.CH8", ep.CH8);
		file.set("user.checkpoints.CH9", ep.CH9);

		try {
			file.save(new File(path));
			PathHelper.SetCHMOD(path);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
