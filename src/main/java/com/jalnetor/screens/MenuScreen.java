/*
 * Builds the main menu as a scene2d stage holding three buttons, whose change listeners switch the
 * game to a new GameScreen (with or without mirror mode) or to the single SettingsScreen. Each
 * switch goes through showScreen, which records the screen in PongX.currentScreen before handing
 * it to PongX.setScreen. The stage also watches the BACK key and exits the app from there. The
 * constructor, show and resume all make this stage the input processor, because the other screens
 * replace it while they are shown.
 */
package com.jalnetor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.jalnetor.PongHelpers.ScreenHelper;
import com.jalnetor.pongx.PongX;

import java.util.ArrayList;

/**
 * The main menu: play against the AI, mirror mode, or the settings.
 */
public class MenuScreen extends ColoringScreen implements Screen {

    /**
     * Set by every constructor call, so each new MenuScreen replaces the one getInstance hands
     * back.
     */
    private static MenuScreen instance;
    private ArrayList<TextButton> buttons;
    private Stage stage;
    private Table table;

    public MenuScreen() {
        instance = this;
        // keyDown is overridden on the stage itself, so BACK is seen whatever actor has focus;
        // super still runs, so the key also reaches focused actors as usual.
        stage = new Stage() {

            @Override
            public boolean keyDown(int keyCode) {
                // The other screens catch BACK, so the menu is where it leaves the app.
                if (keyCode == Input.Keys.BACK) {
                    Gdx.app.exit();
                }
                return super.keyDown(keyCode);
            }
        };

        table = new Table();
        ScreenHelper.designPage(stage, table);

        buttons = new ArrayList<TextButton>();
        // The buttons follow this order: 0 play, 1 mirror, 2 settings.
        ScreenHelper.generateButtons(new String[]{"play", "mirror", "settings"}, buttons, table);
        // The indexes rely on the order of the names array above; reorder both together or the
        // listeners land on the wrong buttons.
        buttons.get(0).addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A new GameScreen is made on each press, so every game starts from a fresh world;
                // false gives a top paddle that is AI-controlled, as the menu test checks.
                showScreen(new GameScreen(false));
            }
        });
        buttons.get(1).addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                showScreen(new GameScreen(true));
            }
        });
        buttons.get(2).addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Unlike the game, the settings screen is reused through its getInstance, so its
                // controls keep their state between visits.
                showScreen(SettingsScreen.getInstance());
            }
        });

        // Without this the menu would not get touches until show runs.
        Gdx.input.setInputProcessor(stage);
    }

    private void showScreen(Screen screen) {
        // The static field is set before setScreen so code reached from the new screen's show
        // already sees it as current.
        PongX.currentScreen = screen;
        PongX.getInstance().setScreen(screen);
    }

    @Override
    public void show() {
        // The game and settings screens take the input processor, so it is set again here.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // The four values go to ColoringScreen's render before the stage acts and draws.
        super.render(0.1f, 0.3f, 0.5f, 1);
        // The step is capped at 1/30 s, so a long frame after a stall (delta 0.5, say) advances
        // actions by only 0.0333 s.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, keeping stage coordinate (0, 0) at the bottom-left
        // after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    /**
     * If no menu exists yet, the constructor both builds one and stores it in instance, so later
     * calls return that same menu.
     */
    public static MenuScreen getInstance() {
        if (instance == null) {
            return new MenuScreen();
        } else {
            return instance;
        }
    }
}
