// Stand-in for the Bukkit server API: a repeating task, run on the stand-in server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private long ticksLeft;
    private long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.ticksLeft = delay;
        this.period = period;
        tasks.add(this);
    }

    public void cancel() {
        tasks.remove(this);
    }

    /** One server tick: each task whose ticks have run out runs. */
    public static void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (--task.ticksLeft <= 0) {
                task.ticksLeft = task.period;
                task.run();
            }
        }
    }
}
