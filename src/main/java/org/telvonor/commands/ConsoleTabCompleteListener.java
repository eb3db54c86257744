/*
 * Adds subcommand completions for the telvonor, ffp and ff commands to server tab-complete events.
 * It reuses the alias check and the suggestion list from the player listener, so both listeners
 * offer the same words.
 */
package org.telvonor.commands;

import java.util.Collection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

public class ConsoleTabCompleteListener implements Listener {

    @EventHandler
    public void onCommandComplete(TabCompleteEvent event) {
        String cmd = event.getBuffer();
        if (!PlayerTabCompleteListener.isCmd(cmd)) return;

        Collection<String> suggestions = event.getCompletions();
        String[] args = cmd.split(" ");
        // A buffer of just "/ff " splits to one element, since split drops trailing empty strings,
        // so every suggestion is offered.
        if (args.length <= 1) suggestions.addAll(PlayerTabCompleteListener.getSuggestions());
        if (args.length > 1) {
            String second = args[1].toLowerCase();
            for (String suggestion : PlayerTabCompleteListener.getSuggestions()) {
                if (suggestion.startsWith(second)) suggestions.add(suggestion);
            }
        }
    }
}
