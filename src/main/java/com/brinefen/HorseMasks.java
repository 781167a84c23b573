/*
 * Grants Speed while a Horse Mask is worn. Clicking a Horse Mask IV or V from the cursor onto the
 * helmet slot gives Speed II or Speed III. Clicking a worn mask of either tier removes Speed.
 * Masks are recognised only by exact display name, so any item carrying that name triggers the
 * effect.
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

public class HorseMasks implements Listener{

	private Main main;

	public HorseMasks(Main main){
		this.main = main;
	}

	//horse mask speed events

	@EventHandler
	public void onHorseMask(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("HorseSkinHolderB");
		sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "IV");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			// Raw slot 5 is the helmet slot of the player's own inventory view.
			if(e.getRawSlot() == 5){
				if(e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& e.getCursor().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "IV")){

					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName() );

					// Amplifier 1 is Speed II; 5000000 ticks at 20 per second is 250000 seconds,
					// about 69 hours.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5000000, 1));
					e.setCancelled(false);

				}
			}
		}

	}

	// LOW runs before the put-on handlers, so a swap for another mask keeps the new mask's effect.
	@EventHandler(priority = EventPriority.LOW)
	public void onHorseTakeOff(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("HorseSkinHolder");
		sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "IV");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			if(e.getRawSlot() == 5){
				// This checks the item already in the slot rather than the cursor, so it fires
				// when a worn mask is clicked.
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "IV")){


					// Un-cancels the click, including a cancel from a LOWEST handler, so the mask
					// can come off.
					e.setCancelled(false);

					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName() );

					// Removes any Speed effect, whatever its source, not only the mask's.
					p.removePotionEffect(PotionEffectType.SPEED);

				}
			}
		}

	}

	@EventHandler
	public void onHorse5Mask(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("HorseSkinHolder");
		sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "V");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			if(e.getRawSlot() == 5){
				if(e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& e.getCursor().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "V")){

					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName() );

					// Amplifier 2 is Speed III, for the same 5000000 ticks as tier IV.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5000000, 2));
					e.setCancelled(false);


				}
			}
		}

	}
	@EventHandler(priority = EventPriority.LOW)
	public void onHorse5TakeOff(InventoryClickEvent e){

		Player p = (Player) e.getWhoClicked();

		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("HorseSkinHolder");
		sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "V");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			if(e.getRawSlot() == 5){
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "V")){


					e.setCancelled(false);

					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName() );
					// Both take-off handlers strip Speed, so a swap between tiers depends on the
					// later put-on handler adding it back.
					p.removePotionEffect(PotionEffectType.SPEED);

				}
			}
		}

	}

}
