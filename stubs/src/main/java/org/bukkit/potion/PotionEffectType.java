// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, FAST_DIGGING, INCREASE_DAMAGE, HEALTH_BOOST
}
