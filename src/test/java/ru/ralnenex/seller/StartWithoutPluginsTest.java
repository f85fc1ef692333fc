package ru.ralnenex.seller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

class StartWithoutPluginsTest {
    @Test
    void withoutVApiOrPlaceholderApiThePluginSaysSoAndDisablesItself() throws Exception {
        PluginManager plugins = Bukkit.getPluginManager();
        assertTrue(Console.start(null, null, "PlaceholderAPI").contains("vAPI не найден, отключение плагина"));
        assertNull(plugins.getPlugin("NightSeller"));
        plugins.disablePlugin(plugins.getPlugin("PlaceholderAPI"));

        assertTrue(Console.start(null, null, "vApi").contains("PlaceholderAPI не найден, отключение плагина"));
        assertNull(plugins.getPlugin("NightSeller"));
        // Dispatch answers Unknown command only for a command with no entry or no executor.
        assertTrue(Console.run("/nightseller").contains("Unknown command"));
    }
}
