// Stand-in for the game's server address: host:port, with port 25565 when none is given.
package net.minecraft.client.multiplayer.resolver;

public final class ServerAddress {
    private final String host;
    private final int port;

    private ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * A non-numeric port throws here, where the game's parser returns an invalid address.
     */
    public static ServerAddress parseString(String text) {
        int colon = text.lastIndexOf(':');
        return colon < 0
                ? new ServerAddress(text, 25565)
                : new ServerAddress(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
