/*
 * Static helpers over a Player: a check of the world name against DISABLED_WORLDS from Config, and
 * reading or replacing the item in one hand, where a flag picks the off hand over the main hand.
 */
package org.telvonor.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.telvonor.managers.Config;

public class PlayerManager {
    public static boolean isInDisabledWorld(Player player) {
        // The match is exact and case-sensitive, and an empty list disables no world.
        return Config.DISABLED_WORLDS.getStringListOrDefault().contains(player.getWorld().getName());
    }

    /**
     * offHand picks the off hand instead of the main hand.
     */
    public static ItemStack getItemInHand(Player player, boolean offHand) {
        PlayerInventory inventory = player.getInventory();
        return offHand ? inventory.getItemInOffHand() : inventory.getItemInMainHand();
    }

    public static void setItemInHand(Player player, ItemStack item, boolean offHand) {
        if (offHand) {
            player.getInventory().setItemInOffHand(item);
        } else {
            player.getInventory().setItemInMainHand(item);
        }
    }
}
