/*
 * Blocks commands listed in the plugin config when players type them, and runs an in-game /dc
 * command that shows and edits that config. onEnable merges default config values and registers
 * this object as its own listener only when PlaceholderAPI is enabled; otherwise it throws and
 * neither event handler is registered. Every check reads getConfig() at the moment of the event,
 * so /dc add, remove and reload change blocking without a restart. The Notification flag is shared
 * by the join message and the clickable /dc notification toggle, which the preprocess listener
 * intercepts and throttles through the cooldowns map.
 */
package me.renmero.disabledcommands;

import java.util.HashMap;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	
	/**
	 * Maps a player name to the millisecond time of that player's last pass through
	 * onDcNotification; this class only adds or overwrites entries.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<>();
	
	
	/**
	 * copyDefaults(true) makes the config include values from the bundled default config for keys
	 * the saved file lacks, and saveConfig writes them out, so the later getBoolean and
	 * getStringList lookups find their keys.
	 */
	private void registerConfig()  {
		getConfig().options().copyDefaults(true);
		saveConfig();
    }

	//checks a typed command against the disabled list (any case, with arguments)
	private boolean isDisabledCommand(List<String> list, String message) {
		// An entry matches the whole message ignoring case, or the start of the message followed
		// by a space. With entry "/pl": "/PL" matches, "/pl reload" matches because the first 4
		// chars equal "/pl ", and "/plugins" does not because char 3 is 'u'. Entries must carry
		// the leading slash that the typed message has. An empty list returns false.
		for(String cmd : list) {
			if(message.equalsIgnoreCase(cmd) || message.regionMatches(true, 0, cmd + " ", 0, cmd.length() + 1)) return true;
		}
		return false;
	}
		
	@Override
	public void onEnable() {
		System.out.println("Enabling DisabledCommands...");
		registerConfig();
		// Registration happens only here, so without PlaceholderAPI no listener exists and the
		// exception leaves onEnable.
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			Bukkit.getPluginManager().registerEvents(this, this);
		} else {
			throw new RuntimeException("Could not find PlaceholderAPI!");
		}
	}
	
	@Override
	public void onDisable() {
		System.out.println("Disabling DisabledCommands...");
	}
	
	
	@EventHandler
	public void onCommand(final PlayerCommandPreprocessEvent e) {
		// Read on every event so edits made by /dc add or /dc remove apply to the next command
		// typed.
		List<String> dclist = getConfig().getStringList("Disabled_commands_here");
		// When Enable_plugin is false the handler does nothing and every command passes.
		if(getConfig().getBoolean("Enable_plugin")) {
			if(!getConfig().getBoolean("Enable_plugin")) {
				System.out.print("");
				System.out.print("[DisabledCommands] Plugin is disabled!");
				System.out.print("");
			}
			Player p = e.getPlayer();
			// With the per-world system on, only listed worlds are handled. In an unlisted world
			// this block is skipped, the check below is false because the system is on, and the
			// command passes untouched.
			if(getConfig().getBoolean("Use_per_world_system")) {
				if(getConfig().getStringList("Enabled_worlds").contains(e.getPlayer().getWorld().getName())) {	
					// Operators pass freely unless Block_operators is set.
					if(!getConfig().getBoolean("Block_operators") && p.isOp()) return;
					// With operators blocked, the permission bypass is checked before matching; a
					// command that is not listed falls through to the check below, which fails
					// again.
					if(getConfig().getBoolean("Block_operators")) {
						if(getConfig().getBoolean("Use_permission") &&
								(p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) return;
						if(isDisabledCommand(dclist, e.getMessage())) {
							e.setCancelled(true);
							// Each configured line has its placeholders resolved for this player,
							// then its & colour codes translated, then a gray prefix added.
							if(getConfig().getBoolean("Message")) {
								for(String withoutPlaceholdersSet : getConfig().getStringList("Disabled_commands_message")) {
									String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(e.getPlayer(), withoutPlaceholdersSet);
									p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
								}
							}
							if(getConfig().getBoolean("Sound")) {
								// Sound.valueOf throws IllegalArgumentException when Sound_name is
								// not a constant of the server's Sound enum; the event was already
								// cancelled and messages sent by then.
								p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound_name")), 1.0F, 1.0F);
							}
							return;
						}
					}
					// Reached when operators are not blocked and the player is not an op; here the
					// permission bypass is only checked once the command matches.
					if(isDisabledCommand(dclist, e.getMessage())) {
						if(getConfig().getBoolean("Use_permission") && (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
							return;
						}
						e.setCancelled(true);
						if(getConfig().getBoolean("Message")) {
							for(String withoutPlaceholdersSet : getConfig().getStringList("Disabled_commands_message")) {
								String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(e.getPlayer(), withoutPlaceholdersSet);
								p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
							}
						}
						if(getConfig().getBoolean("Sound")) {
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound_name")), 1.0F, 1.0F);
						}
						return;
					}
					// Unlisted commands in an enabled world pass untouched.
					return;
				}
			}
			// Same rules as the per-world branch but applied in every world.
			if(!getConfig().getBoolean("Use_per_world_system")) {
				if(!getConfig().getBoolean("Block_operators") && p.isOp()) return;
				if(getConfig().getBoolean("Block_operators")) {
					if(getConfig().getBoolean("Use_permission") &&
							(p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) return;
					if(isDisabledCommand(dclist, e.getMessage())) {
						e.setCancelled(true);
						if(getConfig().getBoolean("Message")) {
							for(String withoutPlaceholdersSet : getConfig().getStringList("Disabled_commands_message")) {
								String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(e.getPlayer(), withoutPlaceholdersSet);
								p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
							}
						}
						if(getConfig().getBoolean("Sound")) {
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound_name")), 1.0F, 1.0F);
						}
						return;
					}
				}
				if(isDisabledCommand(dclist, e.getMessage())) {
					if(getConfig().getBoolean("Use_permission") && (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
						return;
					}
					e.setCancelled(true);
					if(getConfig().getBoolean("Message")) {
						for(String withoutPlaceholdersSet : getConfig().getStringList("Disabled_commands_message")) {
							String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(e.getPlayer(), withoutPlaceholdersSet);
							p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
						}
					}
					if(getConfig().getBoolean("Sound")) {
						p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound_name")), 1.0F, 1.0F);
					}
					return;
				}
				return;
			}
			if(getConfig().getBoolean("Use_per_world_system") && !getConfig().getStringList("Enabled_worlds").contains(e.getPlayer().getWorld().getName())) return;
		}
	}
		
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The join notice goes to operators only, and only while Notification is true.
		if(getConfig().getBoolean("Notification") && p.isOp()) {
			p.sendMessage("");
			p.sendMessage("§f> §a§lDisabledCommands(v1.0.7) is working!");
			// JSON chat component with a clickable segment that runs /dc notification, which
			// onDcNotification intercepts and cancels. Clicking and hovering need the component
			// form sent as a raw packet, which ties this class to the v1_12_R1 server internals
			// through CraftPlayer.
			String s = "[{\"text\":\"  §7If you dont want this notification,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§cClick here to disable\"}]}}},{\"text\":\"§7.\"}]";
 		    IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a(s);
 			PacketPlayOutChat chat = new PacketPlayOutChat(comp);
 			((CraftPlayer)p).getHandle().playerConnection.sendPacket(chat);
 			p.sendMessage("");
 			return;
		}
		if(!getConfig().getBoolean("Notification")) return;
	}
	
	@EventHandler
	public void onDcNotification(final PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// A player without either permission who types exactly "/dc notification" (any case) gets
		// No_permission_message with & swapped for § and no placeholders, and the command is
		// cancelled. "/dc notification x" does not match and goes on.
		if(!(p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*")) && e.getMessage().equalsIgnoreCase("/dc notification")) {
			e.getPlayer().sendMessage(getConfig().getString("No_permission_message").replace("&", "§"));
			e.setCancelled(true);
			return;
		}
		// Both branches apply a 3 second cooldown before flipping Notification.
		if(getConfig().getBoolean("Notification")) {
			if(e.getMessage().equalsIgnoreCase("/dc notification")) {
				int cooldownTime = 3;
				if(cooldowns.containsKey(e.getPlayer().getName())){
	            // Works in whole seconds. Last use at 10,999 ms gives 10 + 3 = 13; at 12,500 ms
	            // now is 12, so 1 second is left and the toggle is refused; at 13,000 ms 0 is left
	            // and it proceeds. The real wait is therefore between just over 2 and 3 seconds.
	            long secondsLeft = ((cooldowns.get(e.getPlayer().getName())/1000)+cooldownTime) - (System.currentTimeMillis()/1000);
	            if(secondsLeft>0){
	            	e.getPlayer().sendMessage("§cPlease dont spam!");
	            	e.setCancelled(true);
	                //Player is on cooldown
	                return;
	            }  
				}
			}
            // Runs for every command that reaches this point, not only the toggle, so any command
            // typed in the last few seconds also triggers the cooldown message on the next toggle.
            cooldowns.put(e.getPlayer().getName(), System.currentTimeMillis());
			// Cancelling keeps the /dc executor from seeing "notification". The return is needed:
			// without it the Notification-false branch below would run on the same event and
			// switch the flag straight back on.
			if(e.getMessage().equalsIgnoreCase("/dc notification")) {
				String s = "[{\"text\":\"§aNotification disabled. If you want to enable,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§aClick here to enable\"}]}}},{\"text\":\"§7.\"}]";
			    IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a(s);
				PacketPlayOutChat chat = new PacketPlayOutChat(comp);
				((CraftPlayer)p).getHandle().playerConnection.sendPacket(chat);
				e.setCancelled(true);
				getConfig().set("Notification", false);
			 	saveConfig();
			 	return;
			}
		}
		// Mirror of the branch above; the flag is saved before the confirmation is sent.
		if(!getConfig().getBoolean("Notification")) {
			if(e.getMessage().equalsIgnoreCase("/dc notification")) {
				int cooldownTime = 3;
				if(cooldowns.containsKey(e.getPlayer().getName())){
	            long secondsLeft = ((cooldowns.get(e.getPlayer().getName())/1000)+cooldownTime) - (System.currentTimeMillis()/1000);
	            if(secondsLeft>0){
	            	e.getPlayer().sendMessage("§cPlease dont spam!");
	            	e.setCancelled(true);
	                //Player is on cooldown
	                return;
	            }  
				}
			}
            cooldowns.put(e.getPlayer().getName(), System.currentTimeMillis());
			if(e.getMessage().equalsIgnoreCase("/dc notification")) {
				e.setCancelled(true);
				getConfig().set("Notification", true);
			 	saveConfig();
				String s = "[{\"text\":\"§aNotification enabled. If you want to disable,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§cClick here to disable\"}]}}},{\"text\":\"§7.\"}]";
			    IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a(s);
				PacketPlayOutChat chat = new PacketPlayOutChat(comp);
				((CraftPlayer)p).getHandle().playerConnection.sendPacket(chat);
			}
			return;
		}
	}
		
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Help for no arguments and for "help" is the same text. Arguments are matched in order,
		// and anything unmatched, including extra words after help, ends at "Unknown argument!".
		if (cmd.getName().equalsIgnoreCase("dc")) {
			Player p = (Player) sender;
			// Either permission unlocks every subcommand; there is no per-subcommand permission.
			if(p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*")) {
				if(args.length == 0) {
					p.sendMessage("");
					p.sendMessage("§aDisabledCommands" + "§f(" + "§a§lv.1.0.7§f) §7- §fHelp Page§7:");
					p.sendMessage("§7There are only §a7 §7commands right now:");
					p.sendMessage("");
					p.sendMessage("§7- §f/dc §7[help] §e(Shows this help page)§7,");
					p.sendMessage("§7- §f/dc notification §e(Disable/Enable info on join)§7,");
					p.sendMessage("§7- §f/dc reload §e(Reload the plugin settings)§7,");
					p.sendMessage("§7- §f/dc settings §e(Shows you current settings of plugin)§7,");
					p.sendMessage("§7- §f/dc list §e(Shows you current disabled commands)§7,");
					p.sendMessage("§7- §f/dc add §7(command) §e(Add command to disable to you config)§7,");
					p.sendMessage("§7- §f/dc remove §7(command) §e(Remove command from your config)§7.");
					p.sendMessage("");
					p.sendMessage("§e> Visit my spigot page:");
					p.sendMessage("§7§nhttps://resources.example/plugin-page/");
					return true;
				}
				if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
					p.sendMessage("");
					p.sendMessage("§aDisabledCommands" + "§f(" + "§a§lv.1.0.7§f) §7- §fHelp Page§7:");
					p.sendMessage("§7There are only §a7 §7commands right now:");
					p.sendMessage("");
					p.sendMessage("§7- §f/dc §7[help] §e(Shows this help page)§7,");
					p.sendMessage("§7- §f/dc notification §e(Disable/Enable info on join)§7,");
					p.sendMessage("§7- §f/dc reload §e(Reload the plugin settings)§7,");
					p.sendMessage("§7- §f/dc settings §e(Shows you current settings of plugin)§7,");
					p.sendMessage("§7- §f/dc list §e(Shows you current disabled commands)§7,");
					p.sendMessage("§7- §f/dc add §7(command) §e(Add command to disable to you config)§7,");
					p.sendMessage("§7- §f/dc remove §7(command) §e(Remove command from your config)§7.");
					p.sendMessage("");
					p.sendMessage("§e> Visit my spigot page:");
					p.sendMessage("§7§nhttps://resources.example/plugin-page/");
					return true;
				}
				if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					p.sendMessage("§aReloading DisabledCommands...");
					getConfig().options().copyDefaults(true);
					// reloadConfig re-reads the file from disk, so in-memory config changes that
					// were not saved are dropped.
					reloadConfig();
					p.sendMessage("§aDisabledCommands has been successfully reloaded!");
					return true;
				}
				if(args.length > 1 && args[0].equalsIgnoreCase("reload")) {
					p.sendMessage("§cToo many arguments!");
					return true;
				}
				if(args.length == 1 && args[0].equalsIgnoreCase("list")) {
					p.sendMessage("");
					p.sendMessage("§7\\/ §e§lList of disabled commands§7:");
					for(String msg : getConfig().getStringList("Disabled_commands_here")) {
							p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', msg));
					}
					p.sendMessage("");
					return true;
				}
				if(args.length > 1 && args[0].equalsIgnoreCase("list")) {
					p.sendMessage("§cToo many arguments!");
					return true;
				}
				// Each boolean is printed by a pair of opposite checks, so exactly one line shows
				// per setting; Message and the per-world system also list their configured lines.
				if(args.length == 1 && args[0].equalsIgnoreCase("settings")) {
					  p.sendMessage("");
					  p.sendMessage("§a§lYour current settings:");
					  p.sendMessage("");
					  if(getConfig().getBoolean("Enable_plugin")) {
						  p.sendMessage("§7> §ePlugin enabled §7- §7(§a§ltrue§7)");
					  }
					  if(!getConfig().getBoolean("Enable_plugin")) {
						  p.sendMessage("§7> §ePlugin enabled §7- §7(§c§lfalse§7)");
					  }
					  if(getConfig().getBoolean("Notification")) {
						  p.sendMessage("§7> §eNotification §7- §7(§a§ltrue§7)");
					  }
					  if(!getConfig().getBoolean("Notification")) {
						  p.sendMessage("§7> §eNotification §7- §7(§c§lfalse§7)");
					  }
					  if(getConfig().getBoolean("Message")) {
						  p.sendMessage("§7\\/ §eMessage §7- §7(§a§ltrue§7)");
						  p.sendMessage("§7    §fMessage text§7:");
							for(String withoutPlaceholdersSet : getConfig().getStringList("Disabled_commands_message")) {
								String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(p, withoutPlaceholdersSet);
								p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
								}
					  }
					  if(!getConfig().getBoolean("Message")) {
						  p.sendMessage("§7> §eMessage §7- §7(§c§lfalse§7)");
					  }
					 if(getConfig().getBoolean("Sound")) {
						 p.sendMessage("§7\\/ §eSound §7- §7(§a§ltrue§7)");
						 p.sendMessage("§7    §fSound name§7:");
						 p.sendMessage("§7(" + getConfig().getString("Sound_name") + ")");
					 }
					 if(!getConfig().getBoolean("Sound")) {
						 p.sendMessage("§7> §eSound §7- §7(§c§lfalse§7)");
					 }
					 if(getConfig().getBoolean("Use_permission")) {
						 p.sendMessage("§7> §ePermissions §7- §7(§a§ltrue§7)");
					 }
					 if(!getConfig().getBoolean("Use_permission")) {
						 p.sendMessage("§7> §ePermissions §7- §7(§c§lfalse§7)");
					 }
					 if(getConfig().getBoolean("Block_operators")) {
						 p.sendMessage("§7> §eBlock operators §7- §7(§a§ltrue§7)");
					 }
					 if(!getConfig().getBoolean("Block_operators")) {
						 p.sendMessage("§7> §eBlock operators §7- §7(§c§lfalse§7)");
					 }
					 if(getConfig().getBoolean("Use_per_world_system")) {
						 p.sendMessage("§7\\/ §ePer world system §7- §7(§a§ltrue§7)");
						 p.sendMessage("§7    §fEnabled worlds§7:");
						 for(String msg : getConfig().getStringList("Enabled_worlds")) {
								p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', msg));
						 }
					 }
					 if(!getConfig().getBoolean("Use_per_world_system")) {
						 p.sendMessage("§7> §ePer world system §7- §7(§c§lfalse§7)");
					 }
					 p.sendMessage("§7> §eNo permission message§7:");
					 // Placeholders are resolved against the player viewing the settings, not
					 // against a blocked player.
					 String withoutPlaceholdersSet = getConfig().getString("No_permission_message");
					 String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(p, withoutPlaceholdersSet);
					 p.sendMessage("§7(§r" + ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet) + "§7)");
					 p.sendMessage("");
					 return true;
				}
				if(args.length > 1 && args[0].equalsIgnoreCase("settings")) {
					p.sendMessage("§cToo many arguments!");
					return true;
				}
				if(args.length == 1 && args[0].equalsIgnoreCase("add")) {
					p.sendMessage("§cTo add a command to the list you must type:");
					p.sendMessage("§f/dc add §7(command)");
					return true;
				}
				if(args.length == 1 && args[0].equalsIgnoreCase("remove")) {
					p.sendMessage("§cTo remove a command from the list you must type:");
					p.sendMessage("§f/dc remove §7(command)");
					return true;
				}
				// The list is fetched fresh here and written back whole after any change.
				List<String> dclist = getConfig().getStringList("Disabled_commands_here");
				// Stored as "/" + args[1], so "/dc add pl" saves "/pl", which isDisabledCommand
				// compares against the typed message. contains is case-sensitive, so after "/pl"
				// exists, "/dc add PL" adds a second entry. Only one word is accepted; a listed
				// command already covers its arguments through prefix matching.
				if(args.length == 2 && args[0].equalsIgnoreCase("add") && !dclist.contains("/" + args[1])) {
					p.sendMessage("§aCommand has been added to you config file!");
					dclist.add("/" + args[1]);
					// Saved to disk first, then reloaded, so the in-memory config equals the file
					// afterwards.
					getConfig().set("Disabled_commands_here", dclist);
					saveConfig();
					getConfig().options().copyDefaults(true);
					reloadConfig();
					return true;
				}
				if(args.length == 2 && args[0].equalsIgnoreCase("add") && dclist.contains("/" + args[1])) {
					p.sendMessage("§cThat command is already in you config file!");
					getConfig().options().copyDefaults(true);
					reloadConfig();
					return true;
				}
				if(args.length > 2 && args[0].equalsIgnoreCase("add")) {
					p.sendMessage("§cToo many arguments!");
					return true;
				}
				// List.remove drops the first exactly equal entry; case must match what was
				// stored, including the slash this method adds.
				if(args.length == 2 && args[0].equalsIgnoreCase("remove") && dclist.contains("/" + args[1])) {
					p.sendMessage("§aCommand has been removed from your config file!");
					dclist.remove("/" + args[1]);
					getConfig().set("Disabled_commands_here", dclist);
					saveConfig();
					getConfig().options().copyDefaults(true);
					reloadConfig();
					return true;
				}
				if(args.length == 2 && args[0].equalsIgnoreCase("remove") && !dclist.contains("/" + args[1])) {
					p.sendMessage("§cThat command is already removed from your config file!");
					getConfig().options().copyDefaults(true);
					reloadConfig();
					return true;
				}
				if(args.length > 2 && args[0].equalsIgnoreCase("remove")) {
					p.sendMessage("§cToo many arguments!");
					return true;
				}
				p.sendMessage("§cUnknown argument!");
				return true;
			}
			// Without permission, any /dc use shows No_permission_message with placeholders and &
			// codes applied.
			if(!(p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
				String withoutPlaceholdersSet = getConfig().getString("No_permission_message");
				String withPlaceholdersSet = PlaceholderAPI.setPlaceholders(p, withoutPlaceholdersSet);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet));
				return true;
			}
		}
		// Returning true on every path means Bukkit never prints the plugin.yml usage text for
		// /dc.
		return true;
	}
}
