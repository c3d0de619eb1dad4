// Stand-in for the AutoSell plug-in's API: a shop's name and its price per material.
package me.clip.autosell.objects;

import java.util.Map;

import org.bukkit.Material;

public record Shop(String getName, Map<Material, Double> prices) {
}
