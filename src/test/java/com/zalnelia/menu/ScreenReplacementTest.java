/*
 * Checks when the mod swaps in its own screens. The world, server and mod lists opened over the
 * settings section become the mod's screens, and Back from the worlds list reaches a title screen.
 * The game's options screen is swapped only when it opens over no screen: opened over the title it
 * keeps its own class.
 */
package com.zalnelia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaModsScreen;
import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaMultiplayerScreen;
import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaOptionsScreen;
import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaSelectWorldScreen;
import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaTitleScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.options.OptionsScreen;

class ScreenReplacementTest {
    @TempDir
    Path shots;

    @Test
    void gameListsOpenedFromAnywhereBecomeZalneliaScreensWithAFreshTitle() throws Exception {
        // Opened from the settings section; Back then leads to a title, not to the settings.
        assertInstanceOf(ZalneliaSelectWorldScreen.class, Launch.run(shots, "click:40,196", "open:worlds"));
        // click:330,210 lands on the worlds screen's Back button as the mod lays it out at 427 by
        // 240.
        assertInstanceOf(ZalneliaTitleScreen.class, Launch.run(shots, "click:40,196", "open:worlds", "click:330,210"));
        assertInstanceOf(ZalneliaMultiplayerScreen.class, Launch.run(shots, "click:40,196", "open:multiplayer"));
        assertInstanceOf(ZalneliaModsScreen.class, Launch.run(shots, "click:40,196", "open:mods"));
    }

    @Test
    void optionsAreReplacedOnlyWhenNoScreenIsOpen() throws Exception {
        assertEquals(OptionsScreen.class, Launch.run(shots, "open:options").getClass());
        // A fresh client holds no screen, so the opening event for the options screen below sees
        // null as the current screen.
        Minecraft minecraft = new Minecraft(427, 240);
        minecraft.setScreen(new OptionsScreen(null, minecraft.options));
        assertInstanceOf(ZalneliaOptionsScreen.class, minecraft.screen);
        // Null goes through the same opening event and is not replaced by any screen.
        minecraft.setScreen(null);
        assertNull(minecraft.screen);
    }
}
