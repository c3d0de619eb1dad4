/*
 * Sells a player's inventory through the AutoSell API and reports the result using message
 * templates from the PickaxeSell config. When cooldowns are enabled, a successful sale also starts
 * a countdown for that player. The static cooldown map is shared with the interact listener, which
 * reads it to block sales and show the seconds left. Entries are added after a sale and removed by
 * the timer task once they reach zero. format turns prices into short suffixed strings for the
 * %formatted-amount% placeholder.
 */
package com.EllaRen.PickaxeSell.Hooks;

import com.EllaRen.PickaxeSell.PickaxeSell;

import java.text.DecimalFormat;
import java.util.HashMap;

import me.clip.autosell.AutoSellAPI;
import me.clip.autosell.SellHandler;
import me.clip.autosell.objects.SellResponse;
import me.clip.autosell.objects.Shop;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoSellHook {

    /**
     * Maps each player to the seconds left on their cooldown. The timer task changes it through
     * runTaskTimer, which runs on the main server thread, the same thread that handles interact
     * events.
     */
    public static HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();

    /**
     * Takes the base-10 exponent of the whole-number part and divides it by 3 to pick a suffix.
     * Values of 1000 and up are scaled and shown with two decimals, and smaller ones are shown
     * with thousands grouping. For example, 1234567 gives exponent 6 and base 2, so the result is
     * 1234567/10^6 formatted as "1.23M". For 950 the exponent is 2, so it prints "950".
     */
    public static String format(Number number) {
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long numValue = number.longValue();
        int value = (int) Math.floor(Math.log10(numValue));
        int base = value / 3;
        // The base < suffix.length check keeps suffix[base] inside the array.
        if (value >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.00").format(
                    numValue / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(numValue);
        }
    }

    public void sellShopItems(final Player p){
        // This pattern always shows two decimals but drops a leading zero, so 0.5 prints as ".50"
        // in %amount%.
        DecimalFormat f = new DecimalFormat("#.00");
        final Shop shop = SellHandler.getShop(p);
        // A player with no shop gets no message at all. The No Valid Shop text is only sent when
        // sellInventory itself reports FAIL_NO_SHOP.
        if (shop == null) return;

        // The item count and price shown in every success message come from this response.
        SellResponse response = SellHandler.sellInventory(p, shop);


        switch (response.getResponseType()) {

            case SUCCESS: {

                if (PickaxeSell.getInstance().getConfig().getBoolean("Cooldown.Enabled")){
                    SellHandler.sellInventory(p, shop);
                    // Each line of the Success Sell list is sent as its own chat message, with
                    // %multiplier% set to the player's AutoSell multiplier, or "None" when they
                    // have none.
                    for (String s : PickaxeSell.getInstance().getConfig().getStringList("Messages.AutoSell.Success Sell")){
                        if (AutoSellAPI.hasMultiplier(p)){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%items%", String.valueOf(response.getItemsSold())).replace("%shop%", shop.getName()).replace("%multiplier%", String.valueOf(AutoSellAPI.getMultiplier(p).getMultiplier())).replace("%formatted-amount%", format(response.getPrice())).replace("%amount%", f.format(response.getPrice()))));
                        }else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%items%", String.valueOf(response.getItemsSold())).replace("%shop%", shop.getName()).replace("%multiplier%", "None").replace("%formatted-amount%", format(response.getPrice())).replace("%amount%", f.format(response.getPrice()))));
                        }
                    }
                    // The task starts 20 ticks after the sale and repeats every 20 ticks, so it
                    // counts once per second at normal tick rate. For example, with Time 5 the
                    // value goes 5, 4, 3, 2, 1, 0, and the entry is removed on the sixth run. That
                    // blocks the player for about six seconds.
                    cooldown.put(p, PickaxeSell.getInstance().getConfig().getInt("Cooldown.Time"));
                    // Counts the remaining cooldown down once per second until it reaches zero
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // If the entry is no longer present, the task cancels itself so it
                            // does not keep running with nothing to count.
                            if (!cooldown.containsKey(p)){
                                cancel();
                                return;
                            }else if (cooldown.containsKey(p) && !(cooldown.get(p) == 0)){
                                cooldown.put(p, cooldown.get(p) - 1);
                            }else if (cooldown.containsKey(p) && (cooldown.get(p) == 0)){
                                cooldown.remove(p);
                                cancel();
                                return;
                            }
                        }
                    }.runTaskTimer(PickaxeSell.getInstance(), 20, 20);
                }else if (!PickaxeSell.getInstance().getConfig().getBoolean("Cooldown.Enabled")){
                    SellHandler.sellInventory(p, shop);
                    for (String s : PickaxeSell.getInstance().getConfig().getStringList("Messages.AutoSell.Success Sell")){
                        if (AutoSellAPI.hasMultiplier(p)){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%items%", String.valueOf(response.getItemsSold())).replace("%shop%", shop.getName()).replace("%multiplier%", String.valueOf(AutoSellAPI.getMultiplier(p).getMultiplier())).replace("%formatted-amount%", format(response.getPrice())).replace("%amount%", f.format(response.getPrice()))));
                        }else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix")).replace("%items%", String.valueOf(response.getItemsSold())).replace("%shop%", shop.getName()).replace("%multiplier%", "None").replace("%formatted-amount%", format(response.getPrice())).replace("%amount%", f.format(response.getPrice()))));
                        }
                    }
                }
                break;
            }
            // AutoSell found nothing sellable in the inventory, so the player is told there are no
            // blocks to sell.
            case FAIL_NO_ITEMS: {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell.No Blocks To Sell").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                break;
            }
            case FAIL_NO_SHOP: {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', PickaxeSell.getInstance().getConfig().getString("Messages.AutoSell.No Valid Shop").replace("%prefix%", PickaxeSell.getInstance().getConfig().getString("Messages.Prefix"))));
                break;
            }
            // Any other response type ends the method without a message.
            default:
                break;
        }
    }
}
