/*
 * Formats chat text and delivers it to players and the server console. Each method translates '&'
 * color codes and sends every "\n"-separated line as its own message. The variants differ in who
 * receives the text (one player, all online players, players passing a permission check, or the
 * console) and in whether the configured prefix is prepended. debug and logger send to both
 * players and the console, and debug can also pass the text to a file logger.
 */
package org.telvonor.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.telvonor.main.TelvoNor;
import org.telvonor.managers.Config;
import org.telvonor.managers.Permission;

public class MessageHandler
{
    public static final String filewatcher = ChatColor.translateAlternateColorCodes('&', "&8-=[&4TelvoNor &7- &4FileWatcher&8]=- &r");
    /**
     * Tag put in front of every debug line.
     */
    private static final String debug = colorize("&8&o(&4&oTelvoNor&7&o-&c&oDebug&8&o) &9");

    /**
     * Read from the config once, when the class initializes. It is public and non-final, so a
     * later reassignment changes the prefix for all following sends.
     */
    public static String prefix = Config.PREFIX.getStringOrDefault();

    /**
     * Translates '&' codes into Minecraft's section-sign codes, so "&4Hi" becomes red "Hi".
     */
    public static String colorize(String string) {	return ChatColor.translateAlternateColorCodes('&', string); }

    public static void sendPlayerMessage(Player player, String message) { String[] messages = message.split("\n"); for(String string : messages) { player.sendMessage(colorize(string)); } }
    /**
     * The prefix is joined before colorizing, so '&' codes inside it are translated as well. A
     * player without the permission gets nothing.
     */
    public static void sendPlayerMessage(Player player, String permission, String message) { if(player.hasPermission(permission)) { String[] messages = message.split("\n"); for(String string : messages) { player.sendMessage(colorize(prefix+string)); } } }

    public static void sendConsoleMessage(String message) { String[] messages = message.split("\n"); for(String string : messages) { Bukkit.getConsoleSender().sendMessage(colorize(string)); } }
    /**
     * The prefix is added after colorizing, so it is sent exactly as stored.
     */
    public static void sendConsolePluginMessage(String message) { String[] messages = message.split("\n"); for(String string : messages) { Bukkit.getConsoleSender().sendMessage(prefix+colorize(string)); } }

    public static void sendPlayersMessage(String message) { for(Player players : Bukkit.getOnlinePlayers()) { String[] messages = message.split("\n"); for(String string : messages) { players.sendMessage(colorize(string)); } } }
    /**
     * Unlike the single-player permission overload, this one adds no prefix.
     */
    public static void sendPlayersMessage(String permission, String message) { for(Player players : Bukkit.getOnlinePlayers()) { if(players.hasPermission(permission)) { String[] messages = message.split("\n"); for(String string : messages) { players.sendMessage(colorize(string)); } } } }

    public static void sendPlayersPluginMessage(String message) { for(Player players : Bukkit.getOnlinePlayers()) { String[] messages = message.split("\n"); for(String string : messages) { players.sendMessage(prefix+colorize(string)); } } }
    public static void sendPlayersPluginMessage(String permission, String message) { for(Player players : Bukkit.getOnlinePlayers()) { if(players.hasPermission(permission)) { String[] messages = message.split("\n"); for(String string : messages) { players.sendMessage(prefix+colorize(string)); } } } }

    public static void debug(String message)
    {
        if(Config.DEBUG.getBooleanOrDefault())
        {
            String[] messages = message.split("\n");
            for(String string : messages)
            {
                // Each line goes to every permitted player and then to the console before the next
                // line is sent.
                for(Player players : Bukkit.getOnlinePlayers())
                    if(Permission.DEBUG.hasPermission(players))
                        players.sendMessage(debug+colorize(string));
                Bukkit.getConsoleSender().sendMessage(debug+colorize(string));
            }
        }
        // This check is independent of the debug flag, so messages are written to the file even
        // when debug output is off.
        if(Config.WRITE_LOGGERS.getBooleanOrDefault())
        {
            FoodLogger fl = new FoodLogger(TelvoNor.getInstance());
            // A new FoodLogger is built on each call. It receives the whole message with colors
            // stripped, not split into lines.
            fl.log(FoodLogger.stripColors(message));
        }
    }

    public static void logger(String message)
    {
        String[] messages = message.split("\n"); for(String string : messages)
        {
            // Only holders of the file-manager permission see these lines.
            for(Player players : Bukkit.getOnlinePlayers())
                if(Permission.FILEMANAGER.hasPermission(players))
                    players.sendMessage(prefix+colorize(string));
            Bukkit.getConsoleSender().sendMessage(prefix+colorize(string));
        }
    }
}
