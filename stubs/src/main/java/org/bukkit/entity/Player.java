// Stand-in for the Bukkit server API: a player with a name, permission nodes and an inventory.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public record Player(String getName, Set<String> permissions, PlayerInventory getInventory) implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
