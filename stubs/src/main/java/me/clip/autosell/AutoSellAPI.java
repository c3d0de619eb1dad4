// Stand-in for the AutoSell plug-in's API: players' sell multipliers.
package me.clip.autosell;

import java.util.HashMap;
import java.util.Map;

import me.clip.autosell.objects.Multiplier;

import org.bukkit.entity.Player;

public class AutoSellAPI {

    static final Map<String, Multiplier> multipliers = new HashMap<>();

    public static boolean hasMultiplier(Player player) {
        return multipliers.containsKey(player.getName());
    }

    public static Multiplier getMultiplier(Player player) {
        return multipliers.get(player.getName());
    }
}
