/* Stand-in for the Bukkit 1.15 API (no registry here serves it): only the members TelvoNor and its host call. */
package org.bukkit.permissions;

public interface Permissible {
    boolean hasPermission(String name);
}
