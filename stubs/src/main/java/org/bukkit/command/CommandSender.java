// Stand-in for Bukkit's org.bukkit.command.CommandSender: who sent a command.
package org.bukkit.command;

public interface CommandSender {
}
