/*
 * Tests the plug-in one feature at a time through Host, which enables it once per JVM, passes
 * console lines such as "join", "eat", "tab" and "as" to its server, and returns what was printed.
 * The expected strings follow the default config.yml messages and the update site's version 99.0,
 * set against the plug-in's 1.0.
 */
package org.telvonor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.telvonor.Host.run;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.telvonor.managers.Config;
import org.telvonor.utils.GUIUtils;
import org.telvonor.utils.MessageHandler;

/** One test per feature, run through the stand-in server as the plug-in registers itself. */
class FeaturesTest {
    /**
     * Host and config.yml are shared by every test in the JVM, so each test ends by pointing back
     * at the live update site and copying the default config over any edits.
     */
    @AfterEach
    void restore() throws Exception {
        Host.siteUp(true);
        Host.restoreConfig();
    }

    @Test
    void startWritesConfigAndChecksForUpdates() {
        // Host deletes config.yml before enabling, so finding it here shows that enabling wrote
        // the default.
        assertTrue(Host.CONFIG_WRITTEN);
        assertTrue(Host.STARTUP.contains("There is an update available!"), Host.STARTUP);
        assertTrue(Host.STARTUP.contains("Latest Version: v99.0"), Host.STARTUP);
    }

    @Test
    void bannerUnderNameAndAliases() {
        for (String label : List.of("telvonor", "ffp", "ff")) {
            // The command name and both aliases must reach the same executor and print the same
            // banner.
            String out = run(label);
            assertTrue(out.contains("TelvoNor - v1.0") && out.contains("By: TelvoNor")
                    && out.contains("Custom golden apple effects and update checks."), out);
        }
    }

    @Test
    void updatesFromConsole() {
        String out = run("telvonor updates");
        assertTrue(out.contains("Current Version: v1.0") && out.contains("Latest Version: v99.0"), out);
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        // editConfig throws when the text is absent, so this line must match the default
        // config.yml exactly.
        Host.editConfig("usage: '&cUnknown subcommand.'", "usage: '&cTry updates or reload.'");
        assertTrue(run("telvonor reload").contains("The configuration has been reloaded."));
        assertTrue(run("telvonor reload").contains("The configuration has been reloaded."));
        assertTrue(run("ff nothing").contains("Try updates or reload."));
        // Reloading twice registers nothing twice.
        assertTrue(run("tab console ff ").contains("completions: [reload, updates, update]"));
        // Players join at 10.0 health, so one apple taking the stack from 3 to 2 and health to
        // 14.0 shows the eat was handled once.
        run("join reloader telvonor.gapples");
        assertTrue(run("eat reloader golden_apple 3").contains("hand: GOLDEN_APPLE x2, health: 14.0/20.0"));
    }

    @Test
    void unknownSubcommandGetsUsage() {
        String out = run("telvonor foo");
        assertTrue(out.contains("Unknown subcommand.\n/telvonor [updates|reload]"), out);
    }

    @Test
    void tabCompletionFiltersBySecondWord() {
        run("join tabber");
        // Completions are filtered by the start of the second word, and the label still matches
        // with a leading slash and in upper case. An unknown command gives an empty list.
        assertTrue(run("tab console ff re").contains("completions: [reload]"));
        assertTrue(run("tab tabber /FFP up").contains("completions: [updates, update]"));
        assertTrue(run("tab tabber telvonor ").contains("completions: [reload, updates, update]"));
        assertTrue(run("tab tabber hello there").contains("completions: []"));
    }

    @Test
    void goldenApplesGiveConfiguredEffects() {
        run("join eater telvonor.gapples");
        // "REGENERATION, 5, 2" in config.yml goes through configPotionEffect as 100 ticks at
        // amplifier 1 and prints as 5s level 2. Health goes from 10.0 to 14.0.
        assertTrue(run("eat eater golden_apple 3").contains(
                "hand: GOLDEN_APPLE x2, health: 14.0/20.0, effects: REGENERATION 5s level 2 ABSORPTION 120s level 1"));
        String out = run("eat eater enchanted_golden_apple");
        // A single enchanted apple empties the hand, and healPlayer caps health at the 20.0
        // maximum.
        assertTrue(out.contains("hand: empty, health: 20.0/20.0, effects: REGENERATION 20s level 2 ABSORPTION 120s level 4"
                + " DAMAGE_RESISTANCE 300s level 1 FIRE_RESISTANCE 300s level 1"), out);
    }

    @Test
    void joinNoticeAfterHundredTicks() throws Exception {
        // The notice comes 100 ticks after the join: 99 ticks show nothing, and the next tick
        // delivers it.
        assertFalse(run("join watcher telvonor.update.onjoin", 99).contains("[to watcher]"));
        String out = run("", 1);
        assertTrue(out.contains("[to watcher] [TelvoNor] There is an update available!"), out);
        assertTrue(out.contains("[to watcher] [TelvoNor] Latest Version: v99.0"), out);
        assertFalse(run("join stranger", 100).contains("[to stranger]"));
        Host.editConfig("check-updates: true", "check-updates: false");
        // reloadConfig alone is enough for check-updates to be read again at the next join.
        Host.PLUGIN.reloadConfig();
        assertFalse(run("join watcher telvonor.update.onjoin", 100).contains("[to watcher]"));
    }

    @Test
    void helpersOpenInventoryDebugAndPlaySound() throws Exception {
        Player player = Host.player("helper");
        GUIUtils.openInventory(player, "&4Apples", 27);
        Config.EATING_SOUND.playSoundDeprecated(player);
        String out = run("");
        assertTrue(out.contains("[helper opens] \"Apples\" (27 slots)"), out);
        assertTrue(out.contains("[sound to helper] ENTITY_GENERIC_EAT, volume 1.0, pitch 1.0"), out);

        Host.editConfig("debug: false", "debug: true");
        Host.editConfig("write-loggers: false", "write-loggers: true");
        Host.PLUGIN.reloadConfig();
        run("join debugger telvonor.debug");
        Path log = Host.CONFIG.resolveSibling("log.txt");
        // The log is deleted first so that the single line read below comes from this debug call
        // alone.
        Files.deleteIfExists(log);
        MessageHandler.debug("&cApple eaten");
        out = run("");
        assertTrue(out.contains("[to debugger] (TelvoNor-Debug) Apple eaten") && out.contains("\n(TelvoNor-Debug) Apple eaten"), out);
        List<String> lines = Files.readAllLines(log);
        assertTrue(lines.size() == 1 && lines.get(0).endsWith("] Apple eaten"), lines.toString());
    }
}
