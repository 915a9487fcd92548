// Stand-in for Minecraft's PlayerConnection (v1_12_R1): shows the player the chat packets sent to them.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {

	public void sendPacket(PacketPlayOutChat packet) {
		System.out.println("[chat packet] " + packet.component.toPlainText());
	}
}
