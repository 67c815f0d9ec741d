// Stand-in game launcher: loads the mod as the loader does, opens the title screen, runs the actions given
// and renders a shot after each. Usage: WIDTH HEIGHT OUTDIR ACTION...
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import com.zalnelia.menu.ZalneliaMenuMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.client.gui.ModListScreen;

public final class Main {
    private Main() {
    }

    /**
     * Unlike the game's entry point, which reads named options and runs a render loop, this reads
     * positional arguments, builds a new client on each call and returns after the last action.
     */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        Path out = Files.createDirectories(Path.of(args[2]));
        new ZalneliaMenuMod(BusBuilder.builder().build());
        minecraft.setScreen(new TitleScreen());
        int mouseX = -1;
        int mouseY = -1;
        // Step 0 shoots the title before any action; step n applies args[n + 2] and then shoots.
        for (int step = 0; step + 2 < args.length; step++) {
            if (step > 0) {
                String[] action = args[step + 2].split(":", 2);
                String[] numbers = action[1].split(",");
                Screen current = minecraft.screen;
                switch (action[0]) {
                    case "move", "click" -> {
                        mouseX = Integer.parseInt(numbers[0]);
                        mouseY = Integer.parseInt(numbers[1]);
                        if (action[0].equals("click")) {
                            for (GuiEventListener child : current.children()) {
                                if (((AbstractWidget)child).mouseClicked(mouseX, mouseY)) {
                                    break;
                                }
                            }
                        }
                    }
                    case "resize" -> minecraft.resizeDisplay(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]));
                    case "wait" -> Thread.sleep(Long.parseLong(action[1]));
                    case "open" -> minecraft.setScreen(switch (action[1]) {
                        case "title" -> new TitleScreen();
                        case "worlds" -> new SelectWorldScreen(current);
                        case "multiplayer" -> new JoinMultiplayerScreen(current);
                        case "mods" -> new ModListScreen(current);
                        case "options" -> new OptionsScreen(current, minecraft.options);
                        default -> throw new IllegalArgumentException("unknown screen: " + action[1]);
                    });
                    default -> throw new IllegalArgumentException("unknown action: " + args[step + 2]);
                }
            }
            // A stopped game ends the run before that step's shot, so a quit leaves no later PNG.
            if (!minecraft.isRunning()) {
                System.out.println("game stopped");
                return;
            }
            Screen screen = minecraft.screen;
            BufferedImage image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_RGB);
            screen.render(new GuiGraphics(image), mouseX, mouseY, 0.0F);
            File shot = out.resolve(String.format("%02d.png", step)).toFile();
            ImageIO.write(image, "png", shot);
            System.out.println(shot.getName() + " " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
            for (GuiEventListener child : screen.children()) {
                AbstractWidget widget = (AbstractWidget)child;
                System.out.printf("  \"%s\" visible=%s x=%d y=%d width=%d height=%d%n", widget.getMessage().getString(),
                        widget.visible, widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
            }
        }
    }
}
