/*
 * Respawns the given player and then fires an InstantFoodEvent carrying that player and food type.
 */
package org.telvonor.listeners.events;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class InstantFoodEventRunnable implements Runnable{
    private final Player player;
    private final Material foodtype;

    public InstantFoodEventRunnable(Player player, Material foodtype) {
        this.player = player;
        this.foodtype = foodtype;
    }

    @Override
    public void run() {
        player.spigot().respawn(); // Respawns the player
        // The event fires after the respawn, so listeners receive the already respawned player.
        Bukkit.getPluginManager().callEvent(new InstantFoodEvent(player, foodtype));
    }
}
