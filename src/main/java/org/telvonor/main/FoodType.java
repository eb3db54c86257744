package org.telvonor.main;

import org.bukkit.entity.Player;

public class FoodType {

	/** Heals the player by the amount, but never past their maximum health. */
	public static void healPlayer(Player player, int amount) {
		player.setHealth(Math.min(player.getHealth() + amount, player.getMaxHealth()));
	}
}
