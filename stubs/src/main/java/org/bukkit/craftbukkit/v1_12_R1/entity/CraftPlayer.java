// Stand-in for CraftBukkit's CraftPlayer (v1_12_R1): the stand-in server's player, who sees on standard output all that they receive.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.Set;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final World world;
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, boolean op, Set<String> permissions, World world) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.world = world;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[message] " + message);
	}

	// granted to the player, or an operator: the server's default for a permission that plugin.yml does not declare
	@Override
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Location getLocation() {
		return new Location();
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
