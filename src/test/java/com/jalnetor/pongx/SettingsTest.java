/*
 * Changes the settings screen's three controls, checks that nothing reaches AppData until BACK,
 * then plays a game to see that the saved difficulty, ball speed-up and sound switch take effect.
 */
package com.jalnetor.pongx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.screens.MenuScreen;
import com.jalnetor.screens.SettingsScreen;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

public class SettingsTest extends GdxTest {

    @Test
    void settingsAreSavedOnlyOnBackAndTheNextGameUsesThem() {
        AppData.putDefaultValues();
        SettingsScreen settings = SettingsScreen.getInstance();
        game.setScreen(settings);
        // The settings screen renders once before its controls are changed.
        frames(settings, 1);
        ((Slider) field(settings, "aiIQBar")).setValue(99);
        ((CheckBox) field(settings, "incresingBallVel")).setChecked(true);
        ((CheckBox) field(settings, "soundCheck")).setChecked(false);
        // The screen only writes the settings out on BACK, so AppData still holds the default 50
        // and sound on.
        assertEquals(50, AppData.getAiIQ(), "not saved before BACK");
        assertTrue(AppData.getSoundEnable(), "not saved before BACK");
        back();
        assertInstanceOf(MenuScreen.class, game.getScreen());
        // Read straight from the preferences to show the value was stored under "aiIQ", not only
        // held in memory.
        assertEquals(99, Gdx.app.getPreferences("PongX").getFloat("aiIQ"));
        assertTrue(AppData.getIncreaseBallValue());
        assertFalse(AppData.getSoundEnable());

        play(false);
        // The mocks are set after BACK, so never() below covers only this game.
        AssetLoader.hitSound = mock(Sound.class);
        AssetLoader.goalSound = mock(Sound.class);

        // At difficulty 99 the AI reacts within a frame and moves 20 * 10.9 / 60 units a frame.
        top.getRectangle().x = 60;
        ballAt(68, 100, 2, -1);
        frames(screen, 1);
        // 20 * 10.9 / 60 = 3.633, so after one frame the paddle, heading for the landing point at
        // x 4, sits at about 56.367.
        assertEquals(60 - 20 * 10.9f / 60, top.getPosition().x, 1e-3);

        // A return adds 1/16 to the ball's speed, and with sound off nothing plays.
        player.getRectangle().x = 95;
        ballAt(110, 150, 0, 1);
        frames(screen, 50);
        // With the speed-up on, one return gives -(1 + 0.0625) = -1.0625 instead of -1.
        assertEquals(-(1 + 1f / 16), ball.getVelocity().y, 1e-6);
        player.getRectangle().x = 0;
        ball.getVelocity().set(0, 3);
        frames(screen, 10);
        assertEquals(1, GameWorld.score1);
        // A hit and a goal both happened, yet with sound off neither sound plays.
        verify(AssetLoader.hitSound, never()).play();
        verify(AssetLoader.goalSound, never()).play();
    }
}
