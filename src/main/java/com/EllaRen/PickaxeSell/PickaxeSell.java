package com.EllaRen.PickaxeSell;

import com.EllaRen.PickaxeSell.Commands.BaseCommand;
import com.EllaRen.PickaxeSell.Handlers.SellHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: keeps the instance, saves the default config and hooks up the
 * /pickaxesell command and the sell listener.
 */
public class PickaxeSell extends JavaPlugin {

    private static PickaxeSell instance;

    public static PickaxeSell getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getCommand("pickaxesell").setExecutor(new BaseCommand());
        Bukkit.getPluginManager().registerEvents(new SellHandler(), this);
    }
}
