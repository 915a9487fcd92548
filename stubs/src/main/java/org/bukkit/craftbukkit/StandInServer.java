// Stand-in for the Minecraft 1.12 server (CraftBukkit): loads one plug-in, lets one player join and reads what they type.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs one plug-in for one player: onEnable, a join event, each typed line as a command event,
 * then onDisable once input ends.
 */
public class StandInServer {

	// java -jar stubs/target/stubs-1.0.jar [--op] [--perm NAME]... [--world NAME] [--folder DIR] [--no-placeholderapi] PLUGIN_JAR_OR_CLASSES
	public static void main(String[] args) throws Exception {
		boolean op = false;
		Set<String> permissions = new HashSet<>();
		Set<String> enabledPlugins = new HashSet<>(Collections.singleton("PlaceholderAPI"));
		String world = "world";
		File folder = new File(".");
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("--op")) {
				op = true;
			} else if (args[i].equals("--perm")) {
				permissions.add(args[++i]);
			} else if (args[i].equals("--world")) {
				world = args[++i];
			} else if (args[i].equals("--folder")) {
				folder = new File(args[++i]);
			} else if (args[i].equals("--no-placeholderapi")) {
				enabledPlugins.clear();
			} else {
				throw new IllegalArgumentException("Unknown option: " + args[i]);
			}
		}

		// plugin.yml names the plug-in, its main class and its commands
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[args.length - 1]).toURI().toURL() }, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Object declared = description.get("commands");
		Map<?, ?> commands = declared instanceof Map ? (Map<?, ?>) declared : Collections.emptyMap();
		PluginManager manager = new PluginManager(enabledPlugins);
		Bukkit.setPluginManager(manager);
		JavaPlugin plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins" + File.separator + name));
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			System.out.println("Error occurred while enabling " + name + ": " + e);
			return;
		}

		CraftPlayer player = new CraftPlayer("Steve", op, permissions, new World(world));
		System.out.println(player.getName() + " joined the game");
		manager.callEvent(new PlayerJoinEvent(player));
		BufferedReader typed = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = typed.readLine(); line != null; line = typed.readLine()) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
			manager.callEvent(event);
			System.out.println(line + (event.isCancelled() ? " -> cancelled" : " -> went on to the server"));
			String[] words = line.split(" ");
			String label = words[0].startsWith("/") ? words[0].substring(1) : "";
			String command = label.toLowerCase();
			// Only names under commands in plugin.yml match, lower-cased; unlike the server,
			// aliases and command permissions are not checked, and a false return sends no usage
			// message.
			if (!event.isCancelled() && commands.containsKey(command)) {
				plugin.onCommand(player, new Command(command), label, Arrays.copyOfRange(words, 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
