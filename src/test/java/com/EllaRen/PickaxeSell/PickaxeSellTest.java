/*
 * Each test starts the server in its own process, inside a fresh temporary folder, and types
 * console lines at it through Console. It then compares what the server printed with the chat
 * lines that said and sold build. The lines join, hold, give, click, wait and disable set up
 * players and events, /shop and /multiplier go to AutoSell, and /pickaxesell goes to PickaxeSell.
 * The plug-in's config.yml lands under plugins/PickaxeSell in that folder, so a test can rewrite
 * it before the server starts or while it runs. Only the format test calls plug-in code directly,
 * with no server.
 */
package com.EllaRen.PickaxeSell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.EllaRen.PickaxeSell.Hooks.AutoSellHook;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PickaxeSell and the AutoSell stand-in, loaded by the stand-in server and driven at its console. */
class PickaxeSellTest {

    /**
     * Shop Mine pays 1.5 per cobblestone and 0.25 per stone; after the name the words come in
     * material and price pairs, so their count stays odd.
     */
    static final String SHOP = "/shop Mine COBBLESTONE 1.5 STONE 0.25";
    /**
     * A seller needs pickaxesell.sell to sell at all, and autosell.shop.Mine so that AutoSell's
     * getShop finds Mine for the player.
     */
    static final String SELLER = "pickaxesell.sell autosell.shop.Mine";

    /**
     * JUnit gives each test a new folder, so plugins/PickaxeSell and its config.yml start afresh
     * every time.
     */
    @TempDir
    Path folder;

    /** The player's lines, with %prefix% as config.yml sets it and & for the section sign. */
    static List<String> said(String player, String... messages) {
        // Players' messages print as "[name] text", so "%prefix% &aX" for Ann becomes "[Ann]
        // §8[§cPickaxe§fSell§8] §aX"; every & turns into the section sign.
        return Stream.of(messages).map(m -> "[" + player + "] " + m.replace("%prefix%", "&8[&cPickaxe&fSell&8]").replace('&', '\u00a7')).toList();
    }

    /**
     * These are the two lines of a sale: the item count, then the multiplier as text ("None"
     * without one), the amount with two decimals and format's short form.
     */
    static List<String> sold(String player, int items, String multiplier, String amount, String formatted) {
        return said(player, "%prefix% &aSold &e" + items + " &aitems to the &eMine &ashop.",
                "%prefix% &aMultiplier: &e" + multiplier + " &aEarned: &e$" + amount + " &7(" + formatted + ")");
    }

    @Test
    void bareCommandAndHelpShowTheMenu() throws Exception {
        try (Console console = new Console(folder)) {
            List<String> menu = console.type("join Alice pickaxesell.*", "chat Alice /pickaxesell");
            assertEquals(7, menu.size());
            assertEquals(said("Alice", "&cPickaxe&fSell", ""), menu.subList(0, 2));
            // HELP in capitals must give the very same seven lines, so the subcommand is matched
            // whatever its case.
            assertEquals(menu, console.type("chat Alice /pickaxesell HELP"));
        }
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        try (Console console = new Console(folder)) {
            // ver runs before the edit, so any reading of config.yml that it causes sees the
            // unedited file.
            console.type("join Alice pickaxesell.*", "chat Alice /pickaxesell ver");
            Path config = folder.resolve("plugins/PickaxeSell/config.yml");
            // The assertion needs the message sent before reloading to keep its old wording and
            // the one after to show Edited, which only a fresh read of the file gives.
            Files.writeString(config, Files.readString(config).replace("Reloading the", "Edited").replace("Configuration", "Edited"));
            assertEquals(said("Alice", "%prefix% &eReloading the configuration...", "%prefix% &aEdited reloaded."),
                    console.type("chat Alice /pickaxesell reload"));
        }
    }

    @Test
    void verShowsThePomVersion() throws Exception {
        try (Console console = new Console(folder)) {
            // The expected version is the one the test JVM receives as the project.version system
            // property.
            assertEquals(said("Alice", "%prefix% &fYou are running version &a" + System.getProperty("project.version") + "&f."),
                    console.type("join Alice pickaxesell.*", "chat Alice /pickaxesell ver"));
        }
    }

    @Test
    void devShowsTheCredits() throws Exception {
        try (Console console = new Console(folder)) {
            List<String> credits = console.type("join Alice pickaxesell.*", "chat Alice /pickaxesell dev");
            assertEquals(6, credits.size());
            // This line is written out without said, because the & between the names is literal
            // and said would turn it into the section sign.
            assertEquals("[Alice]                          \u00a7fby \u00a7aDevAlpha\u00a7f & \u00a7aDevBravo\u00a7f.", credits.get(3));
        }
    }

    @Test
    void commandRefusals() throws Exception {
        try (Console console = new Console(folder)) {
            assertEquals(said("Bob", "%prefix% &cYou do not have permission to do that."), console.type("join Bob", "chat Bob /pickaxesell ver"));
            // A bare slash line runs with the console as sender; only the first printed line is
            // checked.
            assertEquals("[Console] Only players can use this command.", console.type("/pickaxesell help").get(0));
            // An unknown subcommand prints only the usage line, which the server sends when the
            // executor answers false.
            assertEquals(List.of("[Ann] /pickaxesell [help|reload|ver|dev]"), console.type("join Ann pickaxesell.*", "chat Ann /pickaxesell x"));
        }
    }

    @Test
    void rightClickSellsTheInventory() throws Exception {
        try (Console console = new Console(folder)) {
            assertEquals(sold("Ann", 74, "2.0", "197.00", "197"), console.type(SHOP, "/multiplier Ann 2", "join Ann " + SELLER,
                    "hold Ann GOLDEN_PICKAXE", "give Ann COBBLESTONE 64", "give Ann STONE 10", "give Ann DIRT 5", "click Ann AIR").subList(2, 4));
            // Four seconds (80 ticks) outlast the cooldown; a block click also sells, but only the
            // pickaxe and dirt remain.
            assertEquals(said("Ann", "%prefix% &cYou have nothing to sell."), console.type("wait 4", "click Ann BLOCK"));
        }
    }

    @Test
    void cooldownBlocksUntilItEnds() throws Exception {
        try (Console console = new Console(folder)) {
            console.type(SHOP, "join Ann " + SELLER, "hold Ann DIAMOND_PICKAXE", "give Ann STONE 4", "click Ann AIR", "give Ann STONE 4");
            assertEquals(said("Ann", "%prefix% &cYou can sell again in &e3&c seconds."), console.type("click Ann AIR"));
            // After 3 seconds of ticks the click is still refused, showing 0; one more second lets
            // 4 × 0.25 = 1.00 through.
            assertEquals(said("Ann", "%prefix% &cYou can sell again in &e0&c seconds."), console.type("wait 3", "click Ann AIR"));
            assertEquals(sold("Ann", 4, "None", "1.00", "1"), console.type("wait 1", "click Ann AIR"));
        }
    }

    @Test
    void sellRefusals() throws Exception {
        try (Console console = new Console(folder)) {
            // Ann lacks pickaxesell.sell, Ben is a full seller, Cat's shop Closed has no prices
            // and Dan has no shop; the setup's own output is ignored.
            console.type(SHOP, "/shop Closed", "join Ann autosell.shop.Mine", "join Ben " + SELLER, "join Cat pickaxesell.sell autosell.shop.Closed",
                    "join Dan pickaxesell.sell", "hold Ann DIAMOND_PICKAXE", "hold Cat DIAMOND_PICKAXE", "hold Dan DIAMOND_PICKAXE",
                    "hold Ben DIAMOND_PICKAXE", "give Ben STONE 4", "give Cat STONE 4", "give Dan STONE 4");
            assertEquals(said("Ann", "%prefix% &cYou do not have permission to sell."), console.type("click Ann AIR"));
            // The priceless shop makes sellInventory answer FAIL_NO_SHOP.
            assertEquals(said("Cat", "%prefix% &cYour shop buys nothing."), console.type("click Cat AIR"));
            // No shop, an off-hand click and a stone pickaxe each end silently; Ben's 4 stone
            // remain, as the next sale shows.
            assertEquals(List.of(), console.type("click Dan AIR", "click Ben BLOCK OFF_HAND", "hold Ben STONE_PICKAXE", "click Ben AIR"));
            assertEquals(sold("Ben", 4, "None", "1.00", "1"), console.type("hold Ben DIAMOND_PICKAXE", "click Ben AIR"));
            // disable only drops AutoSell from the enabled list, and the click is then refused.
            assertEquals(said("Ben", "%prefix% &cAutoSell is not enabled."), console.type("disable AutoSell", "click Ben AIR"));
        }
    }

    @Test
    void withoutCooldownEveryClickSells() throws Exception {
        Path config = Files.createDirectories(folder.resolve("plugins/PickaxeSell")).resolve("config.yml");
        // The file is written before the server starts, so saveDefaultConfig keeps this copy;
        // every "Enabled: true" becomes false.
        Files.writeString(config, new String(getClass().getResourceAsStream("/config.yml").readAllBytes()).replace("Enabled: true", "Enabled: false"));
        try (Console console = new Console(folder)) {
            console.type(SHOP, "/multiplier Ann 2", "join Ann " + SELLER, "join Ben " + SELLER, "hold Ann DIAMOND_PICKAXE", "hold Ben DIAMOND_PICKAXE");
            assertEquals(sold("Ann", 1000, "2.0", "500.00", "500"), console.type("give Ann STONE 1000", "click Ann AIR"));
            // With no multiplier, 1000 × 1.5 = 1500.00, which shortens to 1.50k.
            assertEquals(sold("Ben", 1000, "None", "1500.00", "1.50k"), console.type("give Ben COBBLESTONE 1000", "click Ben AIR"));
            // A click straight after a sale still sells here, and 1.50 shortens to 1.
            assertEquals(sold("Ben", 1, "None", "1.50", "1"), console.type("give Ben COBBLESTONE 1", "click Ben AIR"));
        }
    }

    @Test
    void formatShortensLargeNumbers() {
        assertEquals("950", AutoSellHook.format(950));
        // 1234567 shows as 1.23M.
        assertEquals("1.23M", AutoSellHook.format(1234567));
        assertEquals("0", AutoSellHook.format(0));
    }
}
