// Stand-in for the Bukkit server API: chat colour codes.
package org.bukkit;

public final class ChatColor {

    /** Turns the code char followed by a colour or format code into the section sign and that code. */
    public static String translateAlternateColorCodes(char code, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            char next = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == code && "0123456789abcdefklmnorx".indexOf(next) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = next;
            }
        }
        return new String(chars);
    }
}
