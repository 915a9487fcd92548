// Stand-in for Minecraft's EntityPlayer (v1_12_R1): a player's handle, with their connection.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {

	public final PlayerConnection playerConnection = new PlayerConnection();
}
