// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
