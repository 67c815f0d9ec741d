// Stand-in for the game's server entry: a name and an address.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String name;
    public final String ip;

    /**
     * The type is dropped here; the game keeps it on the entry.
     */
    public ServerData(String name, String ip, Type type) {
        this.name = name;
        this.ip = ip;
    }

    public enum Type {
        OTHER
    }
}
