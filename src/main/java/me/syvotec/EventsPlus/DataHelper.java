package me.syvotec.EventsPlus;

import java.io.File;
import java.util.Random;

public class DataHelper {

	public boolean Exists(String path)
	{
		return new File(path).exists();
	}
	
	public String CreateDirectory(String path)
	{
		File dir = new File(path);
		// mkdirs gives false when the folder already exists, so success is judged by isDirectory.
		dir.mkdirs();
		if(dir.isDirectory())
		{
			return "success";
		}
		return "Could not create directory " + path;
	}
	
	/**
	 * Deletes the file, or the folder with all it holds. Returns "true" once it is gone.
	 */
	public String Delete(String path)
	{
		File file = new File(path);
		// Null for a plain file or a missing path, which ends the recursion; contents go first
		// because File.delete fails on a non-empty folder.
		File[] children = file.listFiles();
		if(children != null)
		{
			for(File child : children)
			{
				Delete(child.getPath());
			}
		}
		if(file.delete())
		{
			return "true";
		}
		return "Could not delete " + path;
	}
	
	/**
	 * The name of a random .yml file in the folder, or "" when there is none.
	 */
	public String GetRandomFile(String folder)
	{
		File[] files = new File(folder).listFiles(new YMLFilter());
		if(files == null || files.length == 0)
		{
			return "";
		}
		return files[new Random().nextInt(files.length)].getName();
	}
}
