/*
 * LoadLanguage has no effect, and getLocalizedString always returns an empty string whatever
 * language was requested.
 */
package me.syvotec.EventsPlus;

public class EPLocalization {
	public void LoadLanguage(String languagecode) {

	}

	public String getLocalizedString() {
		return "";
	}
}
