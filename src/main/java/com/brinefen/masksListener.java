/*
 * Grants a Health Boost effect while an Iron Golem Mask is worn, driven by inventory clicks on the
 * helmet slot. Tiers IV and V each pair a put-on handler with a take-off handler. The put-on
 * handler matches the cursor item and adds the boost, and the take-off handler matches the item
 * already in the slot and removes it. Take-off handlers run at LOW, ahead of the default-priority
 * put-on handlers, so a single click that swaps tiers clears the old boost before the new one is
 * applied.
 */
package com.brinefen;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class masksListener implements Listener {

	private Main main;

	public masksListener(Main main) {
		this.main = main;

	}

	@EventHandler
	public void onIGMaskOn(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		// The owner name only shapes this skull; which item counts as the mask is decided by
		// display name alone.
		sm.setOwner("SampleSkinOwner");
		sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			// Raw slot 5 is the helmet slot; a click in any other armour slot is ignored.
			if (e.getRawSlot() == 5) {
				if (e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& (e.getCursor().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "IV")) {
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());
					// Amplifier 3 is Health Boost IV; at 4 extra health per level that is +16, or
					// 8 hearts, lasting 5000000 ticks.
					p.addPotionEffect(
							new PotionEffect(PotionEffectType.HEALTH_BOOST, 5000000, 3));
					// Re-allows the click if a lower-priority handler cancelled it.
					e.setCancelled(false);
				}

			}

		}
	}

	// LOW runs before the put-on handlers, so a swap for another mask keeps the new mask's effect.
	@EventHandler(priority = EventPriority.LOW)
	public void onIGTakeOff(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("SampleSkinOwner");
		sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {

				// The item already in the slot is the one a click lifts out, so a match here means
				// the mask is coming off.
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& (e.getCurrentItem().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "IV")) {
					e.setCancelled(false);
					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName());
					// Removal is by type, so the boost goes whatever its level, and maximum health
					// falls back by the amount it added.
					p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
				}
			}

		}
	}

	@EventHandler
	public void onIG5MaskOn(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("SampleSkinOwner");
		sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "V");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {
				if (e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& (e.getCursor().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "V")) {
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());
					// Amplifier 4 is Health Boost V: 5 levels x 4 = +20 health, or 10 hearts.
					p.addPotionEffect(
							new PotionEffect(PotionEffectType.HEALTH_BOOST, 5000000, 4));
					e.setCancelled(false);
				}

			}

		}
	}

	/**
	 * LOW as well, so swapping V for IV first drops the +20 boost, and then the put-on handler
	 * adds +16.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onIG5TakeOff(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("SampleSkinOwner");
		sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "V");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {

				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& (e.getCurrentItem().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "V")) {
					e.setCancelled(false);
					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName());
					p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
				}
			}

		}
	}

}
