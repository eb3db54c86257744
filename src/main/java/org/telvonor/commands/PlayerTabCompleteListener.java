/*
 * Offers reload, updates and update as completions when a chat message starts with the telvonor,
 * ffp or ff alias. The two static helpers are shared with the console listener, which filters the
 * same way.
 */
package org.telvonor.commands;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;

public class PlayerTabCompleteListener implements Listener {

    protected static ArrayList<String> getSuggestions() {
        ArrayList<String> suggestions = new ArrayList<>();
        suggestions.add("reload");
        suggestions.add("updates");
        suggestions.add("update");
        return suggestions;
    }

    protected static boolean isCmd(String cmd) {
        // Only the first space-separated word is checked, lowercased and with every slash removed,
        // so "/FF" and "ff" both match.
        String command = cmd.split(" ")[0];
        String filtered = command.toLowerCase().replace("/", "");
        ArrayList<String> aliases = new ArrayList<>();
        aliases.add("telvonor");
        aliases.add("ffp");
        aliases.add("ff");
        return aliases.contains(filtered);
    }

    @EventHandler
    public void onPlayerTabComplete(PlayerChatTabCompleteEvent event) {
        String cmd = event.getChatMessage();
        if (!isCmd(cmd)) return;

        Collection<String> suggestions = event.getTabCompletions();
        String[] args = cmd.split(" ");
        if (args.length <= 1) suggestions.addAll(getSuggestions());
        if (args.length > 1) {
            // Only the second word is matched by prefix: "/ff up" yields updates and update, and
            // any later words are ignored.
            String second = args[1].toLowerCase();
            for (String suggestion : getSuggestions()) {
                if (suggestion.startsWith(second)) suggestions.add(suggestion);
            }
        }
    }
}
