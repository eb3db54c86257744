package org.telvonor.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.telvonor.main.TelvoNor;

/**
 * Appends time-stamped lines to log.txt in the plugin's data folder.
 */
public class FoodLogger {
    private final File file;

    public FoodLogger(TelvoNor plugin) {
        this.file = new File(plugin.getDataFolder(), "log.txt");
    }

    public void log(String message) {
        String line = "[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "] " + message + System.lineSeparator();
        try {
            Files.write(file.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            MessageHandler.sendConsolePluginMessage("&4Could not write to " + file + "&8: &e" + e.getMessage());
        }
    }

    /**
     * Removes colour and format codes, both the '&' ones of config.yml and colorized ones.
     */
    public static String stripColors(String message) {
        return message.replaceAll("(?i)[&\u00A7][0-9a-fk-or]", "");
    }
}
