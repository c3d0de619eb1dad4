// Stand-in for the AutoSell plug-in's API: a player's sell multiplier.
package me.clip.autosell.objects;

public record Multiplier(double getMultiplier) {
}
