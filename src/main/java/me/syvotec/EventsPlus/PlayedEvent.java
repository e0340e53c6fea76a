/*
 * Holds one player's progress in one event: start, play and win flags plus nine checkpoint flags,
 * all false until set. PlayedEventLoader stores it as YAML.
 */
package me.syvotec.EventsPlus;

import java.io.Serializable;

public class PlayedEvent implements Serializable {
	private static final long serialVersionUID = -2359905934906489587L;

	public String player = "";
	public Boolean played = false;
	public Boolean playing = false;
	public Boolean CH1 = false;
	public Boolean CH2 = false;
	public Boolean CH3 = false;
	public Boolean CH4 = false;
	public Boolean won = false;
	public boolean CH5 = false;
	public boolean CH6 = false;
	public boolean CH7 = false;
	public boolean CH8 = false;
	public boolean CH9 = false;

}
