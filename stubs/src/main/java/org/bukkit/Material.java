// Stand-in for the Bukkit server API: a few item and block kinds.
package org.bukkit;

public enum Material {
    AIR, WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE,
    STONE, COBBLESTONE, DIRT, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE;

    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
