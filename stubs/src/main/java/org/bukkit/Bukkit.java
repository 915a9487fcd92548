// Stand-in for Bukkit's org.bukkit.Bukkit: hands out the stand-in server's plugin manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// set by the stand-in server at its start
	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}
}
