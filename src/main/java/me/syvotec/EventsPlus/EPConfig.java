/*
 * Plugin-wide settings kept as public fields, defaulting to debug on, iConomy as economy plugin,
 * and win broadcasts on.
 */
package me.syvotec.EventsPlus;

public class EPConfig {
	public Boolean debug = true;
	public String mainEcoplugin = "iConomy";
	public Boolean broadcastwins = true;
}
