/* Stand-in for the Bukkit 1.15 API (no registry here serves it): only the members TelvoNor and its host call. */
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent extends PlayerEvent {
    private final String message;
    private final Collection<String> completions;

    public PlayerChatTabCompleteEvent(Player who, String message, Collection<String> completions) {
        super(who);
        this.message = message;
        this.completions = completions;
    }

    public String getChatMessage() {
        return message;
    }

    public Collection<String> getTabCompletions() {
        return completions;
    }
}
