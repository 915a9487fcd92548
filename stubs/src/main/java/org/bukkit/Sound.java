// Stand-in for Bukkit's org.bukkit.Sound: a few of Minecraft 1.12's sound names.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_LAND, BLOCK_NOTE_BASS, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_BREAK, ENTITY_VILLAGER_NO, UI_BUTTON_CLICK
}
