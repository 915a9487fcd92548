// Stand-in for Bukkit's org.bukkit.entity.Player: the members that the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();

	World getWorld();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
