// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

public enum Material {
	AIR(0), STONE(64), BEDROCK(64), OBSIDIAN(64), DIAMOND_PICKAXE(1), SKULL_ITEM(64);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
