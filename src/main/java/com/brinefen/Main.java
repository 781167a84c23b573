/*
 * Wires the plugin together when the server enables it. The listeners are registered first, then
 * the command executor, and each of them receives this instance in its constructor.
 */
package com.brinefen;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It registers the mask listeners and the /givemehead executor with Bukkit.
 */
public class Main extends JavaPlugin{
	
	@Override
	public void onEnable(){
		registerListener();
		registerCmds();
	}
	
	public void registerListener(){
		Bukkit.getServer().getPluginManager().registerEvents(new masksListener(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new HorseMasks(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ChickenMask(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new SilverfishMask(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new SilverfishFive(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new WitherMask(this), this);
	}
	
	public void registerCmds(){
		// getCommand finds only commands declared in the plugin's descriptor, so givemehead must
		// be listed there.
		getCommand("givemehead").setExecutor(new Commands(this));
	}

}
