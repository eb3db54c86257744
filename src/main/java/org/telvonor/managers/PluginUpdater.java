/*
 * Reports update status to the console at startup or to a command sender on request. Both compare
 * plugin.currentVersion with plugin.latestVersion() via UpdateChecker.isHigher and show the
 * download link when the check finds an update. The startup path is gated by check-updates and
 * deferred to a sync task. The command path runs at once and splits multi-line text so each line
 * gets the prefix.
 */
package org.telvonor.managers;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.telvonor.main.TelvoNor;
import org.telvonor.utils.MessageHandler;
import org.telvonor.utils.UpdateChecker;

public class PluginUpdater {
	
	private final TelvoNor plugin;
	private final String header = ChatColor.GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-";
	
	public PluginUpdater(TelvoNor plugin) {
		this.plugin = plugin;
	}

	/**
	 * The checking notice is printed before scheduling. With no delay argument, the task runs on
	 * the next server tick.
	 */
	public void pluginUpdater() {
		
		if(Config.CHECK_UPDATES.getBooleanOrDefault()){

			if(Config.MESSAGES_UPDATER_STARTUP.getBooleanOrDefault()){
				MessageHandler.sendConsolePluginMessage("&9Checking for updates...");
			}
			
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

				public void run() {

					if(plugin.latestVersion() == null){
						MessageHandler.logger("&4Could not check for updates. Connection failed.");
						return;
					}else if(UpdateChecker.isHigher(plugin.currentVersion, plugin.latestVersion())){
						// Same path as MESSAGES_UPDATER_STARTUP, read straight from the loaded
						// config without the Config default fallback.
						if(plugin.getConfig().getBoolean("messages.updater.startup")){
							MessageHandler.sendConsolePluginMessage(header 
									+ "\n&9There is an update available!"
									+ "\n&9Current Version&8: &2v" + plugin.currentVersion
									+ "\n&9Latest Version&8: &2v" + plugin.latestVersion()
									+ "\n&9Download Here&8: &2" + plugin.updateLink()
									+ "\n" + header);
						}
					}else{
						// Printed whether or not the startup message toggle is on.
						MessageHandler.sendConsolePluginMessage("&2No update found &8- &8(&9" + plugin.currentVersion + "&8)");
					}
				}
			});
		}
	}
	
	/**
	 * Splitting on newlines lets each line carry the prefix, e.g. the update block becomes six
	 * separately prefixed lines.
	 */
	private void sendCommandSenderMessage(CommandSender sender, String message){
		String[] messages = message.split("\n");

		for(String string : messages){
			sender.sendMessage(Config.PREFIX.getStringOrDefault() + MessageHandler.colorize(string));
		}
	}
	
	public void pluginUpdaterCommand(CommandSender sender) {
		
		// A null latest version is treated as a failed lookup and returns before any comparison.
		if(plugin.latestVersion() == null){
			sendCommandSenderMessage(sender, "&4Could not check for updates. Connection failed.");
			return;
		}else{
			sendCommandSenderMessage(sender, "&9Checking for updates...");
		}
		
		if (UpdateChecker.isHigher(plugin.currentVersion, plugin.latestVersion())) {
			sendCommandSenderMessage(sender, header
					+ "\n&9There is an update available!"
					+ "\n&9Current Version&8: &2v" + plugin.currentVersion
					+ "\n&9Latest Version&8: &2v" + plugin.latestVersion()
					+ "\n&9Download Here&8: &2" + plugin.updateLink()
					+ "\n" + header);
		}else{
			sendCommandSenderMessage(sender, "&2No update found &8- &8(&9v" + plugin.currentVersion + "&8)");
		}
	}
}
