/*
 * Static helpers for building menu pages: generateButtons makes one styled button per text through
 * AssetLoader, adding each to the list and to its own table row in order, and designPage sizes the
 * table to the screen, turns off debug drawing and adds the table to the stage. screenWidth and
 * screenHeight hold the size read when the class is first loaded.
 */
package com.jalnetor.PongHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

public class ScreenHelper {
    public static  float screenWidth = Gdx.graphics.getWidth();
    public static  float screenHeight = Gdx.graphics.getHeight();
    public static void generateButtons(String[] buttonTexts, ArrayList<TextButton> buttons, Table table) {
        for (int i = 0; i < buttonTexts.length; i++) {
            TextButton tb = AssetLoader.getButton(buttonTexts[i]);
            buttons.add(tb);
            table.add(tb).expandX();
            table.row();
        }
    }
    public static void designPage(Stage stage, Table table) {
        table.setFillParent(true);
        table.setDebug(false);
        stage.setDebugInvisible(true);
        stage.setDebugAll(false);
        table.setWidth(Gdx.graphics.getWidth());
        table.setHeight(Gdx.graphics.getHeight());
        stage.addActor(table);
    }
}
