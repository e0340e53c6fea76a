/*
 * Reacts when players edit or right-click signs whose first line (index 0) reads [Events],
 * ignoring case. On a right-click, index 1 names the event and index 2 holds the command: Start,
 * CH1 to CH9, or End. For End, index 3 gives the reward. The click handler loads the event
 * definition through EventPlusLoader and the player's progress through PlayedEventLoader, using
 * paths from plugin.pathh. It then updates the progress, may charge or pay through plugin.econ or
 * give items with a console command, and writes the progress back. In this handler the event file
 * is written only when it records its first winner.
 */
package me.syvotec.EventsPlus;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class EventsPlusPlayerLogger implements Listener {

	private EventsPlus plugin;
	/**
	 * fileh is used here only to test whether a path exists before a load is tried.
	 */
	private DataHelper fileh = new DataHelper();
	EventPlusLoader epl = new EventPlusLoader();
	PlayedEventLoader pll = new PlayedEventLoader();

	public EventsPlusPlayerLogger(EventsPlus eventsPlus) {
		plugin = eventsPlus;
		plugin._Log("PlayerListerner created!");
		// Registration happens in the constructor, so creating the listener is enough to start
		// receiving sign and interact events.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/***********************
	 * Sign change event
	 * 
	 * @param event
	 **********************/
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		// Only wall signs and standing sign posts are checked. Other block types pass through
		// untouched.
		if (event.getBlock().getType() == Material.WALL_SIGN
				|| event.getBlock().getType() == Material.SIGN_POST) {
			plugin.debug("SC_EVENT)LINE0_value>>" + event.getLine(0));

			// The header is matched ignoring case, the same test onPlayerInteract uses, so
			// [events] also makes an event sign.
			if (event.getLine(0).equalsIgnoreCase("[Events]")) {
				// Operators keep the text they typed. Nothing is stored when the sign is made; the
				// event named on it is looked up only when the sign is clicked.
				if (event.getPlayer().isOp()) {
					event.getPlayer().sendMessage("[" + ChatColor.GREEN
							+ "EventsPlus" + ChatColor.WHITE
							+ "] Event sign created!");
					plugin.debug("player is OP and sign wasn't cancelled (OK!!)");
				} else {
					event.getPlayer().sendMessage(
							"["
									+ ChatColor.RED
									+ "EventsPlus"
									+ ChatColor.WHITE
									+ "] You don't have rights to create event signs!");

					// The event is not cancelled. Instead all four lines are replaced, and since
					// the new first line is no longer [Events], later clicks on this sign are
					// ignored.
					event.setLine(0, "You are not OP!");
					event.setLine(1, "Only ops can");
					event.setLine(2, "can create event");
					event.setLine(3, "signs :)");

					plugin.debug("player IS NOT OP and sign was cancelled (CANCELLED!!!!)");
				}

			}
		}

	}

	/****************************
	 * OnPlayerInteract event
	 * *********************
	 * 
	 * @param event
	 ****************************/
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Any exception, including a null clicked block or a short line 4, ends the click; the
		// outer catch prints it.
		try {
			// The order of the tests matters: getClickedBlock is read only for RIGHT_CLICK_BLOCK,
			// where a block was clicked. Left clicks and clicks on air do nothing.
			if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)
					&& (event.getClickedBlock().getType()
							.equals(Material.WALL_SIGN)
					|| event.getClickedBlock().getType()
							.equals(Material.SIGN_POST))) {
				// The type test above ensures the block state is a Sign. Lines are read from the
				// placed sign on each click, so edits to the sign apply on the next click.
				Sign localsign = (Sign) event.getClickedBlock().getState();
				plugin.debug("onplayerinteract: " + localsign.getLine(0));
				plugin.player_debug(event.getPlayer(),
						"onplayerinteract: " + localsign.getLine(0));
				if (localsign.getLine(0).equalsIgnoreCase("[Events]")) {

					/* SIGN FOUND =) */
					String event_name = localsign.getLine(1);
					plugin.debug("STARTING SIGN COMMAND: Checking for event exists: "
							+ plugin.pathh.GetPath(event_name));
					// The event definition file must exist. Otherwise the player is told the event
					// does not exist and no progress file is written.
					if (fileh.Exists(plugin.pathh.GetPath(event_name))) { /*
																		 * Event
																		 * exists
																		 */
						PlayedEvent thisone = new PlayedEvent();
						// These defaults stand when no file is found, so a player with no progress
						// file starts with every flag false, for example on a first click on
						// Start.
						EventPlus2 eplus = new EventPlus2();
						// A load failure is logged and ends the click, so neither file is
						// overwritten and no default object is used.
						try {
							// Progress is kept per player and per event at
							// Events/<event>/<player>.yml, keyed by the player name.
							if (fileh.Exists(plugin.pathh.GetPlayedEventPath(
									event_name, event.getPlayer().getName()))) {
								thisone = pll.loadObject(plugin.pathh
										.GetPlayedEventPath(event_name, event
												.getPlayer().getName()));
							} else {
								plugin.debug("PLayer profile for this event not found! NOT LOADING IT. Probably is he never played this event = now clicked on START sign :)");
							}
						} catch (Exception e) {
							e.printStackTrace();
							plugin.debug("ERROR: " + e.getMessage());
							return;
						}

						try {
							// The existence test is repeated here. If the file is gone by now,
							// eplus keeps its default values.
							if (fileh.Exists(plugin.pathh.GetPath(event_name))) {
								eplus = epl.loadObject(plugin.pathh
										.GetPath(event_name));
							} else {
								plugin.debug("Here is something WRONG! Event was exists but now it not!!! ");
							}
						} catch (Exception e) {
							e.printStackTrace();
							plugin.debug("ERROR: " + e.getMessage());
							return;
						}

						plugin.debug("  SIGN_EVENTNAME: "
								+ localsign.getLine(1));
						plugin.debug("  SIGN_COMMAND: " + localsign.getLine(2));

						// Start sets playing and charges the cost on every click. With
						// onlyonestart, a player who has played is refused.
						if (localsign.getLine(2).equalsIgnoreCase("Start")) {
							// playing and player are set before the start checks, but the refusal
							// below returns before the save, so a refused player's file keeps its
							// old values.
							thisone.playing = true;
							thisone.player = event.getPlayer().getName();

							// There are three outcomes. With onlyonestart off the player gets a
							// plain greeting; with it on and played still false they are warned of
							// the single try; with it on and played true they are refused.
							if (eplus.onlyonestart && !thisone.played) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus"
												+ ChatColor.WHITE
												+ "] Good luck! But beware you have only one try!");
							} else if (!eplus.onlyonestart) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus"
												+ ChatColor.WHITE
												+ "] Good luck!");
							} else {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.RED
												+ "EventsPlus"
												+ ChatColor.WHITE
												+ "] You have already used your only try on this event!");
								return;
							}

							// A failed withdrawal reports the error and ends the click, so the
							// player is not marked as playing.
							if (eplus.cost != 0) {
								EconomyResponse r = plugin.econ
										.withdrawPlayer(event.getPlayer()
												.getName(), eplus.cost);
								if (r.transactionSuccess()) {
									event.getPlayer()
											.sendMessage(
													String.format(
															"You payed %s for starting this event. (Your balance: %s)",
															plugin.econ
																	.format(r.amount),
															plugin.econ
																	.format(r.balance)));

								} else {
									event.getPlayer().sendMessage(
											String.format(
													"An error occured: %s",
													r.errorMessage));
									return;
								}
							}

							// played is set only once the start has succeeded, free or paid. It is
							// the flag the onlyonestart test reads on the next Start.
							thisone.played = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH1")) {
							// Each checkpoint sign sets its flag whether or not the player is
							// playing, and in any order. The message appears only the first time
							// the flag is set.
							if (thisone.CH1 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 1!");
							}
							thisone.CH1 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH2")) {
							if (thisone.CH2 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 2!");
							}

							thisone.CH2 = true;

						} else if (localsign.getLine(2).equalsIgnoreCase("CH3")) {
							if (thisone.CH3 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 3!");
							}

							thisone.CH3 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH4")) {
							if (thisone.CH4 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 4!");
							}
							thisone.CH4 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH5")) {
							if (thisone.CH5 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 5!");
							}
							thisone.CH5 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH6")) {
							if (thisone.CH6 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 6!");
							}
							thisone.CH6 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH7")) {
							if (thisone.CH7 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 7!");
							}
							thisone.CH7 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH8")) {
							if (thisone.CH8 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 8!");
							}
							thisone.CH8 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("CH9")) {
							if (thisone.CH9 != true) {
								event.getPlayer().sendMessage(
										"["
												+ ChatColor.GREEN
												+ "EventsPlus" + ChatColor.WHITE
												+ "] Marked on checkpoint 9!");
							}
							thisone.CH9 = true;
						} else if (localsign.getLine(2).equalsIgnoreCase("End")) {
							plugin.debug("ENd sign clicked!");
							// With onlyonewinner, only the first winner is paid; later ones are
							// warned.
							if (eplus.onlyonewinner != true || eplus.won != true) {
								if (eplus.Checkpointevent) {
									plugin.debug(">>>>>event is usiong checkpoints");
									// needecheckpoints is how many flags, counting from CH1, must
									// be set. See CheckForCheckpoints for a count of 0 and for
									// out-of-range counts.
									Boolean chpall = CheckForCheckpoints(eplus,
											thisone,
											eplus.needecheckpoints);
									if (chpall) {
										plugin.debug(">>>>>all cH has been true");
										if (thisone.won != true) {
											plugin.debug(">>>>>player dont won this event");
											if (thisone.playing) {
												plugin.debug(">>>>>player is playing it");
												// won is set before the reward is tried.
												// GivePlayerItem and GivePlayerMoney catch their own
												// errors, so a bad reward line still ends with won
												// saved. An empty line index 3 instead throws just
												// below and skips the save.
												thisone.won = true;
												// substring(0, 1) throws on an empty line 4, and the
												// outer catch prints that.
												String endtype = localsign
														.getLine(3).substring(0,
																1);
												plugin.debug("endtype is: "
														+ endtype);
												// The win is broadcast before the reward is given,
												// so it is announced even when the reward line turns
												// out to be invalid.
												BroadcastWin(event.getPlayer(),
														event_name);
												if (endtype
														.equalsIgnoreCase("I")) {
													GivePlayerItem(
															event.getPlayer(),
															localsign);
												} else if (endtype
														.equalsIgnoreCase("M")) {
													GivePlayerMoney(
															event.getPlayer(),
															localsign);
												} else {
													event.getPlayer()
															.sendMessage(
																	"["
																			+ ChatColor.RED
																			+ "EventsPlus"
																			+ ChatColor.WHITE
																			+ "] Invalid sign, line #4 is worng, contact server administrator!");
												}

											} else {
												event.getPlayer()
														.sendMessage(
																"["
																		+ ChatColor.RED
																		+ "EventsPlus"
																		+ ChatColor.WHITE
																		+ "] You are not playing this event! You probably not clicked on Start sign.");

											}

										} else {
											event.getPlayer()
													.sendMessage(
															"["
																	+ ChatColor.RED
																	+ "EventsPlus"
																	+ ChatColor.WHITE
																	+ "] You won this event one time!");

										}

									} else {
										event.getPlayer()
												.sendMessage(
														"["
																+ ChatColor.RED
																+ "EventsPlus"
																+ ChatColor.WHITE
																+ "] You wasn't been on all checkpoints!");

									}
								} else if (thisone.won != true && thisone.playing) {
									// Events without checkpoints pay a playing player once.
									thisone.won = true;
									// These are the same reward steps as in the checkpoint branch.
									// A player who is neither playing nor a winner falls through
									// silently here and sees only the not-playing warning below.
									String endtype = localsign.getLine(3)
											.substring(0, 1);
									plugin.debug("endtype is: " + endtype);
									BroadcastWin(event.getPlayer(), event_name);
									if (endtype.equalsIgnoreCase("I")) {
										GivePlayerItem(event.getPlayer(),
												localsign);
									} else if (endtype.equalsIgnoreCase("M")) {
										GivePlayerMoney(event.getPlayer(),
												localsign);
									} else {
										event.getPlayer()
												.sendMessage(
														"["
																+ ChatColor.RED
																+ "EventsPlus"
																+ ChatColor.WHITE
																+ "] Invalid sign, line #4 is worng, contact server administrator!");
									}

								} else if (thisone.won) {
									event.getPlayer().sendMessage(
											"[" + ChatColor.RED + "EventsPlus"
													+ ChatColor.WHITE
													+ "] You won this event one time!");
								}
							} else {
								// Reached only when onlyonewinner is on and eplus.won is already
								// true. Nothing is paid, and the progress is saved as it was
								// loaded.
								plugin._Log("onlyonewinner");
								if (eplus.won) {
									event.getPlayer()
											.sendMessage(
													"["
															+ ChatColor.RED
															+ "EventsPlus"
															+ ChatColor.WHITE
															+ "] You are not the first winner! This event has set onlyOneWinner to true.");

								}

							}
							// The first winner is kept in the event file.
							if (thisone.won && eplus.won != true) {
								// Because the test needs eplus.won to be false, winner names the
								// first player to win even when onlyonewinner is off. Later
								// winners are paid but not recorded here.
								eplus.won = true;
								eplus.winner = event.getPlayer().getName();
								epl.SaveEP(plugin.pathh.GetPath(event_name), eplus);
							}

						} else {
							// Any other command on line index 2 ends here, yet progress is still
							// saved below, which creates the player's file if it did not exist.
							event.getPlayer().sendMessage(
									"[" + ChatColor.GREEN + "EventsPlus"
											+ ChatColor.WHITE + "] Bad Sign!");
						}

						// This check follows every command. For example, CH1 clicked before Start
						// shows both the checkpoint message and this warning. After it the
						// progress file is written in every case that reaches this point.
						if (thisone.playing != true) {
							event.getPlayer()
									.sendMessage(
											"["
													+ ChatColor.GOLD
													+ "EventsPlus"
													+ ChatColor.WHITE
													+ "] Warning, you are not playing this event! Did you clicked on Start sign or you died? Reward will be not given if you are not playing.");
						}

						/* Save data */

						pll.SavePE(plugin.pathh.GetPlayedEventPath(event_name,
								event.getPlayer().getName()), thisone);

					} else {
						event.getPlayer().sendMessage(
								"[" + ChatColor.GREEN + "EventsPlus"
										+ ChatColor.WHITE
										+ "] This event does not exists!");
					}

				} else {
					plugin.debug("The line #0 is not [Events] but: "
							+ localsign.getLine(0));
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true when CH1 through CHn are all set, where n is neededch. For example, with
	 * neededch 3 and CH1 and CH3 set but CH2 not, out becomes false. A neededch of 0 returns true,
	 * and so does any negative value or any value above 9, through the default branch.
	 */
	private Boolean CheckForCheckpoints(EventPlus2 eplus, PlayedEvent thisone,
			int neededch) {
		Boolean out = true;
		switch (neededch) {
		case 0:
			return true;

		case 1:
			if (!thisone.CH1) {
				out = false;
			}
			break;
		case 2:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			break;
		case 3:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			break;
		case 4:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			break;
		case 5:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			if (!thisone.CH5) {
				out = false;
			}
			break;
		case 6:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			if (!thisone.CH5) {
				out = false;
			}
			if (!thisone.CH6) {
				out = false;
			}
			break;
		case 7:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			if (!thisone.CH5) {
				out = false;
			}
			if (!thisone.CH6) {
				out = false;
			}
			if (!thisone.CH7) {
				out = false;
			}
			break;
		case 8:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			if (!thisone.CH5) {
				out = false;
			}
			if (!thisone.CH6) {
				out = false;
			}
			if (!thisone.CH7) {
				out = false;
			}
			if (!thisone.CH8) {
				out = false;
			}
			break;
		case 9:
			if (!thisone.CH1) {
				out = false;
			}
			if (!thisone.CH2) {
				out = false;
			}
			if (!thisone.CH3) {
				out = false;
			}
			if (!thisone.CH4) {
				out = false;
			}
			if (!thisone.CH5) {
				out = false;
			}
			if (!thisone.CH6) {
				out = false;
			}
			if (!thisone.CH7) {
				out = false;
			}
			if (!thisone.CH8) {
				out = false;
			}
			if (!thisone.CH9) {
				out = false;
			}
			break;
		default:
			break;

		}
		return out;

	}

	/**
	 * Pays the amount that follows the two-character prefix of line index 3: "M:250" gives the
	 * substring "250" and a deposit of 250. The prefix itself is not checked here because the
	 * caller already matched M.
	 */
	private void GivePlayerMoney(Player player, Sign localsign) {
		try {

			// Line 4 format is "M:<amount>", so parsing starts at index 2. A non-integer amount
			// throws and is answered as an invalid sign.
			int moneyreward = Integer
					.parseInt(localsign.getLine(3).substring(
							2,
							localsign.getLine(3).length()));
			plugin.debug("SIGN>>END give to " + player.getName() + " money of "
					+ moneyreward);

			// The int is widened to double for the deposit. The amount and balance in the reply
			// are shown as formatted by the economy.
			EconomyResponse r = plugin.econ.depositPlayer(player.getName(),
					moneyreward);

			if (r.transactionSuccess()) {
				player.sendMessage(String.format(
						"You've got %s for finishing this event! (Your balance: %s)",
						plugin.econ.format(r.amount),
						plugin.econ.format(r.balance)));
			} else {
				player.getPlayer().sendMessage(
						String.format("An error occured: %s", r.errorMessage));
			}
		} catch (Exception e) {
			player.sendMessage("[" + ChatColor.RED + "EventsPlus"
					+ ChatColor.WHITE
					+ "] Invalid sign, line #4 is worng, contact server administrator!");
			plugin.debug("HEHE, get error :) ---> " + e.getMessage());
		}

	}

	/**
	 * Parses line index 3 around its last bar. For "I:12|5", lastIndexOf gives 4, so the id is
	 * substring(2, 4) = "12" and the count is substring(5) = "5". With no bar, lastIndexOf is -1,
	 * substring throws, and the invalid sign message is sent.
	 */
	private void GivePlayerItem(Player player, Sign localsign) {
		try {
			// line 4 format: "I:<itemid>|<count>"
			int itemid = Integer.parseInt(localsign
					.getLine(3)
					.substring(2, localsign.getLine(3).lastIndexOf("|")));
			int count = Integer.parseInt(localsign.getLine(3).substring(
					localsign.getLine(3).lastIndexOf("|") + 1,
					localsign.getLine(3).length()));

			plugin.debug("SIGN>>END give to " + player.getName() + " itemid "
					+ itemid + ", count:" + count);

			// The reward goes through the server's give command, run as the console sender in the
			// form give <player> <id> <count>.
			plugin.getServer()
					.dispatchCommand(plugin.getServer().getConsoleSender(),
							"give " + player.getName() + " " + itemid + " " + count);

		} catch (Exception e) {
			player.sendMessage("[" + ChatColor.RED + "EventsPlus"
					+ ChatColor.WHITE
					+ "] Invalid sign, line #4 is worng, contact server administrator!");

			plugin.debug("HEHE, get error :) ---> " + e.getMessage());
		}

	}

	private void BroadcastWin(Player player, String event_name) {
		// Broadcasts only when broadcastwins is set in the plugin configuration. The player name
		// comes before the colour code, so only the rest of the message is yellow.
		if (plugin.Configuration.broadcastwins) {
			plugin.getServer().broadcastMessage(
					player.getName() + ChatColor.YELLOW
							+ " just won a event " + event_name + "!");
		}
	}

}
