package org.telvonor.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.telvonor.commands.MainCommand;
import org.telvonor.commands.NewTabCompleteListener;
import org.telvonor.commands.OldTabCompleteListener;
import org.telvonor.listeners.GoldenApples;
import org.telvonor.listeners.UpdateNotificationOnJoin;
import org.telvonor.managers.PluginUpdater;
import org.telvonor.utils.UpdateChecker;

public class TelvoNor extends JavaPlugin {

	/** The plugin's resource id on the update site. */
	public static final int RESOURCE_ID = 71234;

	private static TelvoNor instance;
	public String currentVersion;
	private PluginUpdater pluginUpdater;

	public static TelvoNor getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Config and MessageHandler read the instance when they load, so it is set first.
		instance = this;
		currentVersion = getDescription().getVersion();
		loadConfig();
		pluginUpdater = new PluginUpdater(this);

		getCommand("telvonor").setExecutor(new MainCommand(this));
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new GoldenApples(this), this);
		pm.registerEvents(new UpdateNotificationOnJoin(this), this);
		pm.registerEvents(new OldTabCompleteListener(), this);
		pm.registerEvents(new NewTabCompleteListener(), this);

		pluginUpdater.pluginUpdater();
	}

	/**
	 * Writes the default config.yml if there is none and reads config.yml again; reload runs it after
	 * onDisable.
	 */
	public void loadConfig() {
		saveDefaultConfig();
		reloadConfig();
	}

	public String latestVersion() {
		return UpdateChecker.getVersion(RESOURCE_ID);
	}

	public String updateLink() {
		return "https://www.spigotmc.org/resources/" + RESOURCE_ID + "/";
	}

	public PluginUpdater getPluginUpdater() {
		return pluginUpdater;
	}

	/**
	 * Parses "TYPE, seconds, level", as in config.yml, into an effect of seconds * 20 ticks at amplifier
	 * level - 1.
	 */
	public PotionEffect configPotionEffect(String value) {
		String[] split = value.split(",");
		PotionEffectType type = PotionEffectType.getByName(split[0].trim());
		return new PotionEffect(type, Integer.parseInt(split[1].trim()) * 20, Integer.parseInt(split[2].trim()) - 1);
	}
}
