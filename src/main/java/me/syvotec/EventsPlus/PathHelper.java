/*
 * Builds absolute path strings under the plugin data folder's Events directory: an event's
 * definition goes at Events/<name>.yml and each player's progress at Events/<name>/<player>.yml,
 * with names inserted as given.
 */
package me.syvotec.EventsPlus;

import java.io.File;

public class PathHelper {
	
	File prefix;
	
	public PathHelper(File datafolder)
	{
		prefix = datafolder;
	}
	
	public String GetPath(String path)
	{
		return prefix.getAbsolutePath() + "/Events/" +  path + ".yml";
	}
	
	public String GetPathDir(String path)
	{
		return prefix.getAbsolutePath() + "/Events/" + path + "/";
	}
	public String GetPlayedEventPath(String eventname, String playername)
	{
		return prefix.getAbsolutePath() + "/Events/" + eventname + "/" + playername + ".yml";
	}
	
	/**
	 * Opens read, write and execute to all users, not only the owner. The boolean results of the
	 * three calls are not read.
	 */
	public static void SetCHMOD(String path) {
		File file = new File(path);
		file.setWritable(true, false);
		file.setReadable(true, false);
		file.setExecutable(true, false);

	}
	public String GetEventsFolder() {
		return prefix.getAbsolutePath() + "/Events/";
	}

}
