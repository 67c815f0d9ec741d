/*
 * Runs the launcher to check the mod's title screen. The game's title is replaced by one with six
 * buttons, and the first shot shows the animated backdrop and the brand letters. The top button
 * connects to the mod's server address and falls back to the title when nothing listens. The
 * bottom button stops the game before a second shot, and a resize lays the six buttons out again.
 */
package com.zalnelia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaTitleScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

class TitleScreenTest {
    @TempDir
    Path shots;

    @Test
    void theGameTitleOpensAsTheZalneliaTitleWithSixButtons() throws Exception {
        Screen screen = Launch.run(shots);
        assertInstanceOf(ZalneliaTitleScreen.class, screen);
        assertEquals(6, screen.children().size());
    }

    @Test
    void theBackdropIsBlittedFromTheFrames() throws Exception {
        Launch.run(shots);
        int frame = ImageIO.read(getClass().getResource("/assets/azerionmenu/textures/background/frame_000.png"))
                .getRGB(0, 0);
        // The top right corner gets only a faint wash over the backdrop.
        int pixel = ImageIO.read(shots.resolve("00.png").toFile()).getRGB(426, 0);
        // Only the blue, green and red bytes are compared, each allowed to differ by 4, so the
        // wash over the backdrop may shift a channel only slightly.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(frame >>> shift & 255, pixel >>> shift & 255, 4);
        }
    }

    @Test
    void theBrandDrawsTheL() throws Exception {
        Launch.run(shots);
        // At scale 3 the third letter starts at x 87 and y 34; its bottom row is lit across, unlike an N's.
        BufferedImage shot = ImageIO.read(shots.resolve("00.png").toFile());
        // Column 5 and row 10 of the letter's cell grid, counted from 0, are scaled by 3 and
        // stepped 1 px into the cell, and the red channel there must exceed 0xB0.
        assertTrue((shot.getRGB(87 + 5 * 3 + 1, 34 + 10 * 3 + 1) >>> 16 & 255) > 0xB0);
    }

    @Test
    void enterZalneliaConnectsAndTheTitleComesBackWhenNothingListens() throws Exception {
        ServerAddress address = ServerAddress.parseString(ZalneliaMenuMod.SERVER_ADDRESS);
        // Listening on the mod's own host and port lets the connect succeed, so the client stays
        // on ConnectScreen. accept then either takes that connection within 5 s or throws.
        try (ServerSocket server = new ServerSocket(address.getPort(), 1, InetAddress.getByName(address.getHost()))) {
            server.setSoTimeout(5000);
            assertInstanceOf(ConnectScreen.class, Launch.run(shots, "click:40,110"));
            server.accept().close();
        }
        // With the socket closed the connect fails, and the client falls back to the parent
        // screen, the title.
        assertInstanceOf(ZalneliaTitleScreen.class, Launch.run(shots, "click:40,110"));
    }

    @Test
    void quitStopsTheGame() throws Exception {
        Launch.run(shots, "click:40,220", "wait:1");
        assertFalse(Minecraft.getInstance().isRunning());
        assertFalse(Files.exists(shots.resolve("01.png")));
    }

    @Test
    void aResizeLaysOutTheSixButtonsAgain() throws Exception {
        Screen screen = Launch.run(shots, "resize:854,480");
        assertEquals(6, screen.children().size());
        AbstractWidget enter = (AbstractWidget)screen.children().get(0);
        assertEquals(54, enter.getX());
        assertEquals(184, enter.getWidth());
    }
}
