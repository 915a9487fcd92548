// Replacement for the PlaceholderAPI plug-in's PlaceholderAPI: fills %player_name% and leaves other placeholders as they are.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName());
	}
}
