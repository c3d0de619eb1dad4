// Stand-in for the Bukkit server API: the base of a plug-in's main class, with its plugin.yml,
// commands and config.yml (plugins/NAME/config.yml under the working folder).
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private PluginDescriptionFile description;
    private URL pluginYml;
    private Path configFile;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public static JavaPlugin load(URL pluginYml) throws IOException, ReflectiveOperationException {
        try (InputStream in = pluginYml.openStream()) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.description = description;
            plugin.pluginYml = pluginYml;
            plugin.configFile = Path.of("plugins", description.getName(), "config.yml");
            description.getCommands().forEach((name, command) -> plugin.commands.put(name, new PluginCommand(name, command.get("usage"))));
            return plugin;
        }
    }

    public void onEnable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            // Missing keys, or a missing file, read as null, false or 0 here, unlike Bukkit, which
            // takes defaults from the config.yml packed with the plug-in.
            config = new FileConfiguration(Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the config.yml beside the plug-in's plugin.yml when the data folder has none. */
    public void saveDefaultConfig() {
        if (Files.exists(configFile)) {
            return;
        }
        try (InputStream in = new URL(pluginYml, "config.yml").openStream()) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
