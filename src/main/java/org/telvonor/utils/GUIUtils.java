/*
 * Creates an inventory with a colorized title and shows it to the player.
 */
package org.telvonor.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class GUIUtils {
    public static void openInventory(Player player, String title, int size) {
        Inventory inventory = Bukkit.createInventory(player, size, MessageHandler.colorize(title));
        // A null player yields an inventory with no holder, and nothing is shown.
        if (player != null) {
            player.openInventory(inventory);
        }
    }
}
