/*
 * Lets the player change the AI difficulty, the increasing ball speed and the sound through a
 * scene2d stage. The constructor reads the stored values from AppData into a slider and two check
 * boxes, then lays them out in a table. The values are written back to AppData only when BACK is
 * pressed, and that press then returns to the menu screen's shared instance. getInstance reuses
 * the last screen constructed.
 */
package com.jalnetor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.PongHelpers.ScreenHelper;
import com.jalnetor.pongx.PongX;

public class SettingsScreen implements Screen {

    /**
     * Set by every constructor call and returned by getInstance.
     */
    private static SettingsScreen instance;
    private Label increaseBallText;
    private Stage stage;
    private Label aiText;
    private Slider aiIQBar;
    private CheckBox incresingBallVel;
    private CheckBox soundCheck;
    private Table table;

    public SettingsScreen() {
        instance = this;
        stage = new Stage() {

            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    setValues();
                    PongX.getInstance().setScreen(MenuScreen.getInstance());
                }
                // Passing the key on to the superclass still lets the focused actors receive it
                // after the settings are saved.
                return super.keyDown(keyCode);
            }
        };

        // The label shows the stored difficulty cut down to an integer.
        aiText = new Label("difficulty: " + (int) AppData.getAiIQ(), AssetLoader.labelStyle);
        // The slider runs from 1 to 99 in steps of 1. Its listener keeps the label in step as it
        // is dragged.
        aiIQBar = new Slider(1, 99, 1, false, AssetLoader.sliderStyle);
        aiIQBar.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                //difficulty value beside the topic
                aiText.setText("difficulty: " + (int) aiIQBar.getValue());
            }
        });
        incresingBallVel = new CheckBox("increase ball speed", AssetLoader.checkBoxStyle);
        soundCheck = new CheckBox("sound", AssetLoader.checkBoxStyle);

        incresingBallVel.setChecked(AppData.getIncreaseBallValue());
        soundCheck.setChecked(AppData.getSoundEnable());
        aiIQBar.setValue(AppData.getAiIQ());

        table = new Table();
        ScreenHelper.designPage(stage, table);

        // add these label buttons
        final float unit_wid = Gdx.graphics.getWidth() * .9f;
        final float unit_hei = Gdx.graphics.getHeight() * .2f;

        table.add(aiText).width(unit_wid).height(unit_hei);
        table.row();
        table.add(aiIQBar).width(unit_wid).height(unit_hei);
        table.row();
        table.add(incresingBallVel).width(unit_wid).height(unit_hei);
        table.row();
        table.add(soundCheck).width(unit_wid).height(unit_hei);
        table.row();

        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * This runs only on BACK, so changes are lost if the screen is left any other way.
     */
    private void setValues() {
        AppData.setAiIQ(aiIQBar.getValue());
        AppData.setIncreaseBallValue(incresingBallVel.isChecked());
        AppData.setSoundEnable(soundCheck.isChecked());
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The final true recenters the camera on the new viewport size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Restores input to this stage, which another screen may have taken over meanwhile.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    /**
     * When no screen exists yet, a new one is built. Its constructor stores itself in instance, so
     * later calls return that same screen and its unsaved widget states.
     */
    public static SettingsScreen getInstance() {
        if (instance == null) {
            return new SettingsScreen();
        } else {
            return instance;
        }
    }


}
