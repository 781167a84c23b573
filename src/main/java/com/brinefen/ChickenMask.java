/*
 * Makes Chicken Mask IV and V cancel fall damage while worn as a helmet. The two click handlers
 * only send an equip message when a matching mask is dropped from the cursor onto the helmet slot.
 * The damage handler reads the helmet's display name again on each fall, so the effect follows
 * whatever is worn at that moment. A mask counts only by its exact coloured display name, the same
 * string /givemehead sets.
 */
package com.brinefen;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ChickenMask implements Listener{

	private Main main;

	public ChickenMask(Main main){
		this.main = main;
	}

	// chicken mask item
	@EventHandler
	public void onChickenMask(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		// The skull is built only so its display name can go into the message; nothing in this
		// method compares against it.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("MHF_Chicken");
		sm.setDisplayName(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "IV");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			// Raw slot 5 is the helmet slot of the player's own inventory view.
			if(e.getRawSlot() == 5){
				if(e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& e.getCursor().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "IV")){

					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());

					// Clears any cancel set by an earlier handler so the click goes through.
					e.setCancelled(false);

				}
			}
		}

	}

	@EventHandler
	public void onChicken5Mask(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("MHF_Chicken");
		sm.setDisplayName(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "V");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			if(e.getRawSlot() == 5){
				if(e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& e.getCursor().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "V")){

					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());

					e.setCancelled(false);

				}
			}
		}

	}
	// chicken masks prevent fall damage

	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onEntityDamageEvent(EntityDamageEvent e){

		// HIGHEST runs after lower priorities, and ignoreCancelled skips falls already cancelled.
		if(!(e.getEntity() instanceof Player))
			return;

		if(e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL) {

			Player p = (Player) e.getEntity();

			// No helmet, or one without a custom name, can't be a mask, so the fall hurts as
			// usual.
			if(p.getEquipment().getHelmet() == null || !p.getEquipment().getHelmet().hasItemMeta()
					|| !p.getEquipment().getHelmet().getItemMeta().hasDisplayName()) {
				e.setCancelled(false);
				return;
			}

			// Either mask tier cancels the whole fall; any other named helmet leaves the damage in
			// place.
			if(!p.getEquipment().getHelmet().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "IV") &&
					!p.getEquipment().getHelmet().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "V")) {

				e.setCancelled(false);
			}
			else {
				e.setCancelled(true);
			}
		}

	}

}
