// Stand-in for the Bukkit API's PluginCommand: a command of a plug-in's plugin.yml.
package org.bukkit.command;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PluginCommand extends Command {
    private CommandExecutor executor;
}
