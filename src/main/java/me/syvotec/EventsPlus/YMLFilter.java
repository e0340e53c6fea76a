/*
 * Accepts files whose absolute path ends in .yml or .YML; other casings such as .Yml are rejected.
 */
package me.syvotec.EventsPlus;

import java.io.File;
import java.io.FileFilter;

public class YMLFilter implements FileFilter {

	@Override
	public boolean accept(File arg0) {
		if ((!arg0.getAbsolutePath().endsWith(".yml")) && (!arg0.getAbsolutePath().endsWith(".YML"))){
		    return false;
		  }else{
			  return true;
		  }
			
	}

}
