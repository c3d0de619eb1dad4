// Stand-in for the Bukkit server API: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material getType, int getAmount) {
}
