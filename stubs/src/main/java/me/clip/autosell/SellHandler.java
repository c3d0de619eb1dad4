// Stand-in for the AutoSell plug-in's API: finds a player's shop and sells an inventory to it.
package me.clip.autosell;

import java.util.LinkedHashMap;
import java.util.Map;

import me.clip.autosell.objects.SellResponse;
import me.clip.autosell.objects.SellResponse.ResponseType;
import me.clip.autosell.objects.Shop;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class SellHandler {

    static final Map<String, Shop> shops = new LinkedHashMap<>();

    public static Shop getShop(Player player) {
        for (Shop shop : shops.values()) {
            if (player.hasPermission("autosell.shop." + shop.getName())) {
                return shop;
            }
        }
        return null;
    }

    /** Takes the stacks that the shop prices out of the inventory: amount x price, times the multiplier. */
    public static SellResponse sellInventory(Player player, Shop shop) {
        if (shop.prices().isEmpty()) {
            return new SellResponse(ResponseType.FAIL_NO_SHOP, 0, 0);
        }
        PlayerInventory inventory = player.getInventory();
        int items = 0;
        double price = 0;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack != null && shop.prices().containsKey(stack.getType())) {
                items += stack.getAmount();
                price += stack.getAmount() * shop.prices().get(stack.getType());
                inventory.setItem(slot, null);
            }
        }
        if (items == 0) {
            return new SellResponse(ResponseType.FAIL_NO_ITEMS, 0, 0);
        }
        if (AutoSellAPI.hasMultiplier(player)) {
            price *= AutoSellAPI.getMultiplier(player).getMultiplier();
        }
        return new SellResponse(ResponseType.SUCCESS, items, price);
    }
}
