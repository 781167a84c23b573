// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit.event;

/** The events the plug-in handles are all cancellable, so the flag lives here. */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
