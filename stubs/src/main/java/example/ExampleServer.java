// Stand-in for the Minecraft server's part, which can't be had here: it loads the plug-in that
// plugin.yml names, enables it, and plays one player's actions read from standard input.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {

	private static final String ACTIONS = "actions: /<command> [args], wear N, takeoff, hold MATERIAL,"
			+ " set X Y Z MATERIAL, break X Y Z, damage CAUSE AMOUNT";

	public static void main(String[] args) throws Exception {
		Bukkit.setServer(new Server());
		Map<String, Object> description = new Yaml().load(ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only onEnable is called here. A Bukkit server calls onLoad first, when it loads the
		// plug-in, and disables the plug-in when it shuts down, which never happens in this loop.
		plugin.onEnable();

		PluginManager events = Bukkit.getServer().getPluginManager();
		Player player = new Player();
		PlayerInventory inventory = player.getInventory();
		World world = new World(Material.STONE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			int told = player.getMessages().size();
			System.out.println("> " + line.trim());
			try {
				if (w[0].startsWith("/")) {
					PluginCommand command = plugin.getCommand(w[0].substring(1));
					if (command == null) {
						System.out.println("  unknown command");
					} else {
						command.execute(player, w[0].substring(1), Arrays.copyOfRange(w, 1, w.length));
					}
					printTold(player, told);
					for (int slot = 0; slot < 36; slot++) {
						if (inventory.getItem(slot) != null) {
							System.out.println("  slot " + slot + ": " + describe(inventory.getItem(slot)));
						}
					}
				} else if (w[0].equals("wear") && w.length == 2 || w[0].equals("takeoff") && w.length == 1) {
					int slot = w[0].equals("wear") ? Integer.parseInt(w[1]) : -1;
					ItemStack cursor = slot < 0 ? null : inventory.getItem(slot);
					ItemStack helmet = inventory.getHelmet();
					InventoryClickEvent click = new InventoryClickEvent(player, InventoryType.SlotType.ARMOR, 5, cursor, helmet);
					events.callEvent(click);
					if (!click.isCancelled()) {
						// The chosen slot and the helmet swap directly, whereas a real helmet
						// click leaves the old helmet on the player's cursor.
						if (slot >= 0) {
							inventory.setItem(slot, helmet);
							inventory.setHelmet(cursor);
						} else if (helmet != null && inventory.addItem(helmet).isEmpty()) {
							inventory.setHelmet(null);
						}
					}
					printTold(player, told);
					System.out.println("  helmet: " + describe(inventory.getHelmet()));
					for (PotionEffect effect : player.getActivePotionEffects()) {
						System.out.println("  effect: " + effect.getType() + " amplifier " + effect.getAmplifier());
					}
				} else if (w[0].equals("hold") && w.length == 2) {
					player.setItemInHand(new ItemStack(Material.valueOf(w[1].toUpperCase())));
					System.out.println("  holding " + player.getItemInHand().getType());
				} else if (w[0].equals("set") && w.length == 5) {
					block(world, w).setType(Material.valueOf(w[4].toUpperCase()));
					System.out.println("  set");
				} else if (w[0].equals("break") && w.length == 4) {
					Block block = block(world, w);
					BlockBreakEvent breaking = new BlockBreakEvent(block, player);
					events.callEvent(breaking);
					if (!breaking.isCancelled()) {
						block.breakNaturally();
					}
					Location at = block.getLocation();
					int air = 0;
					for (int x = -1; x <= 1; x++) {
						for (int y = -1; y <= 1; y++) {
							for (int z = -1; z <= 1; z++) {
								Block near = world.getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
								air += near.getType() == Material.AIR ? 1 : 0;
							}
						}
					}
					printTold(player, told);
					System.out.println("  " + air + " of the 27 blocks around it are air");
				} else if (w[0].equals("damage") && w.length == 3) {
					EntityDamageEvent damage = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(w[1].toUpperCase()));
					// The amount is only printed and handlers never see it, whereas a Bukkit
					// damage event carries damage that handlers can read and change.
					double amount = Double.parseDouble(w[2]);
					events.callEvent(damage);
					printTold(player, told);
					System.out.println(damage.isCancelled() ? "  damage cancelled" : "  took " + amount + " damage");
				} else {
					System.out.println("  " + ACTIONS);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("  " + ACTIONS);
			}
		}
	}

	private static Block block(World world, String[] w) {
		return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}

	private static void printTold(Player player, int from) {
		for (String message : player.getMessages().subList(from, player.getMessages().size())) {
			System.out.println("  told: " + message);
		}
	}

	private static String describe(ItemStack item) {
		if (item == null) {
			return "empty";
		}
		ItemMeta meta = item.getItemMeta();
		return item.getType() + ", durability " + item.getDurability() + ", \"" + meta.getDisplayName() + "\""
				+ (meta instanceof SkullMeta ? ", owner " + ((SkullMeta) meta).getOwner() : "");
	}
}
