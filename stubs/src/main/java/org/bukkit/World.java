/* Stand-in for the Bukkit 1.15 API (no registry here serves it): only the members TelvoNor and its host call. */
package org.bukkit;

public interface World {
    String getName();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
