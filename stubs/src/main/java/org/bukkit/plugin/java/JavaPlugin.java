// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: a plug-in's data folder, its config.yml and the calls the server makes.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private FileConfiguration config;

	// the server gives the plug-in plugins/<name>/ before onEnable
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// reads config.yml in the data folder, with the config.yml inside the plug-in as defaults
	public void reloadConfig() {
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
