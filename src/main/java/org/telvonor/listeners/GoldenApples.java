/*
 * When a player who has the permission and is outside disabled worlds eats a golden or enchanted
 * golden apple, the vanilla consumption is cancelled. The configured potion effects and heal
 * amount are applied in its place, and one apple is removed from the hand by hand. Newer server
 * versions use separate materials for the two apples, while older ones tell them apart by
 * durability.
 */
package org.telvonor.listeners;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.telvonor.main.TelvoNor;
import org.telvonor.main.FoodType;
import org.telvonor.managers.Config;
import org.telvonor.managers.Permission;
import org.telvonor.utils.PlayerManager;

/*
 * Listens to the player consuming goldenapples and then applies the effect
 */
public class GoldenApples implements Listener {

	/**
	 * Used only to read the heal amounts from the plugin configuration under the foods keys.
	 */
	private final TelvoNor plugin;

	public GoldenApples(TelvoNor plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void goldenAppleHandler(PlayerItemConsumeEvent event) {
		Player player = event.getPlayer();

		// Both guards return before any item check, so blocked players eat apples normally.
		if (PlayerManager.isInDisabledWorld(player))
			return;
		if (!Permission.GAPPLES.hasPermission(player))
			return;

		ItemStack item = PlayerManager.getItemInHand(player, false);
        // Each apple kind is its own material here, so at most one of the two checks matches.
        if (XMaterial.isNewVersion()) {
            if (item.getType() == Material.GOLDEN_APPLE) {
                event.setCancelled(true);
                Config.GOLDEN_APPLE.addPotionEffect(player);
                FoodType.healPlayer(player, plugin.getConfig().getInt("foods.golden-apple"));
            }
            if (item.getType() == Material.ENCHANTED_GOLDEN_APPLE) {
                event.setCancelled(true);
                Config.ENCHANTED_GOLDEN_APPLE.addPotionEffect(player);
                FoodType.healPlayer(player, plugin.getConfig().getInt("foods.enchanted-golden-apple"));
            }
        }else {
            if (item.getType() == Material.GOLDEN_APPLE) {
                event.setCancelled(true);
                // Both apples share one material on older versions: durability 0 is plain and 1 is
                // enchanted. Any other value still cancels the event but applies no effect or
                // heal.
                switch (item.getDurability()) {
                case 0:
                    Config.GOLDEN_APPLE.addPotionEffect(player);
                    FoodType.healPlayer(player, plugin.getConfig().getInt("foods.golden-apple"));
                    break;
                case 1:
                    Config.ENCHANTED_GOLDEN_APPLE.addPotionEffect(player);
                    FoodType.healPlayer(player, plugin.getConfig().getInt("foods.enchanted-golden-apple"));
                    break;
                }

            }
        }
		// Other foods are eaten normally; only a cancelled consumption is paid for by hand
		if (!event.isCancelled())
			return;
		// The clone is changed and put back, so the held stack object itself is never edited. The
		// last apple clears the hand.
		ItemStack newitem = item.clone();

		// For example, a held stack of 3 is put back as 2.
		newitem.setAmount(newitem.getAmount() - 1);
		PlayerManager.setItemInHand(player, newitem.getAmount() > 0 ? newitem : null, false);
	}
}
