/*
 * Bukkit plugin that cancels player commands listed under Disabled_commands_here in the config,
 * and serves an in-game /dc help, reload and settings view plus a /dc notification toggle. Each
 * typed command reaches both onCommand and onDcNotification, and both read the live config on
 * every call, so a reload or toggle takes effect on the next command. onCommand first answers the
 * /dc texts. Then, when Enable_plugin is on, it applies the operator, permission and optional
 * per-world rules and calls isDisabledCommand to decide whether to cancel and reply. The
 * Notification flag links the toggle handler, which writes and saves it, to onPlayerJoin, which
 * reads it for the operator join notice.
 */
package me.renmero.disabledcommands;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	
	//declaring a cooldownlist
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	
	/**
	 * Merges the default keys bundled with the plugin into the loaded config and writes the result
	 * back, so an older or missing config.yml gains those defaults.
	 */
	private void registerConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	//checks a typed command against the disabled list (any case, with arguments or namespace prefix)
	private boolean isDisabledCommand(List<String> list, String message) {
		// Locale.ROOT keeps the lowercasing free of locale-specific rules, so matching is
		// case-insensitive the same way on every server locale.
		String msg = message.toLowerCase(Locale.ROOT);
		int space = msg.indexOf(' ');
		// The label is the text up to the first space, for example "/essentials:home" from
		// "/Essentials:Home bed".
		String label = space < 0 ? msg : msg.substring(0, space);
		int colon = label.indexOf(':');
		// Drops a namespace prefix but keeps the arguments: "/essentials:home bed" has its colon
		// at index 11, giving stripped "/home bed", which an entry "/home" then matches.
		String stripped = (label.startsWith("/") && colon > 0) ? "/" + msg.substring(colon + 1) : msg;
		for (String entry : list) {
			// Null list entries are ignored rather than lowercased.
			if (entry == null) {
				continue;
			}
			String cmd = entry.toLowerCase(Locale.ROOT);
			// An entry matches the whole command or the command followed by arguments, so "/home"
			// matches "/home" and "/home bed" but not "/homes". Because the typed message starts
			// with "/", an entry only matches when it is written with its slash.
			if (msg.equals(cmd) || msg.startsWith(cmd + " ")
					|| stripped.equals(cmd) || stripped.startsWith(cmd + " ")) {
				return true;
			}
		}
		// An empty list or no matching entry leaves the command allowed.
		return false;
	}

	@Override
	public void onEnable()
	{
		//Start on console (Not neccessary)
		System.out.println("Enabling DisabledCommands...");
		
		//Plugin on and Listener for commands and join notification etc.
		Bukkit.getPluginManager().registerEvents(this, this);
		// Runs after the listener is registered, so the handlers can read the merged config from
		// the first event on.
		registerConfig();
		
		//PlaceholderAPI is required
		if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            // Thrown after the listener and config are already set up, so those steps have run
            // before enabling is stopped.
            throw new RuntimeException("Could not find PlaceholderAPI!");
        }
		
	}

	@Override
	public void onDisable()
	{
		//Plugin Off (Not neccessary)
		System.out.println("Disabling DisabledCommands...");
	}
	
	//Event for testing command
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
    	
    	// Read fresh on every event so a /dc reload changes which commands are blocked without a
    	// restart.
    	List<String> list = this.getConfig().getStringList("Disabled_commands_here");
    	
    	//Player is not allowed to use the /dc commands
    	if(!e.getPlayer().hasPermission("disabledcommands.allow") && !e.getPlayer().hasPermission("disabledcommands.*"))
    	{
                    // The single "|" evaluates every comparison but gives the same result as "||".
                    // The match is on the whole message, so "/dc reload now" is not caught here
                    // and goes on to the blocking rules.
                    if((e.getMessage().equalsIgnoreCase("/dc") 
                    | e.getMessage().equalsIgnoreCase("/dc reload")
            		| e.getMessage().equalsIgnoreCase("/dc settings")
            	    | e.getMessage().equalsIgnoreCase("/dc notification")
            		| e.getMessage().equalsIgnoreCase("/dc help"))
                    && (!e.getPlayer().hasPermission("disabledcommands.allow") || !e.getPlayer().hasPermission("disabledcommands.*"))) {
                    	
                    	//no permission message (with placeholders)
                    	for (String s : this.getConfig().getStringList("No_permission_message")) {
                    		// Placeholders are filled in first and then "&" colour codes are
                    		// turned into section-sign codes, so placeholder output may also carry
                    		// colour codes.
                    		String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
                    		e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messagetext));
                    	}
                    	// Cancelling keeps the server from running the /dc text, and returning
                    	// skips the blocking rules for this message.
                    	e.setCancelled(true);
                    	return;
                    }
    	} else {
    		//Help page
            if(e.getMessage().equalsIgnoreCase("/dc") 
            		| e.getMessage().equalsIgnoreCase("/dc help")) {
        	e.getPlayer().sendMessage("");
        	e.getPlayer().sendMessage("§aDisabledCommands§f(§a§lv.1.0.6§f) §7- §fHelp Page§7:");
        	e.getPlayer().sendMessage("§7There are only §a4 §7commands right now:");
        	e.getPlayer().sendMessage("");
        	e.getPlayer().sendMessage("§7- §f/dc §7[help] §e(Shows this help page)§7,");
        	e.getPlayer().sendMessage("§7- §f/dc notification §e(Disable/Enable info on join)§7,");
        	e.getPlayer().sendMessage("§7- §f/dc reload §e(Reloads the plugin settings)§7,");
        	e.getPlayer().sendMessage("§7- §f/dc settings §e(Shows you current settings of plugin)§7.");
        	e.getPlayer().sendMessage("");
        	e.getPlayer().sendMessage("§e> Visit my spigot page:");
        	e.getPlayer().sendMessage("§7§nhttps://plugins.example/resources/disabledcommands/");
        	// The help is cancelled but there is no return, so "/dc" and "/dc help" still pass on
        	// to the blocking rules below.
        	e.setCancelled(true);
            }
            	
          //Reloads the config
            	if(e.getMessage().equalsIgnoreCase("/dc reload")) {
            		e.getPlayer().sendMessage("§aReloading DisabledCommands...");
            		// The event is cancelled before the reload so that the reload text is never
            		// run as a server command.
            		e.setCancelled(true);
                    this.getConfig().options().copyDefaults(true);
                    // reloadConfig rereads config.yml from disk, so later getConfig calls in every
                    // handler see the edited values.
                    reloadConfig(); 
            		e.getPlayer().sendMessage("§aDisabledCommands has been successfully reloaded!");
            		return;
                    }
            	
            	//shows current settings of the plugin
            	if(e.getMessage().equalsIgnoreCase("/dc settings")) {
            		e.getPlayer().sendMessage("");
            		e.getPlayer().sendMessage("§a§lYour current settings:");
            		e.getPlayer().sendMessage("");
            		e.setCancelled(true);
            		
            		// Each setting is printed as true or false; getBoolean gives false for a
            		// missing key, so an absent key shows as false.
            		Player p = e.getPlayer();
            		//in plugin
            		if (this.getConfig().getBoolean("Enable_plugin")){
        				p.sendMessage("§7> §ePlugin enabled §7- §7(§a§ltrue§7)");
        				}
        				if (!this.getConfig().getBoolean("Enable_plugin")){
        				p.sendMessage("§7> §ePlugin enabled §7- §7(§c§lfalse§7)");
        				}
            		
            		//notification
            		if (this.getConfig().getBoolean("Notification")){
        				p.sendMessage("§7> §eNotification §7- §7(§a§ltrue§7)");
        				}
        				if (!this.getConfig().getBoolean("Notification")){
        				p.sendMessage("§7> §eNotification §7- §7(§c§lfalse§7)");
        				}
            		//enable message
            		if (this.getConfig().getBoolean("Message")){
        				p.sendMessage("§7\\/ §eMessage §7- §7(§a§ltrue§7)");
        				p.sendMessage("§7    §fMessage text§7:");
        				
        				for (String s : this.getConfig().getStringList("Disabled_commands_message")) {
        		            //setting and placing
        	                String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
        	                
        	                //sending
        	                p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', messagetext));	
        		        }
        				
        				}
        				if (!this.getConfig().getBoolean("Message")){
        				p.sendMessage("§7> §eMessage §7- §7(§c§lfalse§7)");
        				}
        				
        				//sound
        				if (this.getConfig().getBoolean("Sound")){
        				// Sound_name is printed as stored; a missing key prints "null" through
        				// string concatenation.
        				p.sendMessage("§7\\/ §eSound §7- §7(§a§ltrue§7)");
        				p.sendMessage("§7    §fSound name§7:");
        				
        				//getting sound name
        				p.sendMessage("§7(" + this.getConfig().getString("Sound_name") + ")");
        				}
        				if (!this.getConfig().getBoolean("Sound")){
        				p.sendMessage("§7> §eSound §7- §7(§c§lfalse§7)");
        				}
        				
        				//use_permissions
        				if (this.getConfig().getBoolean("Use_permission")){
        				p.sendMessage("§7> §ePermissions §7- §7(§a§ltrue§7)");
        				}
        				if (!this.getConfig().getBoolean("Use_permission")){
        				p.sendMessage("§7> §ePermissions §7- §7(§c§lfalse§7)");
        				}
        				
        				//block_operators
        				if (this.getConfig().getBoolean("Block_operators")){
        				p.sendMessage("§7> §eBlock operators §7- §7(§a§ltrue§7)");
        				}
        				if (!this.getConfig().getBoolean("Block_operators")){
        				p.sendMessage("§7> §eBlock operators §7- §7(§c§lfalse§7)");
        				}
        				
        				//Sets per world system
        				if (this.getConfig().getBoolean("Use_per_world_system")){
            				p.sendMessage("§7\\/ §ePer world system §7- §7(§a§ltrue§7)");
            				// World names are printed as written in the config, which is how they
            				// are compared to the player's world name below.
            				p.sendMessage("§7    §fEnabled worlds§7:");
            				
            				//loads enabled worlds
            				for (String msg : this.getConfig().getStringList("Enabled_worlds")) {
        	            		p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', msg));
        	            	}
            				}
            				if (!this.getConfig().getBoolean("Use_per_world_system")){
            				p.sendMessage("§7> §ePer world system §7- §7(§c§lfalse§7)");
            				}
            				
                            //no permission message (with placeholders)
        	            	p.sendMessage("§7> §eNo permission message§7:");
        	            	// Shows the same No_permission_message lines that denied players get,
        	            	// each wrapped in parentheses, with the reset code keeping the
        	            	// message's own colours.
        	            	for (String s : this.getConfig().getStringList("No_permission_message")) {
        	    		        //setting and placing
        	    	            String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
        	    	            
        	    	            //sending
        	    	            p.sendMessage("§7(§r" + ChatColor.translateAlternateColorCodes('&', messagetext) + "§7)");	
        	    		    }
        	            	
        	            	
        	            	p.sendMessage("");
        	            	
        	            	//disabled commands
        	            	p.sendMessage("§7\\/ §e§lDisabled commands§7:");
        	            	// Entries are shown as stored, not lowercased, even though matching
        	            	// ignores case.
        	            	for (String msg : this.getConfig().getStringList("Disabled_commands_here")) {
    		            		p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', msg));
        	            	}
        	            	p.sendMessage("");
        	            	// Returning keeps the settings text from going on to the blocking
        	            	// rules.
        	            	return;
            		
            	}
    		
    	} 	
    	
    	
		//if plugin is on!
    	if (this.getConfig().getBoolean("Enable_plugin")){
       if (!this.getConfig().getBoolean("Enable_plugin")){
    	  System.out.print("");
    	  System.out.print("[DisabledCommands] Plugin is disabled!");
    	  System.out.print("");
       }    	
            	
   //getting the player
   Player p = e.getPlayer();
   
   
   //Per_world_system set to on
   if (this.getConfig().getBoolean("Use_per_world_system")){
     //Getting enabled_worlds from config
     if (this.getConfig().getStringList("Enabled_worlds").contains(e.getPlayer().getWorld().getName())) {
	   
		//Dont block operators
		if (!this.getConfig().getBoolean("Block_operators") && p.isOp()) {
			// With Block_operators off, operators are never blocked, whatever their permissions.
			return;
		}
		
		//block operators
		if (this.getConfig().getBoolean("Block_operators")) {
			
			//Getting/Use permission
			if (this.getConfig().getBoolean("Use_permission")
					&& (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
				// With Block_operators on, operators are treated like other players: only the
				// permission bypass applies, and only while Use_permission is on.
				return;
			}
			
			// Checks with the list read at the start of the event, so the config and the decision
			// stay consistent within one call.
			if (isDisabledCommand(list, e.getMessage())) {
				e.setCancelled(true);
				
				//Plays message
				if (this.getConfig().getBoolean("Message")) {
					for (String s : this.getConfig().getStringList("Disabled_commands_message")) {
						//setting and placing
						String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
						
						//sending
						p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', messagetext));
					}
				}
				//Sounds
				if (this.getConfig().getBoolean("Sound")) {
					// Sound.valueOf throws IllegalArgumentException if Sound_name is not an exact
					// Sound constant name; volume and pitch are both 1.
					p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("Sound_name")), 1, 1);
				}
				// Returning after a block keeps the second check below from cancelling or
				// messaging a second time.
				return;
			}
		}
		
		//block aliases from config
		if (isDisabledCommand(list, e.getMessage())) {
			
			//Use Permission to bypass commands
			if (this.getConfig().getBoolean("Use_permission") && (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
				// This second check is reached by non-operators when Block_operators is off, or
				// when the first check found no match and so will not match here either.
				return;
			}
			
			//Cancels
			e.setCancelled(true);
			
			//Plays message
			if (this.getConfig().getBoolean("Message")) {
				for (String s : this.getConfig().getStringList("Disabled_commands_message")) {
					//setting and placing
					String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
					
					//sending
					p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', messagetext));
				}
				
				//Sounds
				if (this.getConfig().getBoolean("Sound")) {
					// Here the sound check sits inside the Message block, so the sound only plays
					// when Message is also on.
					p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("Sound_name")), 1, 1);
				}
				return;
			}
		}
		// In a listed world, every path ends here, so the world-independent rules below never run
		// for it.
		return;
     }
   }

   //Per_world_system turned to off
   if (!this.getConfig().getBoolean("Use_per_world_system")) {
	   
		//Dont block operators
		if (!this.getConfig().getBoolean("Block_operators") && p.isOp()) {
			// Same rules as the per-world branch, applied in every world when the per-world system
			// is off.
			return;
		}
		
		//block operators
		if (this.getConfig().getBoolean("Block_operators")) {
			
			//Getting/Use permission
			if (this.getConfig().getBoolean("Use_permission")
					&& (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
				// The bypass needs both Use_permission on and one of the two permission nodes.
				return;
			}
			
			if (isDisabledCommand(list, e.getMessage())) {
				e.setCancelled(true);
				
				//Plays message
				if (this.getConfig().getBoolean("Message")) {
					for (String s : this.getConfig().getStringList("Disabled_commands_message")) {
						//setting and placing
						String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
						
						//sending
						p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', messagetext));
					}
				}
				//Sounds
				if (this.getConfig().getBoolean("Sound")) {
					// Same sound lookup as above; an unknown name throws here too.
					p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("Sound_name")), 1, 1);
				}
				return;
			}
		}
		
		//block aliases from config
		if (isDisabledCommand(list, e.getMessage())) {
			
			//Use Permission to bypass commands
			if (this.getConfig().getBoolean("Use_permission") && (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*"))) {
				// Without Use_permission, even holders of the bypass nodes are blocked once this
				// check matches.
				return;
			}
			
			//Cancels
			e.setCancelled(true);
			
			//Plays message
			if (this.getConfig().getBoolean("Message")) {
				for (String s : this.getConfig().getStringList("Disabled_commands_message")) {
					//setting and placing
					String messagetext = PlaceholderAPI.setPlaceholders(e.getPlayer(), s);
					
					//sending
					p.sendMessage("§7" + ChatColor.translateAlternateColorCodes('&', messagetext));
				}
				
				//Sounds
				if (this.getConfig().getBoolean("Sound")) {
					// As in the per-world branch, the sound here only plays when Message is on.
					p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("Sound_name")), 1, 1);
				}
			}
		}
   }
             
	    //if targets Enabled Worlds diffrent then this world :
     if (this.getConfig().getBoolean("Use_per_world_system") && !this.getConfig().getStringList("Enabled_worlds").contains(e.getPlayer().getWorld().getName())) {
    	// With the per-world system on and the player's world not in Enabled_worlds, nothing above
    	// was cancelled, so commands there pass unchanged.
    	return;
     } 
           }
                
    }
    

    @EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		//When player joins
    	Player p = e.getPlayer();
    	// Notification is read on every join, so a toggle saved by onDcNotification applies to the
    	// next login.
    	if (this.getConfig().getBoolean("Notification")) {
    	// Only operators get the notice; other players get no message on join.
    	if (p.isOp()) {
        //Do private sendMessage
    	p.sendMessage("");	
    	p.sendMessage("§f> §a§lDisabledCommands is working!");

    	//-----------------------------------------------------//
       	//Make hoverevents with tellraw commands on spigot jar//
       	//----------------------------------------------------//
    		
    	IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("[{\"text\":\"  §7If you dont want this notification,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§cClick here to disable\"}]}}},{\"text\":\"§7.\"}]");
    	// The JSON text defines a clickable line whose click runs /dc notification and whose hover
    	// shows a hint; it is wrapped in a chat packet and written directly to the player's
    	// connection.
    	PacketPlayOutChat chat = new PacketPlayOutChat(comp);
    	((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
    	// The blank lines before and after set the notice apart from other chat.
    	p.sendMessage(""); 		
    				
    	}
    }	
    	if (!this.getConfig().getBoolean("Notification")) {
		    return;
    	}
    }
    
	//Toggles the join notification with /dc notification
	@EventHandler
	public void onDcNotification(PlayerCommandPreprocessEvent e)
	{
	// Players with a bypass node, and any message other than "/dc notification", go into the
	// toggle logic; only players lacking both nodes who type the toggle command fall through to
	// the refusal at the end.
	Player p = e.getPlayer();
	
	//If player has permission or it is another command
	if (p.hasPermission("disabledcommands.allow") || p.hasPermission("disabledcommands.*")
			|| !e.getMessage().equalsIgnoreCase("/dc notification")) {

	
	// The current flag decides the direction of the toggle: when it is on, the command turns it
	// off.
	if (this.getConfig().getBoolean("Notification")) {
		
		
    //Prevent from Spamming
	if(e.getMessage().equalsIgnoreCase("/dc notification")) { 
	// Cooldown window in whole seconds for repeated toggles by the same player.
	int cooldownTime = 3; // length of cooldown in seconds 
	if(cooldowns.containsKey(e.getPlayer().getName()))
	{
	// Both times are cut down to whole seconds: a stored 10,500 ms gives 10 + 3 = 13, and at
	// 12,900 ms now is 12, so 1 second is left and the command is refused. At 13,000 ms the result
	// is 0 and the command passes, so the real wait can be just over 2 seconds.
	long secondsLeft = ((cooldowns.get(e.getPlayer().getName())/1000)+cooldownTime) - (System.currentTimeMillis()/1000); 
	if(secondsLeft>0)
	{
	// Still cooling down
	e.getPlayer().sendMessage("§cPlease dont spam!");
	// A refused toggle is cancelled so that the text is not run as a command either.
	e.setCancelled(true);
	return;		
	} 
	} 
	}
	   // No cooldown found or cooldown has expired, save new cooldown 
	   cooldowns.put(e.getPlayer().getName(), System.currentTimeMillis());
	
		
    //Since it is on, turn it to off
     if (e.getMessage().equalsIgnoreCase("/dc notification")) {
	 	// Same kind of clickable chat packet as on join, here offering to switch the notice back
	 	// on.
	 	IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("[{\"text\":\"§aNotification disabled. If you want to enable,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§aClick here to enable\"}]}}},{\"text\":\"§7.\"}]");
    	 PacketPlayOutChat chat = new PacketPlayOutChat(comp);
      ((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
      e.setCancelled(true);
      // Setting the flag and then saving writes the new value to config.yml, so it survives
      // restarts and reloads.
      this.getConfig().set("Notification", false);
      saveConfig();
      return;
     }
	}
	
	//If it is off and you do /dc notification
	if (!this.getConfig().getBoolean("Notification")) {
		

	     //Prevent from Spamming
		if(e.getMessage().equalsIgnoreCase("/dc notification")) { 
		// Same 3-second cooldown as in the branch that turns the notice off, keyed by the same
		// player name.
		int cooldownTime = 3; // length of cooldown in seconds 
		if(cooldowns.containsKey(e.getPlayer().getName()))
		{
		// Same whole-second arithmetic as the branch that turns the notice off.
		long secondsLeft = ((cooldowns.get(e.getPlayer().getName())/1000)+cooldownTime) - (System.currentTimeMillis()/1000); 
		if(secondsLeft>0)
		{
		// Still cooling down
		e.getPlayer().sendMessage("§cPlease dont spam!");
		e.setCancelled(true);
		return;	
				
		} 
		} 
		}
		   // No cooldown found or cooldown has expired, save new cooldown 
		   cooldowns.put(e.getPlayer().getName(), System.currentTimeMillis());

 //Since it is off, turn it to on
 if (e.getMessage().equalsIgnoreCase("/dc notification")) {
	//cancels
	 e.setCancelled(true);
	 
//sets to true
this.getConfig().set("Notification", true);
// Saved before the confirmation is sent, so the file holds the new value even if sending the
// packet fails.
saveConfig();

// Confirmation with a click action that runs the toggle again, this time offering to disable it.
IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("[{\"text\":\"§aNotification enabled. If you want to disable,\"},{\"text\":\" §fClick here\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/dc notification\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"§cClick here to disable\"}]}}},{\"text\":\"§7.\"}]");
PacketPlayOutChat chat = new PacketPlayOutChat(comp);
((CraftPlayer) p).getHandle().playerConnection.sendPacket(chat);
}
 return;
}
	// Every player with a bypass node, and every other command, returns here without reaching the
	// refusal below.
	return;
	}

	//If player does not have permission
	for (String s : this.getConfig().getStringList("No_permission_message")) {
		// Unlike onCommand, this refusal swaps "&" for the section sign directly and fills in no
		// placeholders.
		e.getPlayer().sendMessage(s.replace("&", "§"));
	}
	// Cancelling stops "/dc notification" from being run as a server command for a player without
	// permission.
	e.setCancelled(true);
	}



}
