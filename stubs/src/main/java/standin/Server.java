// Stand-in for a Bukkit server: loads every plugin.yml on the class path, enables those plug-ins,
// then runs the console lines read from standard input (see the README).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }

        public boolean hasPermission(String permission) {
            // This is always true here, unlike Bukkit, where a node registered with default false
            // is refused even to the console.
            return true;
        }

        public String getName() {
            return "Console";
        }
    };

    public static void main(String[] args) throws Exception {
        for (URL pluginYml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
            Bukkit.getPluginManager().enablePlugin(JavaPlugin.load(pluginYml));
        }
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("Cannot run: " + line);
                e.printStackTrace();
            }
        }
    }

    private void run(String[] words) {
        Player player = players.get(words.length > 1 ? words[1] : "");
        if (player == null && List.of("hold", "give", "chat", "click").contains(words[0])) {
            System.out.println("Unknown player: " + words[1]);
            return;
        }
        switch (words[0]) {
            // Only the listed nodes grant anything in this stub, unlike Bukkit, where an unset
            // node falls back to its registered default or else to operator status.
            case "join" -> players.put(words[1],
                    new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)), new PlayerInventory()));
            case "hold" -> player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[2]), 1));
            case "give" -> player.getInventory().setItem(player.getInventory().firstEmpty(),
                    new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
            case "chat" -> dispatch(player, words, 2);
            case "click" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.valueOf("RIGHT_CLICK_" + words[2]),
                    words.length > 3 ? EquipmentSlot.valueOf(words[3]) : EquipmentSlot.HAND));
            case "wait" -> {
                for (int ticks = Integer.parseInt(words[1]) * 20; ticks > 0; ticks--) {
                    BukkitRunnable.tick();
                }
            }
            case "disable" -> Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin(words[1]));
            default -> {
                if (words[0].startsWith("/")) {
                    dispatch(console, words, 0);
                } else {
                    System.out.println("Unknown line: " + String.join(" ", words));
                }
            }
        }
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + label);
    }
}
