// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.inventory;

import java.util.HashMap;

/** The player's 36 slots and helmet. An empty slot is null. */
public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack helmet;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts each item into the first empty slot; returns those that found none, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		next: for (int i = 0; i < items.length; i++) {
			for (int slot = 0; slot < slots.length; slot++) {
				if (slots[slot] == null) {
					slots[slot] = items[i];
					continue next;
				}
			}
			leftover.put(i, items[i]);
		}
		return leftover;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
}
