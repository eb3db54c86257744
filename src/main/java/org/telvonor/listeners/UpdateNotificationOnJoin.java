/*
 * On each player join, if update checks are enabled and the player holds the on-join update
 * permission, schedules a main-thread task that reports update status to that player. The task
 * compares plugin.currentVersion with plugin.latestVersion() through UpdateChecker.isHigher. The
 * found and up-to-date message toggles decide which result lines appear. Connection failures and
 * exceptions are reported whatever those toggles say.
 */
package org.telvonor.listeners;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.telvonor.main.TelvoNor;
import org.telvonor.managers.Config;
import org.telvonor.managers.Permission;
import org.telvonor.utils.MessageHandler;
import org.telvonor.utils.UpdateChecker;

public class UpdateNotificationOnJoin implements Listener {
	
	private final TelvoNor plugin;
	/**
	 * Built with a ChatColor constant, so it is sent with player.sendMessage and needs no & colour
	 * translation.
	 */
	private String header = ChatColor.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-";
	
	public UpdateNotificationOnJoin(TelvoNor instance) {
		this.plugin = instance;
	}

	@EventHandler
	public void updateNotify(PlayerJoinEvent e){

		final Player player = e.getPlayer();

		if(Config.CHECK_UPDATES.getBooleanOrDefault()){
			if(Permission.UPDATE_ONJOIN.hasPermission(player)){
				// A delay of 100 ticks is about five seconds at the normal 20 ticks per second. A
				// sync task keeps the player messaging on the main server thread.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {

						// The checking notice appears if either toggle is on. With both off, the
						// player sees nothing unless the check fails.
						if(Config.MESSAGES_UPDATER_PLAYERJOIN_FOUND.getBooleanOrDefault() || 
								Config.MESSAGES_UPDATER_PLAYERJOIN_UPTODATE.getBooleanOrDefault()){
							MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&9" + "Checking for updates...");
						}
						
						try {
							// A null latest version is a failed check, not an up-to-date plugin.
							if (plugin.latestVersion() == null) {
								MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&4" + "Could not check for updates. Connection failed.");
								return;
							}
							// The found branch runs when isHigher returns true for
							// (currentVersion, latestVersion); otherwise only the up-to-date
							// toggle is consulted.
							if (UpdateChecker.isHigher(plugin.currentVersion, plugin.latestVersion())) {
								if(Config.MESSAGES_UPDATER_PLAYERJOIN_FOUND.getBooleanOrDefault()){
									player.sendMessage(header);
									MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&9" + "There is an update available!"); 
									MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&9" + "Current Version&8: &2v" + plugin.currentVersion); 
									MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&9" + "Latest Version&8: &2v" + plugin.latestVersion()); 
									MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&9" + "Download Here&8: &2" + plugin.updateLink()); 
									player.sendMessage(header);
								}
							} else if(Config.MESSAGES_UPDATER_PLAYERJOIN_UPTODATE.getBooleanOrDefault()){
								MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&2" + "No update found &8- &8(&9v" + plugin.currentVersion + "&8)");
							}
						} catch (Exception e) {
							MessageHandler.sendPlayerMessage(player, Config.PREFIX.getStringOrDefault() + "&4" + "There was a problem while attempting to check for updates&8: &e" + e.getMessage());
						}
					}
				}, 100L);
			}
		}
	}
}
