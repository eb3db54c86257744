/*
 * Pins down the rules under the features: how UpdateChecker.isHigher orders version strings, how
 * Config falls back to the jar defaults, which permissions the updates and reload subcommands
 * need, and when eating an apple applies nothing. Each test ends by restoring the site and
 * config.yml.
 */
package org.telvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.telvonor.Host.run;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.telvonor.managers.Config;
import org.telvonor.utils.UpdateChecker;

/** The rules and error paths that the features rest on. */
class RulesTest {
    @AfterEach
    void restore() throws Exception {
        Host.siteUp(true);
        Host.restoreConfig();
    }

    @Test
    void isHigherComparesVersions() {
        assertTrue(UpdateChecker.isHigher("1.0", "1.1"));
        assertFalse(UpdateChecker.isHigher("1.1", "1.0"));
        assertFalse(UpdateChecker.isHigher("1.2", "1.2"));
        assertTrue(UpdateChecker.isHigher("1.2", "1.2.1"));
        assertTrue(UpdateChecker.isHigher("1.0", "1.0.0.1"));
        assertFalse(UpdateChecker.isHigher("1.0", "1.0.0"));
        assertFalse(UpdateChecker.isHigher("1.2.1", "1.2"));
        // A hyphen suffix must not rank 1.2-beta below 1.2, and a leading v must still parse.
        assertFalse(UpdateChecker.isHigher("1.2-beta", "1.2"));
        assertTrue(UpdateChecker.isHigher("v1.2-beta", "v1.3"));
        // Empty or null input gives false instead of throwing.
        assertFalse(UpdateChecker.isHigher("", "1.0"));
        assertFalse(UpdateChecker.isHigher("1.0", null));
    }

    @Test
    void configFallsBackToJarDefaults() throws Exception {
        String fallback = Config.PREFIX.getStringOrDefault();
        Host.editConfig("prefix: '&8[&4TelvoNor&8] '", "prefix: '&1[Apples] '");
        Host.PLUGIN.reloadConfig();
        // The getter returns the value with its '&' codes already turned into colour characters.
        assertEquals("\u00A71[Apples] ", Config.PREFIX.getStringOrDefault());
        // With no config.yml on disk the defaults win, even over what was loaded.
        Files.move(Host.CONFIG, Host.CONFIG.resolveSibling("moved.yml"));
        assertEquals(fallback, Config.PREFIX.getStringOrDefault());
        Files.move(Host.CONFIG.resolveSibling("moved.yml"), Host.CONFIG);
        // Removing the key while the file is still present also falls back to the default.
        Host.editConfig("prefix: '&1[Apples] '", "");
        Host.PLUGIN.reloadConfig();
        assertEquals(fallback, Config.PREFIX.getStringOrDefault());
        assertTrue(Config.CHECK_UPDATES.getBooleanOrDefault());
    }

    @Test
    void updatesDeniedOrUnreachable() throws Exception {
        run("join nosy");
        assertTrue(run("as nosy ff updates").contains("[to nosy] [TelvoNor] You do not have permission to check for updates."));
        run("join checker telvonor.update");
        assertTrue(run("as checker ff updates").contains("[to checker] [TelvoNor] Latest Version: v99.0"));
        // Nothing listens on loopback port 1, so the check fails to connect. Only the failure line
        // is printed, not the "Checking" line.
        Host.siteUp(false);
        String out = run("telvonor updates");
        assertTrue(out.contains("Could not check for updates. Connection failed."), out);
        assertFalse(out.contains("Checking for updates..."), out);
        // A 503 error page counts as a failed connection too.
        Host.siteFails();
        out = run("telvonor updates");
        assertTrue(out.contains("Could not check for updates. Connection failed."), out);
        // After its 100 ticks, the join notice reports the failure instead of saying that no
        // update was found.
        out = run("join latecomer telvonor.update.onjoin", 100);
        assertTrue(out.contains("[to latecomer] [TelvoNor] Could not check for updates. Connection failed."), out);
        assertFalse(out.contains("No update found"), out);
    }

    @Test
    void reloadByPlayerWithAndWithoutPermission() {
        run("join admin telvonor.reload.use telvonor.update");
        run("join staff telvonor.reload.see.players telvonor.reload.notify");
        // The reloader is told once. Holders of the notify permissions and the console get the
        // notice, but the reloader does not.
        String out = run("as admin telvonor reload");
        assertTrue(out.contains("[to admin] [TelvoNor] The configuration has been reloaded."), out);
        assertTrue(out.contains("[to staff] [TelvoNor] admin reloaded the configuration."), out);
        assertFalse(out.contains("[to admin] [TelvoNor] admin reloaded"), out);
        assertTrue(out.contains("\n[TelvoNor] admin reloaded the configuration."), out);

        run("join guest");
        // A refused reload is still announced to staff and to the console.
        out = run("as guest telvonor reload");
        assertTrue(out.contains("[to guest] [TelvoNor] You do not have permission to reload the configuration."), out);
        assertTrue(out.contains("[to staff] [TelvoNor] guest tried to reload the configuration."), out);
        assertTrue(out.contains("\n[TelvoNor] guest tried to reload the configuration."), out);
        assertFalse(out.contains("has been reloaded"), out);
    }

    @Test
    void applesOnlyWithPermissionOutsideDisabledWorlds() throws Exception {
        run("join plain");
        // Without telvonor.gapples the apple is still used up, but health stays at 10.0 and no
        // effect is added.
        assertTrue(run("eat plain golden_apple 2").contains("hand: GOLDEN_APPLE x1, health: 10.0/20.0, effects:\n"));
        run("join nether telvonor.gapples world=world_nether");
        // The player here holds the permission but stands in world_nether, which is in the
        // disabled list.
        assertTrue(run("eat nether golden_apple 2").contains("hand: GOLDEN_APPLE x1, health: 10.0/20.0, effects:\n"));
        run("join glutton telvonor.gapples");
        assertTrue(run("eat glutton bread 2").contains("hand: BREAD x1, health: 10.0/20.0, effects:\n"));
        run("eat glutton enchanted_golden_apple");
        // The second enchanted apple would push health past 20.0, so healPlayer caps it there.
        assertTrue(run("eat glutton enchanted_golden_apple").contains("health: 20.0/20.0"));

        // A bad entry is reported and the others still apply.
        Host.editConfig("  - 'REGENERATION, 5, 2'", "  - 'REGENERATON, 5, 2'\n  - 'SPEED, five, 1'");
        Host.PLUGIN.reloadConfig();
        run("join picky telvonor.gapples");
        // Without a count the player holds one apple, so the hand ends empty.
        String out = run("eat picky golden_apple");
        assertTrue(out.contains("There was a problem while getting a potion effect type in config.yml"), out);
        assertTrue(out.contains("There was a problem while getting a number for one of the potion effects"), out);
        assertTrue(out.contains("hand: empty, health: 14.0/20.0, effects: ABSORPTION 120s level 1"), out);
    }
}
