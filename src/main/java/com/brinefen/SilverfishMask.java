/*
 * Adds an area-mining power to a named player-head helmet and sends chat notices when it is put on
 * or taken off. While a player wears a helmet whose display name matches the Silverfish Mask IV
 * text exactly, colour codes included, a block broken with a diamond pickaxe also breaks the 3x3x3
 * cube around it. The two click handlers act only on the helmet slot. One inspects the item on the
 * cursor going in, and the other inspects the item already there.
 */
package com.brinefen;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SilverfishMask implements Listener {

	private Main main;

	public SilverfishMask(Main main) {
		this.main = main;

	}

	/**
	 * Skips breaks that an earlier handler cancelled. The empty first branch covers a missing
	 * helmet or one without a display name, so the name lookups below never run on missing meta.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onSilverfish4(BlockBreakEvent e) {

		if (e.getPlayer().getEquipment().getHelmet() == null || !e.getPlayer().getEquipment().getHelmet().hasItemMeta()
				|| !e.getPlayer().getEquipment().getHelmet().getItemMeta().hasDisplayName()) {

		} else if (e.getPlayer().getItemInHand().getType() == Material.DIAMOND_PICKAXE) {

			if (!(e.getPlayer().getEquipment().getHelmet().getItemMeta().getDisplayName())
					.equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV")) {
				return;
			} else {

				Location blockPos = e.getBlock().getLocation();
				// With r = 1 each axis runs from -1 to 1, giving 3 x 3 x 3 = 27 positions, and the
				// mined block is one of them.
				int r = 1;
				for (int x = (r * -1); x <= r; x++) {
					for (int y = (r * -1); y <= r; y++) {
						for (int z = (r * -1); z <= r; z++) {
							Block b = blockPos.getWorld().getBlockAt(blockPos.getBlockX() + x,
									blockPos.getBlockY() + y, blockPos.getBlockZ() + z);
							// the first obsidian block stops the rest of the area break, and bedrock is
							// left in place
							if (!(b.getType() == Material.OBSIDIAN) && b.getType() != Material.BEDROCK) {
								// breakNaturally drops items without raising its own
								// BlockBreakEvent, so this handler does not run again for these
								// blocks.
								b.breakNaturally();
							} else if (b.getType() == Material.OBSIDIAN) {
								// Blocks already broken earlier in the x, y, z order stay broken.
								return;
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onSilverfishMask(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Silverfish");
		sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			// Raw slot 5 is the helmet slot of the player's own inventory view.
			if (e.getRawSlot() == 5) {
				if (e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& (e.getCursor().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV")) {
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());
					e.setCancelled(false);
				}

			}

		}
	}

	@EventHandler
	public void onSilverfishTakeOff(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Silverfish");
		sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {

				// This checks the item already in the slot, which is the one a click lifts out.
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& (e.getCurrentItem().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV")) {
					e.setCancelled(false);
					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName());

				}
			}

		}
	}

}
