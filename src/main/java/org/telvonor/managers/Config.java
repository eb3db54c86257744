/*
 * Maps each constant to a dotted config.yml path and offers typed getters that read the plugin's
 * default configuration instead when config.yml is absent or the path is unset. Each getter stores
 * its result in a field on the constant before returning it, so the field holds whatever that
 * constant last returned to any caller. playSoundDeprecated and addPotionEffect parse
 * comma-separated entries into a played sound or applied potion effects. They report parse
 * failures to the console instead of throwing them.
 */
package org.telvonor.managers;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.telvonor.main.TelvoNor;
import org.telvonor.utils.MessageHandler;

public enum Config {
	
	DEBUG("debug"),
	PREFIX("prefix"),
	VERSION("version"),
	WRITE_LOGGERS("write-loggers"),
	HAND_PRIORITY("hand-priority"),
	BETTER_HUNGER("better-hunger"),
	OFFHAND_DENY("offhand-deny"),
	OFFHAND_DENY_SWAP("offhand-deny-swap"),
	OFFHAND_DENY_SWAP_CREATIVE("offhand-deny-swap-creative"),
	OFFHAND_DENY_FINAL_ACTION("offhand-deny-final-action"),
	OFFHAND_DENY_FREE_SLOT("offhand-deny-free-slot"),
	CREATIVE_DENY("creative-deny"),
	RESTRICTED_BLOCKS("restricted-blocks"),
	DISABLED_WORLDS("disabled-worlds"),
	CHECK_UPDATES("check-updates"),
	DISABLE_HUNGER("disable-hunger"),
	REALISTIC_EATING("realistic-eating"),
	KEEP_BOWL("keep-bowl"),
	AUTODROP_BOWL("autodrop-bowl"),
	DISABLE_CHORUS_FRUIT_TELEPORTATION("disable-chorus-fruit-teleportation"),
	CHORUS_FRUIT_TELEPORTATION_FULL_HEALTH("chorus-fruit-teleportation-full-health"),
	EVENT_RIGHTCICK_AIR("event-rightclick-air"),
	EVENT_RIGHTCLICK_BLOCK("event-rightclick-block"),
	OFFHAND_DISABLE("offhand-disable"),
	OFFHAND_DISABLE_SWAP("offhand-disable-swap"),
	OFFHAND_DISABLE_SWAP_CREATIVE("offhand-disalbe-swap-creative"),
	OFFHAND_DENY_FORCE_ADD_INVENTORY("offhand-deny-force-add-inventory"),
	DISABLE_REGENERATION("disable-regeneration"),
	MESSAGES_UPDATER_STARTUP("messages.updater.startup"),
	MESSAGES_UPDATER_PLAYERJOIN_FOUND("messages.updater.playerjoin.found"),
	MESSAGES_UPDATER_PLAYERJOIN_UPTODATE("messages.updater.playerjoin.uptodate"),
	MESSAGES_CREATIVE("messages.creative"),
	MESSAGES_OFFHAND_DENY("messages.offhand.deny"),
	MESSAGES_OFFHAND_DENY_SWAP("messages.offhand.deny-swap"),
	MESSAGES_OFFHAND_DENY_SWAP_CREATIVE("messages.offhand.deny-swap-creative"),
	BETTER_HUNGER_MODE2_SATURATION("better-hunger-mode2-saturation"),
	EATING_DELAY("eating-delay"),
	DENY_DELAY("deny-delay"),
	HOLD_HUNGER("hold-honger"),
	DENY_SOUND("deny-sound"),
	DENY_CREATIVE_SOUND("deny-creative-sound"),
	EATING_SOUND("eating-sound"),
	GOLDEN_APPLE("golden-apple"),
	ENCHANTED_GOLDEN_APPLE("enchanted-golden-apple");
	
	/**
	 * Read once when the enum class is initialised and shared by every constant.
	 */
	private static final TelvoNor plugin = TelvoNor.getInstance();
	/**
	 * option is the YAML path; the other fields are overwritten on every getter call and only hold
	 * the last value read.
	 */
	private String option, getString;
	private List<String> getStringList;
	private Set<String> getSet;
	private Boolean getBoolean;
	private int getInt;
	
	/**
	 * Dots in the option nest keys, e.g. "messages.updater.startup" is startup under updater under
	 * messages.
	 */
	Config(String option){
		this.option = option;
	}
	
	/**
	 * True when config.yml does not exist in the data folder or the path is not set in the loaded
	 * config. Either case sends the getters to getDefaults().
	 */
	public Boolean isNull(){
		final File config = new File(plugin.getDataFolder(), "config.yml");
		if(!config.exists()){
			return true;
		}else if(!plugin.getConfig().isSet(option)){
			return true;
		}
		return false;
	}
	
	public String getOption(){
		return this.option;
	}
	
	/**
	 * Both branches pass through colorize, so & colour codes in either the live or the default
	 * value are translated.
	 */
	public String getStringOrDefault(){
		if(isNull()){
			getString = plugin.getConfig().getDefaults().getString(option);
		}else{
			getString = plugin.getConfig().getString(option);
		}
		return MessageHandler.colorize(getString);
	}
	
	public List<String> getStringListOrDefault(){
		if(isNull()){
			getStringList = plugin.getConfig().getDefaults().getStringList(option);
		}else{
			getStringList = plugin.getConfig().getStringList(option);
		}
		return getStringList;
	}
	
	/**
	 * The path must name a section. getKeys(false) returns only its direct child keys, e.g. a
	 * section holding x.y and z yields {x, z}.
	 */
	public Set<String> getSetOrDefault(){
		if(isNull()){
			getSet = plugin.getConfig().getDefaults().getConfigurationSection(option).getKeys(false);
		}else{
			getSet = plugin.getConfig().getConfigurationSection(option).getKeys(false);
		}
		return getSet;
	}

	/**
	 * Bukkit's getBoolean yields false when the value is missing or not a boolean.
	 */
	public Boolean getBooleanOrDefault(){
		if(isNull()){
			getBoolean = plugin.getConfig().getDefaults().getBoolean(option);
		}else{
			getBoolean = plugin.getConfig().getBoolean(option);
		}
		return getBoolean;
	}

	public int getIntOrDefault() {
		if(isNull()){
			getInt = plugin.getConfig().getDefaults().getInt(option);
		}else{
			getInt = plugin.getConfig().getInt(option);
		}
		return getInt;
	}
	
	/**
	 * Reads the live config only, without default fallback. The entry format is "NAME, volume,
	 * pitch", e.g. "NAME, 1.0, 0.5" plays NAME at volume 1.0 and pitch 0.5. It plays at the
	 * entity's location in its world, so nearby players hear it too.
	 */
	public void playSoundDeprecated(Entity entity){
		
		getString = plugin.getConfig().getString(option);
		String[] split = getString.split(",");

		try{
			Location loc = entity.getLocation();
			String name = split[0].trim();
			Sound s = Sound.valueOf(name);
			float v = Float.parseFloat(split[1].trim());
			float p = Float.parseFloat(split[2].trim());
			
			entity.getWorld().playSound(loc, s, v, p);
		} catch(NumberFormatException e) {
			Bukkit.getConsoleSender().sendMessage(PREFIX.getStringOrDefault() + MessageHandler.colorize("&4There was a problem while getting a number for one of the sounds in &econfig.yml&8: &e" + e.getMessage()));
		} catch(IllegalArgumentException e){
			Bukkit.getConsoleSender().sendMessage(PREFIX.getStringOrDefault() + MessageHandler.colorize("&4There was a problem while getting a sound type in &econfig.yml &4Make sure that you've changed the sound type based on your server's version&8: &e" + e.getMessage()));
		}
	}

	/**
	 * Each list entry is "TYPE, seconds, level", e.g. "SPEED, 10, 2" gives 10*20 = 200 ticks at
	 * amplifier 1, since amplifiers count from zero. A bad entry is logged and the loop moves on
	 * to the next.
	 */
	public void addPotionEffect(Player player){
		
		getStringList = plugin.getConfig().getStringList(option);
		
		for(String strings : getStringList){
			String[] split = strings.split(",");
			
			try{
				PotionEffectType t = PotionEffectType.getByName(split[0].trim());
				int duration = Integer.parseInt(split[1].trim()) * 20;
				int level = Integer.parseInt(split[2].trim()) - 1;
				PotionEffect potion = new PotionEffect(t, duration, level);
				
				player.addPotionEffect(potion);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				Bukkit.getConsoleSender().sendMessage(PREFIX.getStringOrDefault() + MessageHandler.colorize("&4There was a problem while getting a number for one of the potion effects in &econfig.yml&8: &e" + e.getMessage()));
			} catch (IllegalArgumentException e) {
				Bukkit.getConsoleSender().sendMessage(PREFIX.getStringOrDefault() + MessageHandler.colorize("&4There was a problem while getting a potion effect type in &econfig.yml&8: &e" + e.getMessage()));
			}
		}
	}
}
