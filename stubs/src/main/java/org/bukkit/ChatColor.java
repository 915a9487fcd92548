// Stand-in for Bukkit's org.bukkit.ChatColor: colour and format codes in chat text.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	// altColorChar plus a colour or format code becomes '§' plus that code
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "§$1");
	}
}
