package org.telvonor.managers;

import org.bukkit.entity.Player;

/**
 * The permission nodes that the listeners and MessageHandler check, beside the ones MainCommand names.
 */
public enum Permission {

	DEBUG("telvonor.debug"),
	FILEMANAGER("telvonor.filemanager"),
	GAPPLES("telvonor.gapples"),
	UPDATE_ONJOIN("telvonor.update.onjoin");

	private final String node;

	Permission(String node) {
		this.node = node;
	}

	public boolean hasPermission(Player player) {
		return player.hasPermission(node);
	}
}
