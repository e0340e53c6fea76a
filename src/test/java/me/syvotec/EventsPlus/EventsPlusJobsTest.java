/*
 * Drives the built plug-in end to end. Each test feeds input lines to a StandInServer rooted in
 * its own JUnit temporary folder, then checks what was printed and the files under
 * plugins/EventsPlus. run loads target/classes, so the plug-in must be compiled there before these
 * tests run. run handles the lines in order and stops the server so onDisable runs, then returns
 * everything printed. RACE and COURSE are shared input prefixes, and raceFile writes an event file
 * before the server starts.
 */
package me.syvotec.EventsPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each job run as a server owner runs it: the stand-in server loads the built plug-in and reads lines. */
public class EventsPlusJobsTest {
	/**
	 * tp puts alex at 5 70 5 before create, so the event's stored position is 5.0 70.0 5.0, which
	 * the join, random and flags tests look for.
	 */
	private static final String RACE = "op alex\nalex tp 5 70 5\nalex /events create race\n";
	/** Start at 1 64 0, CH1 at 2 64 0, End paying 50 at 3 64 0; one checkpoint needed. */
	private static final String COURSE = RACE + "alex /events set race chCount 1\nalex sign 1 64 0 [Events]|race|Start|\n"
			+ "alex sign 2 64 0 [Events]|race|CH1|\nalex sign 3 64 0 [Events]|race|End|M:50\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A fresh server per call, so players, balances and placed signs start empty; only files in
	 * the temporary folder last beyond one call.
	 */
	private String run(String lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(tmp.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		// A class folder rather than a jar, so plugin.yml must be among the built resources.
		server.load(new File("target/classes"));
		// An empty input gives a single empty line, which handle ignores because it has fewer than
		// two words.
		for (String line : lines.split("\n")) {
			server.handle(line);
		}
		// Needed before reading output or files that onDisable writes, such as the session log.
		server.stop();
		return bytes.toString("UTF-8");
	}

	/**
	 * Paths are relative to the data folder that load creates as plugins/ plus the plug-in name
	 * under the server folder.
	 */
	private File file(String path) {
		return new File(tmp.getRoot(), "plugins/EventsPlus/" + path);
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
	}

	/** Events/race.yml as a server owner edits it: no checkpoints, and the two flags that no command sets. */
	private void raceFile(boolean onlyonestart, boolean onlyonewinner) {
		// Matches what create leaves behind, a folder Events/race next to Events/race.yml, so
		// profile files have a folder to go into.
		file("Events/race").mkdirs();
		EventPlus2 event = new EventPlus2();
		// With checkpoints off, the course in onlyOneStartAndOnlyFirstWinner has only Start and
		// End signs for bob to win on.
		event.Checkpointevent = false;
		event.onlyonestart = onlyonestart;
		event.onlyonewinner = onlyonewinner;
		new EventPlusLoader().SaveEP(file("Events/race.yml").getPath(), event);
	}

	/**
	 * Counts non-overlapping literal occurrences, with Pattern.quote keeping ] and | literal. The
	 * -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a]b]" splits
	 * into "a", "b", "" and gives 2.
	 */
	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableWritesConfigDefaults() throws Exception {
		// Empty input means only enable and disable run, which is enough for config.yml to be
		// written.
		run("");
		String config = read("config.yml");
		assertTrue(config.contains("economy_plugin: iConomy"));
		assertTrue(config.contains("debug: false"));
		assertTrue(config.contains("broadcast_wins: true"));
	}

	@Test
	public void stopWritesLog() throws Exception {
		run("");
		String log = read("eventspluslog.log");
		// StandInServer's constructor registers Vault ahead of the loaded plug-in, so Vault is
		// listed first; 1.0 is the version from plugin.yml.
		assertTrue(log.contains("Plugins: Vault[stand-in], EventsPlus[1.0], "));
		assertTrue(log.endsWith("END OF SESSION (SERVER STOP)--------------------------"));
	}

	@Test
	public void invalidCommandSendsHelp() throws Exception {
		// Sent from the console. A bare /events and an unknown sub-command both count as invalid,
		// and each sends the help once, so both texts appear twice.
		String out = run("console /events\nconsole /events dance");
		assertEquals(2, count(out, "] Invalid command!"));
		assertEquals(2, count(out, "/events join <name>"));
	}

	@Test
	public void createWritesEventWherePlayerStands() throws Exception {
		String out = run(RACE);
		assertTrue(out.contains("Flags: onlyonestart = false"));
		assertTrue(file("Events/race").isDirectory());
		String event = read("Events/race.yml");
		assertTrue(event.contains("creator: alex"));
		assertTrue(event.contains("x: 5.0"));
	}

	@Test
	public void joinTeleportsToEvent() throws Exception {
		// Lines run in order, so the join comes after RACE created race; nope and a missing name
		// give the two errors.
		String out = run(RACE + "bob /events join race\nbob /events join nope\nbob /events join");
		assertTrue(out.contains("bob teleported to world 5.0 70.0 5.0"));
		assertTrue(out.contains("to bob: [§cEventsPlus§f] This event does not exists!"));
		assertTrue(out.contains("to bob: [§cEventsPlus§f] You must specify event name!"));
	}

	@Test
	public void randomJoinsAnEvent() throws Exception {
		// The first random runs before any event exists and fails. After RACE, race.yml is the
		// only event file, so the second random must pick it.
		String out = run("bob /events random\n" + RACE + "bob /events random");
		assertTrue(out.contains("This event does not exists!"));
		assertTrue(out.contains("bob teleported to world 5.0 70.0 5.0"));
	}

	@Test
	public void flagsShowsEvent() throws Exception {
		String out = run(RACE + "bob /events flags race");
		// A freshly created event with no flags set shows 4 needed checkpoints and checkpoints on.
		assertTrue(out.contains("Join cost: 0§f | §6Needed checkpoints: 4"));
		assertTrue(out.contains("Creator: §falex"));
		assertTrue(out.contains("Checkpoints: §ftrue"));
		assertTrue(out.contains("Onetry: §ffalse"));
		assertTrue(out.contains("Only one start: §ffalse"));
		assertTrue(out.contains("Only first winner: §ffalse"));
		assertTrue(out.contains("Position: §fLocation{world=world,x=5.0,y=70.0,z=5.0"));
	}

	@Test
	public void setSavesFlags() throws Exception {
		// cost 10, chCount 2 and chUsing false take effect. A non-numeric count, an unknown flag,
		// an unknown event and a missing value each give their own error, and the final flags line
		// shows only the accepted values.
		String out = run(RACE + "alex /events set race cost 10\nalex /events set race chCount 2\n"
				+ "alex /events set race chUsing false\nalex /events set race chCount x\nalex /events set race dance 1\n"
				+ "alex /events set nope cost 1\nalex /events set race cost\nalex /events flags race");
		assertTrue(out.contains("Join cost: 10§f | §6Needed checkpoints: 2"));
		assertTrue(out.contains("Checkpoints: §ffalse"));
		assertTrue(out.contains("You must enter a numer!"));
		assertTrue(out.contains("Invalid flag!"));
		assertTrue(out.contains("This event does not exists!"));
		assertTrue(out.contains("Invalid syntax!"));
	}

	@Test
	public void infoAnswers() throws Exception {
		assertTrue(run("bob /events info").contains("to bob: I'm sorry but this is still not completed."));
	}

	@Test
	public void removeDeletesEvent() throws Exception {
		// bob is not an op, so his remove is refused and his first join still teleports. alex's
		// remove then deletes both race.yml and the race folder, so bob's second join fails.
		String out = run(RACE + "bob /events remove race\nbob /events join race\nalex /events remove race\nbob /events join race");
		assertTrue(out.contains("to bob: [§cEventsPlus§f] You don't have rights to use this command!"));
		assertTrue(out.contains("bob teleported to world"));
		assertTrue(out.contains("Event race was removed!"));
		assertTrue(out.contains("to bob: [§cEventsPlus§f] This event does not exists!"));
		assertFalse(file("Events/race").exists() || file("Events/race.yml").exists());
	}

	@Test
	public void removeprofileLetsPlayerPlayAgain() throws Exception {
		// bob only clicks Start, which leaves bob.yml. alex finishes once for 50, removeprofile
		// clears his profile, and a second run through pays again: 50 + 50 = 100.
		String out = run(COURSE + "bob click 1 64 0\nalex click 1 64 0\nalex click 2 64 0\nalex click 3 64 0\n"
				+ "alex /events removeprofile race alex\nalex click 1 64 0\nalex click 2 64 0\nalex click 3 64 0");
		assertTrue(out.contains("Player alex was removed from event race!"));
		assertTrue(out.contains("to alex: You've got 50.00 for finishing this event! (Your balance: 100.00)"));
		assertTrue(file("Events/race/bob.yml").exists());
	}

	@Test
	public void eventSignsAreForOpsOnly() throws Exception {
		// bob is not an op, so his Start sign at 2 64 0 is refused, and clicking it later must not
		// start the event for him.
		String out = run(RACE + "alex sign 1 64 0 [Events]|race|Start|\nbob sign 2 64 0 [Events]|race|Start|\nbob click 2 64 0");
		assertTrue(out.contains("to alex: [§aEventsPlus§f] Event sign created!"));
		assertTrue(out.contains("to bob: [§cEventsPlus§f] You don't have rights to create event signs!"));
		assertFalse(out.contains("to bob: [§aEventsPlus§f] Good luck!"));
	}

	@Test
	public void startPaysCost() throws Exception {
		// With checkpoints off: End before Start pays nothing, Start costs 0, and End pays 50. A
		// second End only reports the earlier win. After cost becomes 10, alex's Start takes him
		// from 50 to 40, while bob, at 0, is refused.
		String out = run(RACE + "alex /events set race chUsing false\nalex sign 1 64 0 [Events]|race|Start|\n"
				+ "alex sign 2 64 0 [Events]|race|End|M:50\nalex click 2 64 0\nalex click 1 64 0\nalex click 2 64 0\n"
				+ "alex click 2 64 0\nalex /events set race cost 10\nalex click 1 64 0\nbob click 1 64 0\nbob click 2 64 0");
		assertTrue(out.contains("to alex: You've got 50.00 for finishing this event! (Your balance: 50.00)"));
		assertEquals(1, count(out, "You've got"));
		assertTrue(out.contains("to alex: [§cEventsPlus§f] You won this event one time!"));
		assertTrue(out.contains("to alex: [§aEventsPlus§f] Good luck!"));
		assertTrue(out.contains("to alex: You payed 10.00 for starting this event. (Your balance: 40.00)"));
		assertTrue(out.contains("to bob: An error occured: Insufficient funds"));
		assertTrue(read("Events/race/alex.yml").contains("playing: true"));
	}

	@Test
	public void checkpointIsMarkedOnce() throws Exception {
		// bob.yml holds a flow sequence that is never closed, so it is not valid YAML. bob's click
		// must neither mark him nor rewrite the file.
		file("Events/race").mkdirs();
		Files.write(file("Events/race/bob.yml").toPath(), "user: [true\n".getBytes(StandardCharsets.UTF_8));
		// alex clicks CH1 twice, but the mark message must appear only once.
		String out = run(RACE + "alex sign 1 64 0 [Events]|race|CH1|\nalex click 1 64 0\nalex click 1 64 0\nbob click 1 64 0");
		assertEquals(1, count(out, "Marked on checkpoint 1!"));
		assertTrue(read("Events/race/alex.yml").contains("CH1: true"));
		assertEquals("user: [true\n", read("Events/race/bob.yml"));
	}

	@Test
	public void endPaysFirstWinOnce() throws Exception {
		// The CH1 and first End clicks come before Start, giving the not-playing message. Of the
		// three End clicks, only one may pay 50; a repeat finish gets the one-time-win notice
		// instead.
		String out = run(COURSE + "alex click 2 64 0\nalex click 3 64 0\nalex click 1 64 0\nalex click 3 64 0\nalex click 3 64 0");
		assertTrue(out.contains("You are not playing this event! You probably not clicked on Start sign."));
		assertEquals(1, count(out, "You've got 50.00 for finishing this event!"));
		assertTrue(out.contains("broadcast: alex§e just won a event race!"));
		assertTrue(out.contains("You won this event one time!"));
	}

	@Test
	public void endNeedsCheckpointCount() throws Exception {
		// chCount goes up to 2 and CH2 is added at 4 64 0. The End after only CH1 is refused, and
		// the End after CH2 pays, so 50 is paid once.
		String out = run(COURSE + "alex /events set race chCount 2\nalex sign 4 64 0 [Events]|race|CH2|\n"
				+ "alex click 1 64 0\nalex click 2 64 0\nalex click 3 64 0\nalex click 4 64 0\nalex click 3 64 0");
		assertTrue(out.contains("You wasn't been on all checkpoints!"));
		assertEquals(1, count(out, "You've got 50.00"));
	}

	@Test
	public void onlyOneStartAndOnlyFirstWinner() throws Exception {
		// race.yml exists before the server starts, and its Start and End signs are placed without
		// create. bob wins, his second Start is his refused only try, and carl's End is refused
		// because bob already won.
		raceFile(true, true);
		String out = run("op alex\nalex sign 1 64 0 [Events]|race|Start|\nalex sign 2 64 0 [Events]|race|End|M:50\n"
				+ "bob click 1 64 0\nbob click 2 64 0\nbob click 1 64 0\ncarl click 1 64 0\ncarl click 2 64 0");
		assertTrue(out.contains("to bob: You've got 50.00"));
		assertTrue(out.contains("to bob: [§cEventsPlus§f] You have already used your only try on this event!"));
		assertTrue(out.contains("to carl: [§cEventsPlus§f] You are not the first winner!"));
		// The winner's name is written back into race.yml, so the file is read again after the
		// server stopped.
		assertEquals("bob", new EventPlusLoader().loadObject(file("Events/race.yml").getPath()).winner);
	}

	@Test
	public void rewardLineForms() throws Exception {
		String out = run(RACE + "alex /events set race chUsing false\nalex sign 1 64 0 [Events]|race|End|I:264|3\n"
				+ "alex sign 2 64 0 [Events]|race|End|X:1\nalex sign 3 64 0 [Events]|race|End|I:abc\nalex sign 4 64 0 [Events]|race|Start|\n"
				+ "alex click 4 64 0\nalex click 1 64 0\nbob click 4 64 0\nbob click 2 64 0\ncarl click 4 64 0\ncarl click 3 64 0");
		assertTrue(out.contains("console runs: give alex 264 3"));
		assertEquals(2, count(out, "Invalid sign, line #4 is worng"));
	}

	@Test
	public void signsForUnknownEventOrCommandAreAnswered() throws Exception {
		// nope names no event and Jump is no sign command; each gets its own message.
		String out = run(RACE + "alex sign 1 64 0 [Events]|nope|Start|\nalex sign 2 64 0 [Events]|race|Jump|\n"
				+ "alex click 1 64 0\nalex click 2 64 0");
		assertTrue(out.contains("to alex: [§aEventsPlus§f] This event does not exists!"));
		assertTrue(out.contains("to alex: [§aEventsPlus§f] Bad Sign!"));
	}

	@Test
	public void debugBroadcastsDebugLines() throws Exception {
		// The data folder and a config.yml holding only debug: true exist before the server
		// starts, so the plug-in starts in debug mode.
		file("").mkdirs();
		Files.write(file("config.yml").toPath(), "debug: true\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(run("bob /events join race").contains("broadcast: [EventsPlus] [Debug]onCommand>> 0:join 1: race"));
	}
}
