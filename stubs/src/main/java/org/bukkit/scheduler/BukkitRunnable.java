/*
 * Ignores plugin and returns void; Bukkit returns a BukkitTask.
 */
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's runnable task, run on the server's scheduler. */
public abstract class BukkitRunnable implements Runnable {
	private ScheduledFuture<?> task;

	public synchronized void runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getServer().getScheduler().scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public synchronized void cancel() { task.cancel(false); }
}
