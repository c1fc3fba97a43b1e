// Stand-in for the Bukkit API: a task that the stand-in server runs on its ticks until it is cancelled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public static final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	static long ticks;
	long next;
	long period;
	boolean cancelled;
	
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		next = ticks + Math.max(delay, 1);
		this.period = Math.max(period, 1);
		tasks.add(this);
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	public static void tick() {
		ticks++;
		for(BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if(!task.cancelled && task.next == ticks) {
				task.next += task.period;
				task.run();
			}
			if(task.cancelled) tasks.remove(task);
		}
	}
}
