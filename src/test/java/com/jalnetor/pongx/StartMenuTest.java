/*
 * Checks the start, the menu and quitting: a fresh PongX with cleared preferences shows the menu,
 * writes the defaults and loads fonts holding every glyph drawn; each menu button, clicked at its
 * centre through the stage, shows the screen it names; BACK on the menu calls exit on a mocked
 * Application; and dispose hides the screen and releases the sounds.
 */
package com.jalnetor.pongx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnetor.GameObjects.Paddle;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.screens.GameScreen;
import com.jalnetor.screens.MenuScreen;
import com.jalnetor.screens.SettingsScreen;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

public class StartMenuTest extends GdxTest {

    @Test
    void firstLaunchLoadsEveryAssetWritesTheDefaultsAndShowsTheMenu() {
        // Cleared so create() has no saved values and must write the defaults.
        Gdx.app.getPreferences("PongX").clear();
        PongX started = new PongX();
        started.create();
        assertInstanceOf(MenuScreen.class, started.getScreen());
        assertEquals(50, AppData.getAiIQ());
        assertTrue(AppData.getSoundEnable());
        assertFalse(AppData.getIncreaseBallValue());
        // Every glyph the game draws is in the bitmap fonts made for it.
        for (char c : "0123456789-back to exit touch to resume".toCharArray())
            assertTrue(AssetLoader.font2.getData().hasGlyph(c) && AssetLoader.font3.getData().hasGlyph(c), "glyph " + c);
        // The shared game is replaced by this one, so later tests drive the app just started.
        game = started;
    }

    @Test
    void eachMenuButtonShowsTheScreenItNamesAndBackLeaves() {
        MenuScreen menu = new MenuScreen();
        game.setScreen(menu);

        menuButton(menu, "play");
        GameWorld world = field(game.getScreen(), "world");
        // Play gives the top paddle to the AI, while mirror below leaves it to the player.
        assertTrue(((Paddle) world.getShapedObjs().get(1)).isAi_controlled());
        assertSame(game.getScreen(), PongX.currentScreen);

        menuButton(menu, "mirror");
        world = field(game.getScreen(), "world");
        assertFalse(((Paddle) world.getShapedObjs().get(1)).isAi_controlled());

        menuButton(menu, "settings");
        assertSame(SettingsScreen.getInstance(), game.getScreen());

        // setScreen runs the menu's show, which makes its stage the input processor again so BACK
        // reaches it.
        game.setScreen(menu);
        Application app = Gdx.app;
        // A mocked Application lets exit be verified without stopping the app; the real one is put
        // back after.
        Gdx.app = mock(Application.class);
        back();
        verify(Gdx.app).exit();
        Gdx.app = app;
    }

    @Test
    void quitHidesTheScreenAndReleasesTheAssets() {
        Screen screen = mock(Screen.class);
        game.setScreen(screen);
        AssetLoader.hitSound = mock(Sound.class);
        game.dispose();
        verify(screen).hide();
        verify(AssetLoader.hitSound).dispose();
        // Created again so tests that follow still have assets and a menu after dispose.
        game.create();
    }

    private void menuButton(MenuScreen menu, String text) {
        // The previous button's screen took the input processor, and the menu's show takes it
        // back.
        game.setScreen(menu);
        // One frame lays out the table, giving the buttons the size and position click needs.
        frames(menu, 1);
        Stage stage = field(menu, "stage");
        // The table is the stage's first actor; the button whose text matches is clicked at its
        // centre.
        for (Actor button : ((Table) stage.getActors().first()).getChildren())
            if (((TextButton) button).getText().toString().equals(text))
                click(button);
        // The button text is the failure message, naming the button whose press did not change the
        // screen.
        assertNotSame(menu, game.getScreen(), text);
        if (!text.equals("settings"))
            assertInstanceOf(GameScreen.class, game.getScreen());
    }
}
