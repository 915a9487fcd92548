// Stand-in for Bukkit's org.bukkit.Location: where a sound is played; the stand-in server keeps no positions.
package org.bukkit;

public class Location {
}
