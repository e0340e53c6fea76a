/*
 * Reads and writes an EventPlus2 event as a YAML file, with each field stored under an event. or
 * debug. key. loadObject and SaveEP have to use the same key names. Several keys differ from their
 * field names: onlyonetime holds onlyonestart, onlyfirstreward holds onlyonewinner, and
 * isthispluginusingcheckpoints holds Checkpointevent.
 */
package me.syvotec.EventsPlus;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class EventPlusLoader {

	public EventPlusLoader() {

	}

	public EventPlus2 loadObject(String path) {
		// A missing or unreadable file yields an empty configuration. In that case, and for any
		// absent key, the getters below return YamlConfiguration defaults (false, 0, 0.0 or null
		// strings), not EventPlus2's own defaults such as candie true or needecheckpoints 4.
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(
				path));
		EventPlus2 ep = new EventPlus2();

		ep.candie = file.getBoolean("event.candie");
		ep.checkpointasdeadpoint = file
				.getBoolean("event.checkpointasdeadpoint");
		ep.Checkpointevent = file.getBoolean("event.isthispluginusingcheckpoints");
		
		ep.cost = file.getInt("event.cost");
		
			
		ep.creator = file.getString("event.creator");
		
		
		ep.needecheckpoints = file.getInt("event.needecheckpoints");
		ep.onetry = file.getBoolean("event.onetry");
		ep.onlyonestart = file.getBoolean("event.onlyonetime");
		ep.onlyonewinner = file.getBoolean("event.onlyfirstreward");
		ep.setplayingtofalseondeath = file.getBoolean("event.setplayingtofalseondeath");
		
		ep.x = file.getDouble("event.location.x");
		ep.y = file.getDouble("event.location.y");
		ep.z = file.getDouble("event.location.z");
		ep.world = file.getString("event.location.world");
		ep.pitch = (float) file.getDouble("event.location.pitch");
		
		ep.winner = file.getString("event.winner");
		ep.won = file.getBoolean("event.won");

		ep.error = file.getString("debug.error");

		return ep;
	}

	public Boolean SaveEP(String path, EventPlus2 ep) {
		YamlConfiguration file = new YamlConfiguration();

		file.set("event.candie", ep.candie);
		file.set("event.checkpointasdeadpoint", ep.checkpointasdeadpoint);
		file.set("event.isthispluginusingcheckpoints", ep.Checkpointevent);
		
		file.set("event.cost", ep.cost); 
			
		file.set("event.creator", ep.creator);
		
		file.set("debug.error", ep.error);
		
		file.set("event.needecheckpoints",ep.needecheckpoints);
		
		file.set("event.onetry", ep.onetry);
		file.set("event.onlyonetime", ep.onlyonestart);
		file.set("event.onlyfirstreward", ep.onlyonewinner);
		file.set("event.setplayingtofalseondeath", ep.setplayingtofalseondeath);
		
		file.set("event.location.x", ep.x);
		file.set("event.location.y", ep.y);
		file.set("event.location.z", ep.z);
		file.set("event.location.world", ep.world);
		file.set("event.location.pitch", ep.pitch);
		
		file.set("event.winner", ep.winner);
		file.set("event.won", ep.won);

	

		// PathHelper.SetCHMOD runs only after a successful save. An IOException skips it, is
		// printed, and is reported as false instead of being thrown.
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
