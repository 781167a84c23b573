// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.inventory.meta;

/** The meta of a player head: whose skin it shows. */
public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
