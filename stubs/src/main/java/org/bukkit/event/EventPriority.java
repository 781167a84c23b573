// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.event;

/** Handlers run in this order, so a later priority has the last word. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
