/*
 * Replaces vanilla golden apple eating: the consume event is cancelled, potion effects from a
 * config string list are applied, the player is healed by a configured amount, and one apple is
 * taken from the hand directly.
 */
package org.telvonor.listeners;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.telvonor.main.TelvoNor;
import org.telvonor.main.FoodType;

public class Consume implements Listener {
    
    /**
     * Supplies the config and turns each config string into a PotionEffect.
     */
    private TelvoNor plugin;
    
    public Consume (TelvoNor plugin) {
        
        this.plugin = plugin;
        
    }
    
    @EventHandler
    public void goldenAppleHandler(PlayerItemConsumeEvent event) {
        FileConfiguration config = plugin.getConfig();
        Player p = event.getPlayer();
        ItemStack item = p.getItemInHand();
        if (item == null) return;
        if (item.getType() == Material.GOLDEN_APPLE) {
            // Cancelling stops both the vanilla effects and the item removal, so both are redone
            // below.
            event.setCancelled(true);
            // Durability 0 selects the plain apple's list and food key, and 1 the enchanted
            // apple's.
            switch(item.getDurability()) {
                case 0:
                    for (String value : config.getStringList("golden-apple")) {
                        PotionEffect effect = plugin.configPotionEffect(value);
                        p.addPotionEffect(effect);
                    }
                    FoodType.healPlayer(p, config.getInt("foods.golden-apple"));
                    break;
                case 1:
                    for (String value : config.getStringList("enchanted-golden-apple")) {
                        PotionEffect effect = plugin.configPotionEffect(value);
                        p.addPotionEffect(effect);
                    }
                    FoodType.healPlayer(p, config.getInt("foods.enchanted-golden-apple"));
                    break;
            }
            // A stack of 3 becomes 2, while a stack of 1 drops to 0 and the hand is set to null.
            ItemStack newitem = item.clone();
            newitem.setAmount(newitem.getAmount()-1);
            p.setItemInHand(newitem.getAmount() > 0 ? newitem : null);
        }
    }
}
