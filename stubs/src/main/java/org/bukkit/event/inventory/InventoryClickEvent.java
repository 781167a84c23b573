// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the player's own inventory view. An empty cursor or slot is null. */
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final InventoryType.SlotType slotType;
	private final int rawSlot;
	private final ItemStack cursor;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType, int rawSlot, ItemStack cursor,
			ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.slotType = slotType;
		this.rawSlot = rawSlot;
		this.cursor = cursor;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
