/*
 * Handles the plugin's base command for players with the pickaxesell.* permission, picking a reply
 * from the first argument: a help list for no argument or "help", a config reload for "reload",
 * the plugin version for "ver", and a fixed credits banner for "dev". Text uses '&' color codes
 * translated by ChatColor, and configured messages have %prefix% replaced with the Messages.Prefix
 * value. Players without the permission get the configured No Permission text, and non-player
 * senders get the Messages.Console string.
 */
package com.EllaRen.PickaxeSell.Commands;

import com.EllaRen.PickaxeSell.PickaxeSell;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Keeps no state of its own and reads every configurable text from the PickaxeSell singleton's
 * config on each call, so a reload takes effect on the next command.
 */
public class BaseCommand implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (p.hasPermission("pickaxesell.*")) {
                // This check must come before any args[0] access, since an empty array would
                // otherwise throw ArrayIndexOutOfBoundsException. The bare command prints the same
                // list as "help".
                if (args.length == 0){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPickaxe&fSell"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell help &3&l\ufffd &fView this."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell reload &3&l\ufffd &fReload the configuration."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell ver &3&l\ufffd &fCheck what version you are running."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell dev &3&l\ufffd &fView the developer(s) of &cPickaxe&fSell."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    return true;
                }
                if (args[0].equalsIgnoreCase("help")){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPickaxe&fSell"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell help &3&l\ufffd &fView this."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell reload &3&l\ufffd &fReload the configuration."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell ver &3&l\ufffd &fCheck what version you are running."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l\ufffd &e/pickaxesell dev &3&l\ufffd &fView the developer(s) of &cPickaxe&fSell."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")){
                    // The Reloading text is read from the config as it was before reloadConfig,
                    // while the Reloaded text is read after it, so an edited Reloaded message
                    // shows up on this very reload.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.Reload.Reloading").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                    PickaxeSell.getInstance().reloadConfig();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.Reload.Reloaded").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                    return true;
                }
                if (args[0].equalsIgnoreCase("ver")){
                    PluginDescriptionFile pdf = PickaxeSell.getInstance().getDescription();
                    String version = pdf.getVersion();
                    // %version% is replaced before %prefix% is inserted, so placeholders inside
                    // the prefix text are left as they are. For example, with version 1.0 the line
                    // reads "<prefix> &fYou are running version &a1.0&f." before the colors are
                    // translated.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "%prefix% &fYou are running version &a%version%&f.".replace("%version%", version).replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                    return true;
                }
                if (args[0].equalsIgnoreCase("dev")){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    // The banner lines are fixed text with space padding for layout and are not
                    // read from the config.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "                   &b&l\ufffd&3&l\ufffd         &cPickaxe&fSell         &3&l\ufffd&b&l\ufffd"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "                       &fThis plugin was developed"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "                         &fby &aDevAlpha&f & &aDevBravo&f."));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "                   &b&l\ufffd&3&l\ufffd         &cPickaxe&fSell         &3&l\ufffd&b&l\ufffd"));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                    return true;
                }
            }else if (!p.hasPermission("pickaxesell.*")){
                // This reply is sent whatever arguments were typed, so players without
                // pickaxesell.* cannot reach any subcommand, including reload.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.No Permission").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                return true;
            }
        } else if (!(sender instanceof Player)) {
            // Unlike the player messages, this one is sent without color translation, so any '&'
            // codes in Messages.Console reach the sender unchanged.
            sender.sendMessage(PickaxeSell.getInstance().getConfig().getString("Messages.Console"));
        }
        return false;
    }
}
