// Stand-in for Minecraft's PacketPlayOutChat (v1_12_R1): a chat component on its way to a player.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat {

	final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
