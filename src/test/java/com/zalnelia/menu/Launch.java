/*
 * Drives the launcher from tests. run builds its arguments from the size 427 by 240, the shot
 * folder and the actions, then returns whatever screen the client holds once the run ends. widget
 * finds a screen's child by its label text.
 */
package com.zalnelia.menu;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

/** Runs the launcher at 427 x 240 and hands back the screen it ends on. */
final class Launch {
    private Launch() {
    }

    static Screen run(Path shots, String... actions) throws Exception {
        String[] args = new String[actions.length + 3];
        args[0] = "427";
        args[1] = "240";
        args[2] = shots.toString();
        System.arraycopy(actions, 0, args, 3, actions.length);
        Main.main(args);
        return Minecraft.getInstance().screen;
    }

    static AbstractWidget widget(Screen screen, String label) {
        for (GuiEventListener child : screen.children()) {
            // Each child checked is cast to AbstractWidget, so a child of any other type throws
            // ClassCastException before the label is compared.
            if (((AbstractWidget)child).getMessage().getString().equals(label)) {
                return (AbstractWidget)child;
            }
        }
        throw new AssertionError("no widget labelled " + label);
    }
}
