/*
 * Each row clicks one section button on the title at 427 by 240. It checks the screen's class by
 * simple name, its empty title and one widget's laid-out x, y and width. Then it reruns the same
 * click followed by that section's Back or Done click and expects the title screen.
 */
package com.zalnelia.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.zalnelia.menu.ZalneliaMenuMod.ZalneliaTitleScreen;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

class SectionScreensTest {
    @TempDir
    Path shots;

    // Title button, screen, a widget with its laid-out x, y and width at 427 x 240, and its Back or Done.
    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
        "click:40,130; ZalneliaSelectWorldScreen; Re-Create; 219; 206; 96; click:330,210",
        "click:40,152; ZalneliaMultiplayerScreen; Refresh; 264; 206; 96; click:380,210",
        "click:40,174; ZalneliaModsScreen; Done; 83; 202; 260; click:100,205",
        "click:40,196; ZalneliaOptionsScreen; Credits & Attribution...; 217; 184; 192; click:100,215"})
    void eachTitleButtonOpensItsSectionLaidOutAndBackReturns(String open, String screenName, String label, int x, int y,
            int width, String back) throws Exception {
        Screen screen = Launch.run(shots, open);
        assertEquals(screenName, screen.getClass().getSimpleName());
        assertEquals("", screen.getTitle().getString());
        AbstractWidget widget = Launch.widget(screen, label);
        assertEquals(x, widget.getX());
        assertEquals(y, widget.getY());
        assertEquals(width, widget.getWidth());
        // Launch.run builds a new client each time, so this run replays the opening click from a
        // fresh title before pressing back, independent of the screen checked above.
        assertInstanceOf(ZalneliaTitleScreen.class, Launch.run(shots, open, back));
    }
}
