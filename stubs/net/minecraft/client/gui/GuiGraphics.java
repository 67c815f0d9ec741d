// Stand-in for the game's renderer: paints onto an image, blending ARGB colours over it.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Optional;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private static final java.awt.Font TEXT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    private final BufferedImage image;
    /**
     * The pose is never applied here: fill, blit and drawString use raw coordinates, unlike the
     * game's GuiGraphics, which transforms them by the current pose.
     */
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fillGradient(x1, y1, x2, y2, color, color);
    }

    /** Fills the rectangle with a vertical gradient from the top colour to the bottom colour. */
    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        for (int y = Math.max(0, y1); y < Math.min(image.getHeight(), y2); y++) {
            float t = (y - y1) / (float)Math.max(1, y2 - y1 - 1);
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int from = top >>> shift & 255;
                color |= Math.round(from + ((bottom >>> shift & 255) - from) * t) << shift;
            }
            for (int x = Math.max(0, x1); x < Math.min(image.getWidth(), x2); x++) {
                blend(x, y, color);
            }
        }
    }

    /** Draws the text one character per cell, each cell as wide as the font reports. */
    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored and each character is drawn with a 9-point monospaced AWT
        // font in 6 px cells. The game uses its own font and draws a shadow when asked.
        Graphics2D graphics = image.createGraphics();
        graphics.setFont(TEXT);
        graphics.setColor(new Color(color, true));
        int cursor = x;
        for (char character : text.getString().toCharArray()) {
            graphics.drawString(String.valueOf(character), cursor, y + 7);
            cursor += font.width(Component.literal(String.valueOf(character)));
        }
        graphics.dispose();
    }

    /** Draws the region (u, v, regionWidth, regionHeight) of a texture of textureWidth by textureHeight, scaled to width by height. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        Optional<URL> resource = Minecraft.getInstance().getResourceManager().getResource(texture);
        if (resource.isEmpty()) {
            return;
        }
        BufferedImage source;
        try {
            source = ImageIO.read(resource.get());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int dy = 0; dy < height; dy++) {
            int sy = (int)((v + (dy + 0.5F) * regionHeight / height) * source.getHeight() / textureHeight);
            for (int dx = 0; dx < width; dx++) {
                int sx = (int)((u + (dx + 0.5F) * regionWidth / width) * source.getWidth() / textureWidth);
                if (x + dx >= 0 && x + dx < image.getWidth() && y + dy >= 0 && y + dy < image.getHeight()) {
                    blend(x + dx, y + dy, source.getRGB(Math.min(sx, source.getWidth() - 1),
                            Math.min(sy, source.getHeight() - 1)));
                }
            }
        }
    }

    private void blend(int x, int y, int color) {
        int alpha = color >>> 24;
        int under = image.getRGB(x, y);
        int out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            out |= ((color >>> shift & 255) * alpha + (under >>> shift & 255) * (255 - alpha)) / 255 << shift;
        }
        image.setRGB(x, y, out);
    }
}
