// Stand-in for the game's connecting screen: opens a TCP connection to the server, back to the parent on failure.
package net.minecraft.client.gui.screens;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    private final Socket connection = new Socket();

    private ConnectScreen(Component title) {
        super(title);
    }

    public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData server,
            boolean quickPlay, Object transferState) {
        ConnectScreen screen = new ConnectScreen(Component.literal("Connecting to " + server.name + " (" + server.ip + ")"));
        minecraft.setScreen(screen);
        try {
            // Connects synchronously with a plain socket and reopens the parent on failure. The
            // game connects in the background and shows a disconnect screen.
            screen.connection.connect(new InetSocketAddress(address.getHost(), address.getPort()), 5000);
        } catch (IOException e) {
            minecraft.setScreen(parent);
        }
    }
}
