// Stand-in of Vault's economy API: only the members EventsPlus calls.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);

	String format(double amount);
}
