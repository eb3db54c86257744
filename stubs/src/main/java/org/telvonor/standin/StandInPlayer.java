/* Stand-in for a player on the stand-in server: what it is sent, plays or opens is printed. */
package org.telvonor.standin;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

class StandInPlayer implements Player, PlayerInventory {
    private final StandInServer server;
    private final String name;
    boolean op;
    String worldName = "world";
    final Set<String> permissions = new HashSet<>();
    private double health = 10;
    private ItemStack mainHand;
    private ItemStack offHand;
    private final Map<String, PotionEffect> effects = new LinkedHashMap<>();
    private final World world = new World() {
        @Override
        public String getName() {
            return worldName;
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            server.out.println("[sound to " + name + "] " + sound + ", volume " + volume + ", pitch " + pitch);
        }
    };

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[to " + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public Location getLocation() {
        return new Location(world, 0, 64, 0);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public UUID getUniqueId() {
        // Made from the name alone; a server uses the account's id, or in offline mode hashes
        // "OfflinePlayer:" and the name.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", but was " + health);
        }
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        // Fixed at 20 here; on a server it follows the max-health attribute.
        return 20;
    }

    /** An effect replaces the one of its type. */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType().getName(), effect);
        return true;
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        // Effects never wear off here, unlike a server, where each ends with its duration.
        return effects.values();
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    /** The deprecated hand is the main hand. */
    @Override
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        setItemInMainHand(item);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        server.out.println("[" + name + " opens] " + inventory);
        return new InventoryView() {
        };
    }

    @Override
    public ItemStack getItemInMainHand() {
        // An empty hand gives null here; Bukkit gives an AIR stack instead.
        return mainHand;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        mainHand = item;
    }

    @Override
    public ItemStack getItemInOffHand() {
        return offHand;
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }
}
