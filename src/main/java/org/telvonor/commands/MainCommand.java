/*
 * Handles the plugin's main command and picks its action from the first argument. With no
 * arguments it shows an info banner, "updates" runs the update check, and "reload" reloads the
 * config and announces it. Any other argument may show a usage line. Reload messages come from the
 * config with %player% filled in, and each message is sent only when its matching config flag is
 * true.
 */
package org.telvonor.commands;

import static org.telvonor.utils.MessageHandler.colorize;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.telvonor.main.TelvoNor;
import org.telvonor.managers.Config;
import org.telvonor.managers.PluginUpdater;

public class MainCommand implements CommandExecutor {
    private final TelvoNor plugin;
    /**
     * Read once when the executor is built, so a later reload does not change the prefix this
     * instance uses.
     */
    private final String prefix = Config.PREFIX.getStringOrDefault();

    public MainCommand(TelvoNor instance) {
        this.plugin = instance;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        PluginUpdater pluginUpdater = plugin.getPluginUpdater();
        // Every reload message is built before branching, so each branch only sends. %player%
        // becomes the sender's name, which is the console's name for a console sender. The text
        // comes from the config as it stood before any reload this call performs.
        String Reload = colorize(prefix + plugin.getConfig().getString("reload").replace("%player%", sender.getName()));
        String ReloadSend = colorize(prefix + plugin.getConfig().getString("reload-send").replace("%player%", sender.getName()));
        String ReloadSendConsole = colorize(prefix + plugin.getConfig().getString("reload-send-console").replace("%player%", sender.getName()));

        String ReloadConsole = colorize(prefix + plugin.getConfig().getString("reload-console").replace("%player%", sender.getName()));
        String ReloadConsoleSend = colorize(prefix + plugin.getConfig().getString("reload-console-send").replace("%player%", sender.getName()));

        String ReloadPermission = colorize(prefix + plugin.getConfig().getString("reload-permission").replace("%player%", sender.getName()));
        String ReloadPermissionNotify = colorize(prefix + plugin.getConfig().getString("reload-permission-notify").replace("%player%", sender.getName()));

        String ReloadPermissionConsoleNotify = colorize(prefix + plugin.getConfig().getString("reload-permission-console-notify").replace("%player%", sender.getName()));

        // A bare command with no subcommand always shows the banner and returns true.
        if(args.length == 0){
            sender.sendMessage(colorize("&8|-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-|"));
            sender.sendMessage(colorize("         &4TelvoNor &8- &6v"+plugin.getDescription().getVersion()));
            // The authors list prints in bracket form, so stripping the brackets turns "[A, B]"
            // into "A, B".
            sender.sendMessage(colorize("    &eBy&8: &6" + plugin.getDescription().getAuthors())
                    .replace("[", "").replace("]", ""));
            sender.sendMessage(colorize("    &e&o"+plugin.getDescription().getDescription()));
            sender.sendMessage(colorize("&8|-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-|"));
            return true;
        }
        if(args.length > 0){
            if(args[0].equalsIgnoreCase("updates")){
                // Only players are checked for telvonor.update. Any non-player sender, such as the
                // console, goes straight to the update check.
                if(sender instanceof Player){
                    if(!sender.hasPermission("telvonor.update")){
                        // The denial text is optional, but the command still counts as handled, so
                        // Bukkit prints no usage.
                        if(plugin.getConfig().getBoolean("messages.updater.command-permission")) {
                            sender.sendMessage(prefix + colorize(plugin.getConfig().getString("updates-command-permission")));
                        }
                        return true;
                    }else{
                        pluginUpdater.pluginUpdaterCommand(sender);
                        return true;
                    }
                }else{
                    pluginUpdater.pluginUpdaterCommand(sender);
                    return true;
                }
            }
            if(args[0].equalsIgnoreCase("reload")) {
                if (sender instanceof Player) {
                    if (sender.hasPermission("telvonor.reload.use")) {
                        Player p = (Player) sender;

                        // Reloads configuration
                        plugin.onDisable();
                        // onDisable runs before loadConfig, and the update check then reports to
                        // the sender who triggered the reload.
                        plugin.loadConfig();
                        pluginUpdater.pluginUpdaterCommand(sender);

                        // The on/off flags are read after the reload, so they follow the new
                        // config, while the message text was fixed before it.
                        if(plugin.getConfig().getBoolean("messages.reload.player.self")) {
                            sender.sendMessage(Reload);
                        }

                        for (Player player : Bukkit.getOnlinePlayers()) {
                            if (plugin.getConfig().getBoolean("messages.reload.player.players")) {
                                if (player.hasPermission("telvonor.reload.see.players")) {
                                    // The reloader is skipped by UUID, so they get only their own
                                    // confirmation and not the broadcast as well.
                                    if (!player.getUniqueId().equals(p.getUniqueId())) {
                                        player.sendMessage(ReloadSend);
                                    }
                                }
                            }
                        }

                        if(plugin.getConfig().getBoolean("messages.reload.player.console")) {
                            Bukkit.getConsoleSender().sendMessage(ReloadSendConsole);
                        }

                        return true;
                    } else {
                        //If the player doesn't have  permission telvonor.reload.use

                        if(plugin.getConfig().getBoolean("messages.reload.permissions.self")) {
                            sender.sendMessage(ReloadPermission);
                        }

                        // Anyone holding telvonor.reload.notify is told about the denied attempt.
                        // This includes the sender if they hold that node.
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            if (plugin.getConfig().getBoolean("messages.reload.permissions.players")) {
                                if (player.hasPermission("telvonor.reload.notify")) {
                                    player.sendMessage(ReloadPermissionNotify);
                                }
                            }
                        }

                        if(plugin.getConfig().getBoolean("messages.reload.permissions.console")) {
                            Bukkit.getConsoleSender().sendMessage(ReloadPermissionConsoleNotify);
                        }

                        return true;
                    }
                } else {
                    //If Console

                    plugin.onDisable();
                    plugin.loadConfig();
                    pluginUpdater.pluginUpdaterCommand(sender);

                    if(plugin.getConfig().getBoolean("messages.reload.console.self")) {
                        sender.sendMessage(ReloadConsole);
                    }

                    // A console reload has no console broadcast, because the sender already is the
                    // console. Only players with telvonor.reload.see.console are told.
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (player.hasPermission("telvonor.reload.see.console")) {
                            if (plugin.getConfig().getBoolean("messages.reload.console.players")) {
                                player.sendMessage(ReloadConsoleSend);
                            }
                        }
                    }

                    return true;
                }
            }

            // Reached for any unknown subcommand. The usage text is optional, and returning false
            // lets Bukkit add the command's own usage reply.
            if(plugin.getConfig().getBoolean("messages.usages.help")) {
                sender.sendMessage(prefix + colorize(plugin.getConfig().getString("usage")));
            }
        }
        return false;

    }
}
