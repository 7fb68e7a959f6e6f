/*
 * Drives the PVPBATTLES plug-in through a Console built on a temporary folder, feeding it text
 * lines such as join, chat, tp, block, click, kill and wait, and checks the text that comes back.
 * All console output lands in one in-memory buffer, and run clears it before each batch, so an
 * assertion sees only what its own lines printed. The arena helper sets up the shared starting
 * point: an op who has saved an arena and a lobby, and a player allowed to play. Tests that need
 * more than printed text read the loaded PVPBATTLES object's fields or the config.yml it wrote.
 */
package nl.Quaravan.PVPBATTLES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Each job of the plug-in, run through the stand-in server's console as a server loads it, in a
 * temporary plugins folder.
 */
@SuppressWarnings("deprecation")
public class PVPBATTLESTest {

	/**
	 * JUnit gives each test a fresh folder, so a config.yml saved by one test never reaches the
	 * next, while createSavesTheArena can still reload from the same folder within one test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects every printed line; tests that read it without calling run also see older lines,
	 * such as the enable messages printed in start.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console console;
	private PVPBATTLES plugin;

	@Before
	public void start() throws Exception {
		// The console works under the folder root, which is where the test later looks for
		// PVPBATTLES/config.yml.
		console = new Console(folder.getRoot(), new PrintStream(output, true));
		// The cast lets tests reach the plug-in's own members, such as pvpbLoots, pvpLoc and
		// pvpLobby.
		plugin = (PVPBATTLES) console.load(getClass().getClassLoader());
	}

	/** Runs the console lines and returns what they printed. */
	private String run(String... lines) {
		// Clearing first makes the returned text hold only these lines' output.
		output.reset();
		for (String line : lines) {
			console.run(line);
		}
		return output.toString();
	}

	/** Alice, an op, saves the arena facing yaw 90 and pitch 10, and the lobby; Bob may play. */
	private void arena() {
		// Each tp fixes the exact spot and facing that the next command saves, and later tests
		// look for these strings, e.g. "world 10 65 -5 yaw 90.0 pitch 10.0" for the arena.
		run("join Alice op", "join Bob pvpb.use", "tp Alice world 10 65 -5 90 10", "chat Alice /pvpb create",
				"tp Alice world 1 64 1 180 -20", "chat Alice /pvpb setlobby");
	}

	@Test
	public void startsWithTheDefaultsAndStops() throws Exception {
		// No reset has happened yet, so this is everything printed while start loaded and enabled
		// the plug-in.
		String log = output.toString();
		assertTrue(log.contains("[PVPBATTLES] is enabled!"));
		assertTrue(log.contains("made by [PluginDev42]!"));
		assertTrue(log.contains("the current version is 1.0!"));
		String saved = new String(Files.readAllBytes(new File(folder.getRoot(), "PVPBATTLES/config.yml").toPath()), "UTF-8");
		assertTrue(saved.contains("fifteen: 306") && saved.contains("chest: world"));
		// The loot id is the assertion message, so an id that names no Material is shown when the
		// test fails.
		assertEquals(16, plugin.pvpbLoots.size());
		for (String loot : plugin.pvpbLoots) {
			assertNotNull(loot, Material.getMaterial(Integer.valueOf(loot)));
		}
		// Cleared so the check below sees only what stopping prints.
		output.reset();
		console.stop();
		assertTrue(output.toString().contains("[PVPBATTLES] is disabled!"));
	}

	@Test
	public void showsTheCredits() {
		assertTrue(run("join Bob", "chat Bob /pvpb").contains("[Bob] [PVP BATTLES]: This plugin is made by PluginDev42!"));
		assertTrue(run("console pvpb").contains("[console] [PVP BATTLES]: Only players can use this command!"));
	}

	@Test
	public void listsTheCommands() {
		assertTrue(run("join Bob", "chat Bob /pvpb help").contains("[Bob] /pvpb kits | The kit list command."));
	}

	@Test
	public void listsTheAdminCommands() {
		assertTrue(run("join Alice op", "chat Alice /pvpb admin").contains("[Alice] /pvpb setlobby | The lobby set command."));
	}

	@Test
	public void listsThePermissions() {
		assertTrue(run("join Alice op", "chat Alice /pvpb permissions").contains("[Alice] pvpb.vip | The permission to be an vip."));
	}

	@Test
	public void refusesPlayersWithoutPermission() {
		String out = run("join Bob pvpb.use", "chat Bob /pvpb admin", "chat Bob /pvpb permissions", "chat Bob /pvpb create");
		// Counts matches by splitting: a limit of -1 keeps trailing empty pieces, so three matches
		// give four pieces and 4 - 1 = 3, one refusal per admin command.
		assertEquals(3, out.split("You do not have this permission: pvpb.admin!", -1).length - 1);
		// The brackets are escaped because split reads its argument as a regex.
		assertEquals(3, out.split("\\[Bob\\] /pvpb help", -1).length - 1);
		assertFalse(out.contains("Arena created!"));
		// Dave joins with no permissions, so join is refused while info still answers.
		out = run("join Dave", "chat Dave /pvpb join", "chat Dave /pvpb info");
		assertTrue(out.contains("You do not have this permission: pvpb.use or pvpb.admin!"));
		assertTrue(out.contains("There are 0 player(s)"));
	}

	@Test
	public void countsThePlayersInTheArena() {
		arena();
		assertTrue(run("chat Bob /pvpb join", "chat Alice /pvpb info").contains("[Alice] [PVP BATTLES]: There are 1 player(s) in the PVP BATTLES arena!"));
	}

	@Test
	public void createSavesTheArena() throws Exception {
		arena();
		// A second console on the same folder yields a new plug-in instance that can only know the
		// arena from the saved config.yml; it prints into the same buffer.
		PVPBATTLES restarted = (PVPBATTLES) new Console(folder.getRoot(), new PrintStream(output)).load(getClass().getClassLoader());
		assertEquals("world 10 65 -5 yaw 90.0 pitch 10.0", restarted.pvpLoc("Arena").toString());
	}

	@Test
	public void setlobbySavesTheLobby() {
		assertTrue(run("join Alice op", "tp Alice world 1 64 1 180 -20", "chat Alice /pvpb setlobby").contains("[Alice] [PVP BATTLES]: Lobby has been set!"));
		assertEquals("world 1 64 1 yaw 180.0 pitch -20.0", plugin.pvpLobby("Lobby").toString());
	}

	@Test
	public void joinSendsThePlayerToTheArena() {
		arena();
		String out = run("chat Bob /pvpb join");
		assertTrue(out.contains("Bob teleported to world 10 65 -5 yaw 90.0 pitch 10.0"));
		assertTrue(out.contains("[Alice] [PVP BATTLES]: Bob has joined the PVP BATTLES arena!"));
		assertTrue(out.contains("[Bob] [PVP BATTLES]: Bob has joined the PVP BATTLES arena!"));
		assertTrue(out.contains("Bob list name: Bob (GOLD)"));
		assertTrue(out.contains("Bob hears EXPLODE"));
		assertTrue(out.contains("Bob opened PvPB Kit Selector"));
		assertTrue(out.contains("Bob inventory cleared"));
		assertTrue(out.contains("Bob helmet set to nothing"));
		assertTrue(out.contains("Bob can pick up items: false"));
		assertTrue(out.contains("Bob game mode: ADVENTURE"));
		// A second join must be refused without another teleport.
		out = run("chat Bob /pvpb join");
		assertTrue(out.contains("[Bob] [PVP BATTLES]: Your already in the arena!"));
		assertFalse(out.contains("teleported"));
	}

	@Test
	public void leaveSendsThePlayerToTheLobby() {
		arena();
		assertTrue(run("chat Bob /pvpb leave").contains("[Bob] [PVP BATTLES]: Your not in the arena!"));
		String out = run("chat Bob /pvpb join", "chat Bob /pvpb leave");
		assertTrue(out.contains("[Alice] [PVP BATTLES]: Bob has left the PVP BATTLES arena!"));
		assertTrue(out.contains("[Bob] [PVP BATTLES]: Bob has left the PVP BATTLES arena!"));
		assertTrue(out.contains("Bob teleported to world 1 64 1 yaw 180.0 pitch -20.0"));
		// The output must end with a teleport to 0 64 0, printed after the lobby teleport; the
		// trailing newline comes from println.
		assertTrue(out.endsWith("Bob teleported to world 0 64 0 yaw 0.0 pitch 0.0\n"));
		assertTrue(out.contains("Bob list name: Bob (WHITE)"));
		assertTrue(out.contains("Bob hears BREATH"));
		assertTrue(out.contains("Bob can pick up items: true"));
		assertTrue(out.contains("Bob game mode: SURVIVAL"));
		assertTrue(run("chat Bob /pvpb leave").contains("[Bob] [PVP BATTLES]: Your not in the arena!"));
		assertTrue(run("chat Alice /pvpb join", "chat Bob /pvpb join", "chat Alice /pvpb leave").endsWith("[Alice] [PVP BATTLES]: Bob BETA TEST!\n"));
	}

	@Test
	public void kitAndKitsAnswer() {
		assertTrue(run("join Bob", "chat Bob /pvpb kit").contains("You only can selected a kit when you join the arena."));
		assertTrue(run("chat Bob /pvpb kits").contains("[Bob] [PVP BATTLES]: - THE LIST WILL COME SOON!"));
	}

	@Test
	public void lobbyTeleportsToTheLobby() {
		arena();
		String out = run("chat Bob /pvpb lobby");
		assertTrue(out.contains("Bob teleported to world 1 64 1 yaw 180.0 pitch -20.0"));
		assertTrue(out.contains("[Bob] [PVP BATTLES]: Teleported to the lobby..."));
	}

	@Test
	public void aPvpbSignJoins() {
		arena();
		// Both signs sit on the same block, so the second block line replaces the first; only the
		// wall sign reading [PVPB] may join.
		assertFalse(run("block world 3 64 3 SIGN_POST [SHOP]", "rightclick Bob 3 64 3").contains("has joined"));
		assertTrue(run("block world 3 64 3 WALL_SIGN [PVPB]", "rightclick Bob 3 64 3").contains("Bob has joined the PVP BATTLES arena!"));
	}

	@Test
	public void theKitMenuAnswersAndClears() {
		arena();
		String out = run("chat Bob /pvpb join", "click Bob 0");
		// Checks the order across lines: message, then closing the menu, then the click being
		// cancelled.
		assertTrue(out.contains("[Bob] Coming soon!\nBob closed the inventory\nclick cancelled"));
		out = run("chat Alice /pvpb join", "click Alice 8");
		assertTrue(out.contains("Alice helmet set to nothing\n[Alice] You have cleared you inventory and armor contents!"));
		// Carol holds pvpb.admin but not pvpb.use, so she can join yet is refused at slot 3, and
		// the cancel must be the last line printed.
		out = run("join Carol pvpb.admin", "chat Carol /pvpb join", "click Carol 3");
		assertTrue(out.contains("[Carol] No permission! 'pvpb.use'"));
		assertTrue(out.endsWith("[Carol] No permission! 'pvpb.use'\nclick cancelled\n"));
	}

	@Test
	public void aChestDropsLootAndComesBack() {
		String out = run("join Bob", "block world 5 64 5 CHEST", "rightclick Bob 5 64 5");
		assertTrue(out.contains("block world 5 64 5 yaw 0.0 pitch 0.0 is now AIR"));
		// (?s) lets the dots match newlines, so the dropped-item line may sit anywhere in the
		// output.
		assertTrue(out.matches("(?s).*item dropped: [A-Z_]+ at world 5 64 5.*"));
		// A loot id without a matching Material would show up as null in the drop line.
		assertFalse(out.contains("null"));
		// After 1199 ticks the chest is still gone and one tick later it returns, so it comes back
		// exactly 1200 ticks after the click.
		assertFalse(run("wait 1199").contains("CHEST"));
		assertTrue(run("wait 1").contains("block world 5 64 5 yaw 0.0 pitch 0.0 is now CHEST"));
		// The same chest click in a world other than "world" must neither drop items nor remove
		// the block.
		out = run("world nether", "tp Bob nether 0 64 0", "block nether 5 64 5 CHEST", "rightclick Bob 5 64 5");
		assertFalse(out.contains("item dropped") || out.contains("AIR"));
	}

	@Test
	public void joiningTheServerShowsTheNoticeToPlayers() {
		assertTrue(run("join Bob").contains("[Bob] [PVP BATTLES]: this server is running PVP BATTLES by PluginDev42 !"));
		// Ops and pvpb.admin holders do not get the notice.
		assertFalse(run("join Alice op", "join Carol pvpb.admin").contains("running PVP BATTLES"));
	}

	@Test
	public void aKillInTheArenaSendsToTheLobby() {
		arena();
		String out = run("chat Bob /pvpb join", "kill Bob Alice", "chat Bob /pvpb info");
		// A kill by another player in the arena must replace the death message and drop no
		// experience.
		assertTrue(out.contains("death message: [PVP BATTLES]: Bob has killed by Alice!\ndropped experience: 0"));
		assertTrue(out.contains("Bob teleported to world 1 64 1 yaw 180.0 pitch -20.0"));
		assertTrue(out.contains("There are 0 player(s)"));
		// A death with no killer keeps the default message and 7 experience.
		assertTrue(run("chat Bob /pvpb join", "kill Bob").contains("death message: Bob died\ndropped experience: 7"));
	}

	@Test
	public void quittingInTheArenaWipesAndAnnounces() {
		arena();
		String out = run("chat Bob /pvpb join", "quit Bob", "chat Alice /pvpb info");
		assertTrue(out.contains("Bob inventory cleared\nBob boots set to nothing"));
		assertTrue(out.contains("[broadcast] [PVP BATTLES]: Bob has left the PVP BATTLES arena!"));
		assertTrue(out.contains("There are 0 player(s)"));
	}

	@Test
	public void damageWithTwoInTheArenaShowsBlood() {
		arena();
		// One player in the arena gets no effect; with a second one the blood effect plays at the
		// arena spot where Bob stands.
		assertFalse(run("chat Bob /pvpb join", "damage Bob").contains("effect"));
		assertTrue(run("chat Alice /pvpb join", "damage Bob").contains("effect STEP_SOUND REDSTONE_WIRE at world 10 65 -5"));
	}
}
