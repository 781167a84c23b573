/*
 * Tests the plug-in's givemehead command and its mask listeners against the Bukkit stubs, with no
 * real server. Each test starts from a fresh Server, a newly enabled Main and an empty Player, all
 * held in fields the helpers share. Standard error is captured before each test and must stay
 * empty after it, because the stub PluginManager writes a line there whenever a handler throws.
 * The helpers stand in for a server: command runs the registered executor, call fires an event and
 * reports whether it ended cancelled, and wear and takeOff fire a helmet-slot click before
 * changing the helmet.
 */
package com.brinefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Drives the plug-in as a server joins it: enabled from Main, then commands and events only. */
class MasksTest {

	/**
	 * Replaced on every enable(), which some tests call again partway through.
	 */
	private Main main;
	private Player player;
	/**
	 * Kept so noHandlerThrew can restore the real stream before it asserts.
	 */
	private final PrintStream stderr = System.err;
	/**
	 * Collects the one-line reports that PluginManager.callEvent prints when a handler throws.
	 */
	private final ByteArrayOutputStream reported = new ByteArrayOutputStream();

	/** Another plug-in that cancels every break and every damage first. */
	public static class Protection implements Listener {
		/**
		 * LOWEST priority sorts this handler ahead of any the plug-in registers, so the plug-in
		 * only ever sees events that are already cancelled.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void onBreak(BlockBreakEvent e) {
			e.setCancelled(true);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void onDamage(EntityDamageEvent e) {
			e.setCancelled(true);
		}
	}

	@BeforeEach
	void catchReports() {
		// Autoflush makes each report land in the buffer as soon as it is printed.
		System.setErr(new PrintStream(reported, true));
	}

	@AfterEach
	void noHandlerThrew() {
		System.setErr(stderr);
		// An empty buffer means no handler threw during the test.
		assertEquals("", reported.toString());
	}

	@BeforeEach
	void enable() {
		// A new Server brings a new PluginManager, so listeners from an earlier enable() no longer
		// receive events.
		Bukkit.setServer(new Server());
		main = new Main();
		main.onEnable();
		player = new Player();
	}

	private boolean command(String... args) {
		// Goes through PluginCommand.execute, so a false result also sends the usage line to the
		// player.
		return main.getCommand("givemehead").execute(player, "givemehead", args);
	}

	private ItemStack give(String name) {
		command(name);
		// Slot 0 holds the new mask only if it was empty before, which is why the swap test clears
		// it between two gives.
		return player.getInventory().getItem(0);
	}

	private boolean call(Event event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		// The flag is read after every registered handler has run.
		return event.isCancelled();
	}

	/** Puts the item on with a click on the helmet slot, as the server does when it stands. */
	private void wear(ItemStack item) {
		// The click fires while the old helmet is still on, so handlers see the old helmet as the
		// current item and the new one as the cursor. Raw slot 5 with slot type ARMOR is the
		// helmet click these tests use.
		call(new InventoryClickEvent(player, SlotType.ARMOR, 5, item, player.getInventory().getHelmet()));
		player.getInventory().setHelmet(item);
	}

	private void takeOff() {
		// A null cursor marks a click that takes the helmet off and puts nothing on.
		call(new InventoryClickEvent(player, SlotType.ARMOR, 5, null, player.getInventory().getHelmet()));
		player.getInventory().setHelmet(null);
	}

	private PotionEffect effect(PotionEffectType type) {
		for (PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType() == type) {
				return effect;
			}
		}
		// Null when the player has no effect of that type, so a following getAmplifier() call
		// would throw.
		return null;
	}

	@Test
	void enableRegistersTheSixListenersAndTheCommand() {
		for (String name : new String[] { "IG", "Horse", "Chicken", "Silverfish", "Silverfish2", "Wither" }) {
			// Re-enabling for each name resets the server and the player, so every count below
			// starts from zero.
			enable();
			wear(give(name));
			// Exactly one equip message shows that a listener reacted to this mask, and that it
			// was registered only once.
			assertEquals(1, player.getMessages().stream().filter(m -> m.contains("You have equiped a")).count(), name);
		}
	}

	@Test
	void noArgumentListsNamesThatAreEachAccepted() {
		assertTrue(command());
		String list = player.getMessages().get(0);
		assertTrue(list.startsWith("\u00a7a/givemehead <"), list);
		// Takes the text between < and > and splits it on commas. trim drops the space after each
		// comma, so "<IG, IG2" gives "IG" and "IG2".
		for (String name : list.substring(list.indexOf('<') + 1, list.indexOf('>')).split(",")) {
			assertTrue(command(name.trim()), name);
		}
	}

	@ParameterizedTest
	@CsvSource({ "iG, Iron Golem Mask, IV, GolemSkinHolder, Receiving the Iron Golem 4 Mask",
			"ig2, Iron Golem Mask, V, GolemSkinHolder, Receiving the Iron Golem 5 Mask",
			"HORSE, Horse Mask, IV, HorseSkinHolder, Receiving the Horse 4 Mask",
			"horse2, Horse Mask, V, HorseSkinHolder, Receiving the Horse 5 Mask",
			"Chicken, Chicken Mask, IV, MHF_Chicken,", "CHICKEN2, Chicken Mask, V, MHF_Chicken,",
			"SilverFish, Silverfish Mask, IV, MHF_Silverfish,", "silverfish2, Silverfish Mask, V, MHF_Silverfish,",
			"wither, Wither Mask, IV, MHF_Wither,", "Wither2, Wither Mask, V, MHF_Wither," })
	void eachNameGivesItsMask(String name, String kind, String tier, String owner, String receiving) {
		assertTrue(command(name));
		ItemStack mask = player.getInventory().getItem(0);
		assertEquals(Material.SKULL_ITEM, mask.getType());
		assertEquals(3, mask.getDurability());
		assertEquals("\u00a7b" + kind + " \u00a76" + tier, mask.getItemMeta().getDisplayName());
		assertEquals(owner, ((SkullMeta) mask.getItemMeta()).getOwner());
		assertNull(player.getInventory().getItem(1));
		// JUnit reads an empty CSV field as null, so the Chicken, Silverfish and Wither rows
		// expect no message at all.
		assertEquals(receiving == null ? Arrays.asList() : Arrays.asList("\u00a7a" + receiving), player.getMessages());
	}

	@Test
	void unknownNameOrTwoArgumentsShowTheUsageAndGiveNothing() {
		// An unknown name returns false, and the stub then sends the usage line.
		assertFalse(command("Creeper"));
		assertFalse(command("IG", "IG2"));
		// The usage line carries no colour code, unlike the list that a command with no argument
		// sends.
		String usage = "/givemehead <IG, IG2, Horse, Horse2, Chicken, Chicken2, Silverfish, Silverfish2, Wither, Wither2>";
		assertEquals(Arrays.asList(usage, usage), player.getMessages());
		assertNull(player.getInventory().getItem(0));
	}

	@Test
	void fullInventoryGivesNothing() {
		// All 36 slots are filled, so the command still succeeds but no slot may change.
		for (int slot = 0; slot < 36; slot++) {
			player.getInventory().setItem(slot, new ItemStack(Material.STONE));
		}
		assertTrue(command("wither"));
		for (int slot = 0; slot < 36; slot++) {
			assertEquals(Material.STONE, player.getInventory().getItem(slot).getType());
		}
	}

	@ParameterizedTest
	@CsvSource({ "IG, Iron Golem Mask, IV, HEALTH_BOOST, 3", "IG2, Iron Golem Mask, V, HEALTH_BOOST, 4",
			"Horse, Horse Mask, IV, SPEED, 1", "Horse2, Horse Mask, V, SPEED, 2",
			"Silverfish2, Silverfish Mask, V, FAST_DIGGING, 1", "Wither, Wither Mask, IV, INCREASE_DAMAGE, 0",
			"Wither2, Wither Mask, V, INCREASE_DAMAGE, 1" })
	void potionMaskGivesItsEffectOnlyWhileWorn(String name, String kind, String tier, PotionEffectType type, int amplifier) {
		ItemStack mask = give(name);
		String display = "\u00a7b" + kind + " \u00a76" + tier;
		player.getMessages().clear();

		// Raw slot 6 of the armour and raw slot 5 of a container must both be ignored. Only slot
		// type ARMOR together with raw slot 5 counts as the helmet.
		call(new InventoryClickEvent(player, SlotType.ARMOR, 6, mask, null));
		call(new InventoryClickEvent(player, SlotType.CONTAINER, 5, mask, null));
		assertTrue(player.getActivePotionEffects().isEmpty(), "a click outside the helmet slot");
		assertTrue(player.getMessages().isEmpty());

		wear(mask);
		assertEquals(Arrays.asList("\u00a7aYou have equiped a " + display), player.getMessages());
		assertEquals(1, player.getActivePotionEffects().size());
		// Amplifiers count from 0, so the IG row's 3 means the effect is at level 4.
		assertEquals(amplifier, effect(type).getAmplifier());

		takeOff();
		assertEquals("\u00a7aYou have unequiped a " + display, player.getMessages().get(1));
		// Only the equip and unequip messages of this one mask may appear.
		assertEquals(2, player.getMessages().size(), "the other tier stays silent");
		assertTrue(player.getActivePotionEffects().isEmpty());
	}

	@ParameterizedTest
	@CsvSource({ "IG, IG2, HEALTH_BOOST", "Horse, Horse2, SPEED", "Wither, Wither2, INCREASE_DAMAGE",
			"Silverfish2, Silverfish2, FAST_DIGGING" })
	void swappingMasksInOneClickKeepsTheNewEffect(String four, String five, PotionEffectType type) {
		ItemStack first = give(four);
		// Emptying slot 0 lets the second give land there as well.
		player.getInventory().setItem(0, null);
		ItemStack second = give(five);
		wear(first);
		int amplifier = effect(type).getAmplifier();
		// One click takes off the first mask and puts on the second. The Silverfish2 row wears the
		// same mask twice.
		wear(second);
		assertEquals(1, player.getActivePotionEffects().size(), five);
		// The stub Player keeps one effect per type. If the handler removed the old mask's effect
		// after adding the new one, nothing of that type would remain and effect() would return
		// null.
		wear(first);
		assertEquals(amplifier, effect(type).getAmplifier(), four);
	}

	@Test
	void plainItemInTheHelmetSlotDoesNothing() {
		ItemStack unnamed = new ItemStack(Material.SKULL_ITEM);
		// Setting the meta back makes hasItemMeta true while the skull still has no display name.
		unnamed.setItemMeta(unnamed.getItemMeta());
		wear(new ItemStack(Material.STONE));
		wear(unnamed);
		player.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
		// Index -1 places no obsidian. The break event alone never turns a block to air, so cube
		// block 0 stays stone.
		assertEquals(Material.STONE, breakInStone(-1).get(0));
		takeOff();
		assertTrue(player.getMessages().isEmpty());
		assertTrue(player.getActivePotionEffects().isEmpty());
	}

	@ParameterizedTest
	@ValueSource(strings = { "chicken", "chicken2" })
	void chickenMaskCancelsFallDamageOnly(String name) {
		ItemStack mask = give(name);
		player.getMessages().clear();
		wear(mask);
		assertEquals("\u00a7aYou have equiped a " + mask.getItemMeta().getDisplayName(), player.getMessages().get(0));
		assertTrue(call(new EntityDamageEvent(player, DamageCause.FALL)));
		assertFalse(call(new EntityDamageEvent(player, DamageCause.FIRE)));
		// A FALL event on an entity that is not a Player must stay uncancelled.
		assertFalse(call(new EntityDamageEvent(new Entity(), DamageCause.FALL)), "not a player");
	}

	@Test
	void fallDamageStandsWithoutAChickenMask() {
		assertFalse(call(new EntityDamageEvent(player, DamageCause.FALL)), "no helmet");
		// A bare skull with no meta set.
		player.getInventory().setHelmet(new ItemStack(Material.SKULL_ITEM));
		assertFalse(call(new EntityDamageEvent(player, DamageCause.FALL)), "no meta");
		ItemStack unnamed = new ItemStack(Material.SKULL_ITEM);
		unnamed.setItemMeta(unnamed.getItemMeta());
		player.getInventory().setHelmet(unnamed);
		assertFalse(call(new EntityDamageEvent(player, DamageCause.FALL)), "no name");
		player.getInventory().setHelmet(give("IG"));
		assertFalse(call(new EntityDamageEvent(player, DamageCause.FALL)), "another mask");
		Bukkit.getServer().getPluginManager().registerEvents(new Protection(), main);
		// The cancel now comes from Protection, which runs first. The plug-in must not clear it.
		assertTrue(call(new EntityDamageEvent(player, DamageCause.FALL)), "cancelled by another plug-in");
	}

	/** Breaks the block at 0 10 0 of a stone world; returns the 3x3x3 cube around it in x, y, z order. */
	private List<Material> breakInStone(int obsidianIndex) {
		// Index -1 leaves the whole cube stone.
		return breakInStone(obsidianIndex, Material.OBSIDIAN);
	}

	private List<Material> breakInStone(int index, Material placed) {
		World world = new World(Material.STONE);
		List<Block> cube = new ArrayList<>();
		// Index = (x+1)*9 + (y-9)*3 + (z+1). The broken block (0,10,0) is index 13, and index 14
		// is (0,10,1).
		for (int x = -1; x <= 1; x++) {
			for (int y = 9; y <= 11; y++) {
				for (int z = -1; z <= 1; z++) {
					cube.add(world.getBlockAt(x, y, z));
				}
			}
		}
		if (index >= 0) {
			cube.get(index).setType(placed);
		}
		// Only the event is fired, with no breakNaturally afterwards, so any air in the cube must
		// come from the plug-in's handler.
		call(new BlockBreakEvent(world.getBlockAt(0, 10, 0), player));
		List<Material> types = new ArrayList<>();
		cube.forEach(block -> types.add(block.getType()));
		return types;
	}

	@ParameterizedTest
	@ValueSource(strings = { "silverfish", "silverfish2" })
	void silverfishMaskMinesTheCubeUpToTheFirstObsidian(String name) {
		ItemStack mask = give(name);
		String display = mask.getItemMeta().getDisplayName();
		player.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
		// Arrays.asList over a 27-element array gives a fixed-size list of nulls, which replaceAll
		// then turns into stone.
		List<Material> stone = Arrays.asList(new Material[27]);
		stone.replaceAll(type -> Material.STONE);
		assertEquals(stone, breakInStone(-1), "no mask");

		player.getMessages().clear();
		wear(mask);
		assertEquals(Arrays.asList("\u00a7aYou have equiped a " + display), player.getMessages());
		assertTrue(breakInStone(-1).stream().allMatch(type -> type == Material.AIR));
		// With obsidian at index 14, blocks 0 to 13 end up as air, block 14 stays obsidian and
		// blocks 15 to 26 stay stone, following cube order.
		List<Material> stopped = breakInStone(14);
		for (int i = 0; i < 27; i++) {
			assertEquals(i < 14 ? Material.AIR : i == 14 ? Material.OBSIDIAN : Material.STONE, stopped.get(i), "block " + i);
		}

		// Bedrock at index 0 stays in place, and mining still clears the other 26 blocks.
		List<Material> bedrock = breakInStone(0, Material.BEDROCK);
		assertEquals(Material.BEDROCK, bedrock.get(0));
		assertTrue(bedrock.subList(1, 27).stream().allMatch(type -> type == Material.AIR));

		// Any tool other than the diamond pickaxe leaves the cube untouched.
		player.setItemInHand(new ItemStack(Material.STONE));
		assertEquals(stone, breakInStone(-1), "another tool");
		player.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
		Bukkit.getServer().getPluginManager().registerEvents(new Protection(), main);
		// Protection cancels the break before the mask handler runs, so every block stays stone.
		assertEquals(stone, breakInStone(-1), "a break that another plug-in cancelled");

		takeOff();
		assertEquals("\u00a7aYou have unequiped a " + display, player.getMessages().get(1));
	}
}
