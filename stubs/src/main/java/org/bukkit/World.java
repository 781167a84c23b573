// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Material fill;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	/** A world whose blocks are all of the given material until changed. */
	public World(Material fill) {
		this.fill = fill;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z, fill));
	}
}
