package org.bukkit.command;

/** Stand-in for a command that a plugin declares in its plugin.yml. */
public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) { this.usage = usage; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	/** As on a server, an executor that returns false gets the usage line sent to the sender. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args))
			return true;
		if (usage != null)
			sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
