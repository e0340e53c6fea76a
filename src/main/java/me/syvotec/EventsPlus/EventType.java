/*
 * Names the two event kinds, Deathrun and Run.
 */
package me.syvotec.EventsPlus;

public enum EventType {
	Deathrun, Run
}
