// Stand-in for the AutoSell plug-in's API: its main class, with the console commands that set it up.
package me.clip.autosell;

import java.util.HashMap;
import java.util.Map;

import me.clip.autosell.objects.Multiplier;
import me.clip.autosell.objects.Shop;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoSell extends JavaPlugin implements CommandExecutor {

    @Override
    public void onEnable() {
        getCommand("shop").setExecutor(this);
        getCommand("multiplier").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equals("shop") && args.length % 2 == 1) {
            Map<Material, Double> prices = new HashMap<>();
            for (int i = 1; i < args.length; i += 2) {
                prices.put(Material.valueOf(args[i]), Double.parseDouble(args[i + 1]));
            }
            SellHandler.shops.put(args[0], new Shop(args[0], prices));
        } else if (command.getName().equals("multiplier") && args.length == 2) {
            AutoSellAPI.multipliers.put(args[0], new Multiplier(Double.parseDouble(args[1])));
        } else {
            return false;
        }
        sender.sendMessage("Done.");
        return true;
    }
}
