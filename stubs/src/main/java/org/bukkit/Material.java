// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

public enum Material {
	AIR, STONE, BEDROCK, OBSIDIAN, DIAMOND_PICKAXE, SKULL_ITEM
}
