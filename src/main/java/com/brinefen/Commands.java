/*
 * Handles /givemehead, which hands the sending player one of ten mask heads. Each argument picks a
 * skin owner and a display name made of an aqua mob name plus "Mask" and a gold IV or V. The plain
 * argument gives IV and the "2" argument gives V. These display names are the exact strings the
 * mask listeners compare against, so changing one here stops that mask's effect. Non-player
 * senders, more than one argument and unknown arguments all return false.
 */
package com.brinefen;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Commands implements CommandExecutor{

	private Main main;



	public Commands(Main main){
		this.main = main;

	}

	/**
	 * Returning false makes Bukkit show the command's usage text from the plugin descriptor; true
	 * means the command was handled.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args){

		// Only a player can be given a head, so any other sender is refused.
		if(!(sender instanceof Player)){
			return false;
		}
		Player p = (Player) sender;

		// Matching ignores case, so "CHICKEN" and "chicken" both give Chicken Mask IV.
		if(cmd.getName().equalsIgnoreCase("givemehead")){

			// With no argument the player gets the list of choices, and the command still counts
			// as handled.
			if(args.length == 0){

				p.sendMessage(ChatColor.GREEN + "/givemehead <IG, IG2, Horse, Horse2, Chicken, Chicken2, Silverfish, Silverfish2,"
						+ " Wither, Wither2>");

				return true;
			}else if(args.length == 1){
				// The allowed names are checked once here; every name in this list has its own
				// branch below, and each branch ends in return true.
				if(args[0].equalsIgnoreCase("IG") || args[0].equalsIgnoreCase("IG2") || args[0].equalsIgnoreCase("Horse") ||
						args[0].equalsIgnoreCase("Horse2") || args[0].equalsIgnoreCase("chicken") || args[0].equalsIgnoreCase("chicken2") || args[0].equalsIgnoreCase("silverfish") || args[0].equalsIgnoreCase("silverfish2")
						|| args[0].equalsIgnoreCase("wither") || args[0].equalsIgnoreCase("wither2")
						){
					if(args[0].equalsIgnoreCase("IG")){

						p.sendMessage(ChatColor.GREEN + "Receiving the Iron Golem 4 Mask");

						// Data value 3 turns SKULL_ITEM into a player head, so the owner set below
						// picks its skin.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM);

						skull.setDurability((short) 3);

						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						sm.setOwner("GolemSkinHolder");

						sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "IV");

						// Item meta is a copy until it is set back on the item, so the owner and
						// name take effect only at this line.
						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;

					}
					else if(args[0].equalsIgnoreCase("IG2")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("GolemSkinHolder");
						sm.setDisplayName(ChatColor.AQUA + "Iron Golem Mask " + ChatColor.GOLD + "V");

						skull.setItemMeta(sm);


						p.getInventory().addItem(skull);
						p.sendMessage(ChatColor.GREEN + "Receiving the Iron Golem 5 Mask");
						return true;

					}
					else if(args[0].equalsIgnoreCase("Horse")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("HorseSkinHolder");
						sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "IV");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						p.sendMessage(ChatColor.GREEN + "Receiving the Horse 4 Mask");
						return true;



					}
					else if(args[0].equalsIgnoreCase("Horse2")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("HorseSkinHolder");
						sm.setDisplayName(ChatColor.AQUA + "Horse Mask " + ChatColor.GOLD + "V");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						p.sendMessage(ChatColor.GREEN + "Receiving the Horse 5 Mask");
						return true;

					}else if(args[0].equalsIgnoreCase("chicken")){

						// Only the iron golem and horse choices send a receiving message; the
						// chicken, silverfish and wither choices give the head silently.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Chicken");
						sm.setDisplayName(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "IV");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);

						return true;

					}
					else if(args[0].equalsIgnoreCase("chicken2")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Chicken");
						sm.setDisplayName(ChatColor.AQUA + "Chicken Mask " + ChatColor.GOLD + "V");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;

					}
					else if(args[0].equalsIgnoreCase("silverfish")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Silverfish");
						sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "IV");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;
					}
					else if(args[0].equalsIgnoreCase("silverfish2")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Silverfish");
						sm.setDisplayName(ChatColor.AQUA + "Silverfish Mask " + ChatColor.GOLD + "V");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;

					}
					else if(args[0].equalsIgnoreCase("wither")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Wither");
						sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "IV");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;
					}
					else if(args[0].equalsIgnoreCase("wither2")){

						ItemStack skull = new ItemStack(Material.SKULL_ITEM);
						SkullMeta sm = (SkullMeta) skull.getItemMeta();

						skull.setDurability((short) 3);

						sm.setOwner("MHF_Wither");
						sm.setDisplayName(ChatColor.AQUA + "Wither Mask " + ChatColor.GOLD + "V");

						skull.setItemMeta(sm);

						p.getInventory().addItem(skull);
						return true;
					}
				}else{

					// A single unrecognised argument ends here.
					return false;

				}
			}else{

				// Two or more arguments are rejected even when the first one is valid.
				return false;
			}


		}

		// Reached only for a command other than givemehead, because every givemehead path above
		// returns.
		return false;
	}

}
