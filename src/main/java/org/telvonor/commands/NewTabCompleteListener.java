/*
 * Supplies tab completions for the plugin's command aliases, reusing the alias check and
 * suggestion list from OldTabCompleteListener.
 */
package org.telvonor.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;

public class NewTabCompleteListener implements Listener {

    @EventHandler
    public void onCommandComplete(TabCompleteEvent event) {
        String cmd = event.getBuffer();
        if (!OldTabCompleteListener.isCmd(cmd)) return;
        List<String> suggestions = new ArrayList<>();
        // Split drops a trailing space, so "/ff " has one element and gets all suggestions, while
        // "/ff up" filters to updates and update.
        String[] args = cmd.split(" ");
        if (args.length == 1) suggestions.addAll(OldTabCompleteListener.getSuggestions());
        if (args.length > 1) {
            String second = args[1].toLowerCase();
            for (String suggestion : OldTabCompleteListener.getSuggestions()) {
                if (suggestion.startsWith(second)) suggestions.add(suggestion);
            }
        }
        // Replaces whatever completions the event already held.
        event.setCompletions(suggestions);
    }
}
