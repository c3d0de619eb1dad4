/*
 * Listens for right-clicks and, when the main-hand item's type matches a material listed under
 * Items in the config, sells the player's inventory through AutoSellHook. Before selling, it
 * checks the pickaxesell.sell permission and whether the AutoSell plugin is enabled. When
 * Cooldown.Enabled is set, it also checks AutoSellHook's static cooldown map, whose values are the
 * seconds shown in the cooldown message. Clicks on a block and clicks in the air run the same
 * checks.
 */
package com.EllaRen.PickaxeSell.Handlers;

import com.EllaRen.PickaxeSell.Hooks.AutoSellHook;
import com.EllaRen.PickaxeSell.PickaxeSell;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class SellHandler implements Listener {

    /**
     * The hook instance holds no state of its own; the cooldown map it fills is static, so it is
     * shared with this listener's checks.
     */
    AutoSellHook autoSellHook = new AutoSellHook();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        EquipmentSlot eq = e.getHand();
        // Bukkit fires PlayerInteractEvent once for each hand, and ignoring the off-hand call
        // stops one right-click from selling twice. Comparing from the constant side means a null
        // hand does not throw.
        if (EquipmentSlot.OFF_HAND.equals(eq)) {
            return;
        }
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Each configured name is resolved with Material.matchMaterial. A name it cannot
            // resolve gives null, which never equals the held item's type, so that entry is
            // skipped. For example, an Items list of DIAMOND_PICKAXE and IRON_PICKAXE lets either
            // pickaxe trigger a sale.
            for (String s : PickaxeSell.getInstance().getConfig().getStringList("Items")) {
                if (p.getInventory().getItemInMainHand().getType().equals(Material.matchMaterial(s))){
                    // Every branch below returns, so the first matching Items entry decides the
                    // outcome and later entries are not checked.
                    if (!p.hasPermission("pickaxesell.sell")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell.No Permission").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                        return;
                    }
                    if (Bukkit.getPluginManager().isPluginEnabled("AutoSell")){
                        if (PickaxeSell.getInstance().getConfig().getBoolean("Cooldown.Enabled")){
                            // A player still in the map is shown the seconds left and nothing is
                            // sold. Otherwise sellShopItems runs, and a successful sale puts the
                            // player into the map.
                            if (AutoSellHook.cooldown.containsKey(p)){
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.Cooldown.Time Remaining").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%time%", String.valueOf(AutoSellHook.cooldown.get(p)))));
                                return;
                            }
                            autoSellHook.sellShopItems(p);
                            return;
                        }else {
                            autoSellHook.sellShopItems(p);
                            return;
                        }
                    }else if (!Bukkit.getPluginManager().isPluginEnabled("AutoSell")) {
                        // Sent when the held item matches but the AutoSell plugin is not enabled,
                        // so no sale is attempted.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell Not Found").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                        return;
                    }

                }
            }
        }else if (e.getAction() == Action.RIGHT_CLICK_AIR) {
            // This branch repeats the block-click logic step for step, so a change to one branch
            // must be made to the other to keep both kinds of click behaving alike.
            for (String s : PickaxeSell.getInstance().getConfig().getStringList("Items")) {
                if (p.getInventory().getItemInMainHand().getType().equals(Material.matchMaterial(s))){
                    if (!p.hasPermission("pickaxesell.sell")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell.No Permission").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                        return;
                    }
                    if (Bukkit.getPluginManager().isPluginEnabled("AutoSell")){
                        if (PickaxeSell.getInstance().getConfig().getBoolean("Cooldown.Enabled")){
                            if (AutoSellHook.cooldown.containsKey(p)){
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.Cooldown.Time Remaining").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%time%", String.valueOf(AutoSellHook.cooldown.get(p)))));
                                return;
                            }
                            autoSellHook.sellShopItems(p);
                            return;
                        }else {
                            autoSellHook.sellShopItems(p);
                            return;
                        }
                    }else if (!Bukkit.getPluginManager().isPluginEnabled("AutoSell")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell Not Found").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                        return;
                    }

                }
            }
        }
    }
}
