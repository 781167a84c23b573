/*
 * Gives Silverfish Mask V two effects: Haste while it is worn, and area mining. Clicking the mask
 * from the cursor onto the helmet slot adds Haste II, and clicking it out of that slot removes
 * Haste. While the mask is worn, breaking a block with a diamond pickaxe also breaks the blocks
 * around it.
 */
package com.brinefen;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SilverfishFive implements Listener {

	private Main main;

	public SilverfishFive(Main main) {
		this.main = main;
	}

//	silverfish mask 3x3
	
	
	@EventHandler(ignoreCancelled = true)
	public void onSilverfish5(BlockBreakEvent e) {

		// Needs both a named helmet and a diamond pickaxe in hand; any other tool or an unnamed
		// helmet gives a normal single-block break.
		if (e.getPlayer().getEquipment().getHelmet() != null && e.getPlayer().getEquipment().getHelmet().hasItemMeta()
				&& e.getPlayer().getEquipment().getHelmet().getItemMeta().hasDisplayName()
				&& e.getPlayer().getItemInHand().getType() == Material.DIAMOND_PICKAXE) {
			if (!e.getPlayer().getEquipment().getHelmet().getItemMeta().getDisplayName()
					.equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V"))
				return;

			// With r = 1 each axis runs -1, 0, 1, so the loops visit 3 × 3 × 3 = 27 blocks, a cube
			// centred on the broken block with the centre included.
			Location blockPos = e.getBlock().getLocation();
			final int r = 1;
			for (int x = r * -1; x <= r; x++) {
				for (int y = r * -1; y <= r; y++) {
					for (int z = r * -1; z <= r; z++) {
						// breakNaturally drops each block's items as though it had been mined.
						Block b = blockPos.getWorld().getBlockAt(blockPos.getBlockX() + x, blockPos.getBlockY() + y,
								blockPos.getBlockZ() + z);
						// Order is x, then y, then z. The first obsidian found ends the whole
						// method, so blocks earlier in that order stay broken and later ones are
						// left in place. Bedrock is skipped.
						if (b.getType() != Material.OBSIDIAN && b.getType() != Material.BEDROCK)
							b.breakNaturally();
						else if (b.getType() == Material.OBSIDIAN)
							return;
					}
				}
			}
		}
	}

	
	
	@EventHandler
	public void onSilverfish5Mask(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("MHF_Silverfish");
		sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			// Raw slot 5 is the helmet slot of the player's own inventory view.
			if(e.getRawSlot() == 5){
				if(e.getCursor() != null && e.getCursor().hasItemMeta() && e.getCursor().getItemMeta().hasDisplayName()
						&& e.getCursor().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V")){

					// Amplifier 1 is Haste II, lasting 5000000 ticks, about 69 hours at 20 ticks a
					// second.
					p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 5000000, 1));
					
					p.sendMessage(ChatColor.GREEN + "You have equiped a " + sm.getDisplayName());

					e.setCancelled(false);

				}
			}
		}
		
		
		
		
		
	}

	
	/**
	 * Removes Haste when a Silverfish Mask V leaves the helmet slot.
	 * It runs at LOW, before the put-on handler, so swapping one Mask V for another keeps Haste.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onSilverfish5TakeOff(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		ItemStack skull = new ItemStack(Material.SKULL_ITEM);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();

		skull.setDurability((short) 3);
		sm.setOwner("MHF_Silverfish");
		sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V");

		skull.setItemMeta(sm);

		if(e.getSlotType() == InventoryType.SlotType.ARMOR){
			if(e.getRawSlot() == 5){
				// This checks the item already in the slot, so it fires when a worn Mask V is
				// clicked.
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()
						&& e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V")){

					
					// Removes Haste from any source, not just the mask.
					p.removePotionEffect(PotionEffectType.FAST_DIGGING);
					
					e.setCancelled(false);

					p.sendMessage(ChatColor.GREEN + "You have unequiped a " + sm.getDisplayName() );

				}
			}
		}
		
		
		

		
	}

}
