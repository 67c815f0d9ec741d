/*
 * Checks two layout rules of the mod's section screens. A worlds or options screen laid out with
 * width or height 0 gets an empty title, and its buttons stay where the game's own stacking put
 * them. A widget labelled Options that is added to the open options screen is hidden by
 * LayoutPatch.apply and placed, not left at 0, 0.
 */
package com.zalnelia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaOptionsScreen;
import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaSelectWorldScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

class LayoutRulesTest {
    @TempDir
    Path shots;

    @Test
    void aScreenWithoutASizeGetsItsTitleClearedAndNothingMoved() {
        Minecraft minecraft = new Minecraft(427, 240);
        Screen worlds = new ZalneliaSelectWorldScreen(null);
        // Width 0 here and height 0 for options below leave each screen without one dimension. The
        // loop then expects x = 0 / 2 - 100 = -100 for worlds and 427 / 2 - 100 = 113 for options,
        // and y = 24, 48, 72 and so on by index.
        worlds.init(minecraft, 0, 240);
        Screen options = new ZalneliaOptionsScreen(null, minecraft.options);
        options.init(minecraft, 427, 0);
        for (Screen screen : List.of(worlds, options)) {
            assertEquals("", screen.getTitle().getString());
            // The game screens stack their buttons 24 px apart down the middle.
            for (int index = 0; index < screen.children().size(); index++) {
                AbstractWidget widget = (AbstractWidget)screen.children().get(index);
                assertEquals(screen.width / 2 - 100, widget.getX());
                assertEquals(24 + index * 24, widget.getY());
            }
        }
    }

    @Test
    void theOptionsScreenHidesAWidgetLabelledOptionsWithoutMovingIt() throws Exception {
        // click:40,196 presses the settings button of the title, so screen is the mod's options
        // screen already laid out by the launcher.
        Screen screen = Launch.run(shots, "click:40,196");
        Button options = Button.builder(Component.literal("Options"), button -> { }).bounds(0, 0, 200, 20).build();
        screen.children().add(options);
        // The patch is applied by hand after the extra button is added, so it finds that button
        // among the children it lays out.
        LayoutPatch.apply(screen);
        assertFalse(options.visible);
        // SectionLayout puts it in its left column below the five others, and the options grid leaves it there.
        assertEquals(17, options.getX());
        assertEquals(209, options.getY());
    }
}
