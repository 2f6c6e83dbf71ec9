/*
 * Game entry point: create loads the shared assets first, then shows the menu screen and records
 * it in currentScreen, and dispose frees those assets after the base Game has disposed.
 */
package com.jalnetor.pongx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.screens.MenuScreen;

public class PongX extends Game {
    public static GameState gameState;
    public static Screen currentScreen;
    private static PongX instance;

    @Override
    public void create() {
        instance = this;
        Gdx.app.log("PongX", "created");
        AssetLoader.load();
        MenuScreen menuScreen = new MenuScreen();
        setScreen(menuScreen);
        currentScreen = menuScreen;
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }

    public enum GameState {
        PAUSED, PLAYING
    }

    /**
     * Returns the instance stored by create; before create has run it returns a new PongX that is
     * not stored, so each such call gives a different object.
     */
    public static PongX getInstance() {
        if (instance == null)
            return new PongX();
        else
            return instance;
    }
}
