/*
 * Answers chat tab-completion for the plugin's command aliases. Both listeners call its static
 * alias check and suggestion list, so edits here change both.
 */
package org.telvonor.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;

public class OldTabCompleteListener implements Listener {

    /**
     * Builds a new list on every call, so callers can add to the result freely.
     */
    protected static List<String> getSuggestions() {
        List<String> suggestions = new ArrayList<>();
        suggestions.add("reload");
        suggestions.add("updates");
        suggestions.add("update");

        return suggestions;
    }

    protected static boolean isCmd(String cmd) {
        // Only the first word is tested, lowercased and stripped of slashes, so "/FF reload"
        // matches the alias "ff".
        String command = cmd.split(" ")[0];
        command = command.toLowerCase();
        command = command.replace("/", "");
        ArrayList<String> aliases = new ArrayList<>();
        aliases.add("telvonor");
        aliases.add("ffp");
        aliases.add("ff");
        return aliases.contains(command);
    }

    @EventHandler
    public void onPlayerTabComplete(PlayerChatTabCompleteEvent event) {
        String cmd = event.getChatMessage();
        if (!isCmd(cmd)) return;
        List<String> suggestions = new ArrayList<>();
        String[] args = cmd.split(" ");
        if (args.length == 1) suggestions.addAll(getSuggestions());
        // Only the second word filters; later words are ignored.
        if (args.length > 1) {
            String second = args[1].toLowerCase();
            for (String suggestion : getSuggestions()) {
                if (suggestion.startsWith(second)) suggestions.add(suggestion);
            }
        }
        // Clearing first replaces the default completions instead of mixing with them.
        event.getTabCompletions().clear();
        event.getTabCompletions().addAll(suggestions);
    }
}
