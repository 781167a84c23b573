/*
 * Adds and removes a Strength potion effect as Wither Mask helmets go into or come out of the
 * helmet slot through inventory clicks. Each of the two tiers, IV and V, has a put-on handler that
 * checks the cursor item and adds Strength, and a take-off handler that checks the item already in
 * the slot and removes Strength. Take-off handlers run at LOW and put-on handlers at the default
 * NORMAL, so within one click any removal happens before the new effect is added. Masks are told
 * apart only by their exact coloured display name.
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

public class WitherMask implements Listener {

	private Main main;

	public WitherMask(Main main) {
		this.main = main;

	}

	@EventHandler
	public void onWitherMask(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// Only the meta's display name is used, for the chat message; the match compares against
		// the same text written inline.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Wither");
		sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			// Raw slot 5 is the helmet slot in the player's own inventory view.
			if (e.getRawSlot() == 5) {
				if (e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& (e.getCursor().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "IV")) {
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());
					// 5000000 ticks at 20 per second is 250000 seconds, about 69 hours; amplifier
					// 0 is Strength I.
					p.addPotionEffect(
							new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 5000000, 0));
					// Undoes a cancellation from any lower-priority handler so the click still
					// goes through.
					e.setCancelled(false);
				}

			}

		}
	}

	// LOW runs before the put-on handlers, so a swap for another mask keeps the new mask's effect.
	@EventHandler(priority = EventPriority.LOW)
	public void onWitherTakeOff(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Wither");
		sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "IV");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {

				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& (e.getCurrentItem().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "IV")) {
					e.setCancelled(false);
					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName());
					// Removal is by type, so any Strength effect is cleared, whatever its level or
					// where it came from.
					p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				}
			}

		}
	}

	@EventHandler
	public void onWither5Mask(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Wither");
		sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "V");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {
				if (e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& (e.getCursor().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "V")) {
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());
					// Amplifier 1 is Strength II, one level above the IV mask.
					p.addPotionEffect(
							new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 5000000, 1));
					e.setCancelled(false);
				}

			}

		}
	}

	/**
	 * Also LOW, so swapping V for IV removes Strength II before the NORMAL put-on handler adds
	 * Strength I.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onWither5TakeOff(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		skull.setDurability((short) 3);
		sm.setOwner("MHF_Wither");
		sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "V");
		skull.setItemMeta(sm);

		if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if (e.getRawSlot() == 5) {

				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& (e.getCurrentItem().getItemMeta().getDisplayName())
						.equals(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "V")) {
					e.setCancelled(false);
					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName());
					p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
				}
			}

		}
	}

}
