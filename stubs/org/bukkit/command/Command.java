// Stand-in for the Bukkit API: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {
}
