/*
 * Draws one frame of the match with a y-down camera sized to the world. It first draws the
 * background and one particle effect through a SpriteBatch, then every object of the GameWorld in
 * one filled ShapeRenderer pass, then the two scores. In the paused state it clears the screen to
 * a light colour and writes the pause hints. Both renderers share the camera's matrix, so all
 * coordinates are in world units.
 */
package com.jalnetor.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.PongHelpers.Constants;
import com.jalnetor.pongx.PongX;
import com.jalnetor.screens.ColoringScreen;

public class GameRenderer extends ColoringScreen {
    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;

    private SpriteBatch batcher;

    private int midPointY;
    private int gameHeight;
    private static Rectangle exitRectange;
    private static Rectangle resumeRectange;
    private TextButton exitButton;
    private TextButton resumeButton;

    public GameRenderer(GameWorld w, int gameHeight, int midPointY) {
        myWorld = w;

        cam = new OrthographicCamera();
        // With y pointing down, world y 0 is the top of the screen, where paddle1 and the score of
        // player one sit.
        cam.setToOrtho(true, Constants.WORLD_WIDTH, Constants.WORLD_HEIGHT);

        this.gameHeight = gameHeight;
        this.midPointY = midPointY;

        batcher = new SpriteBatch();
        // Attach the batch to the camera
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        exitRectange = new Rectangle(13.6f, 100, 52, 20);
        resumeRectange = new Rectangle(81.6f, 100, 52, 20);

        exitButton = AssetLoader.getButton("exit");
        resumeButton = AssetLoader.getButton("resume");

        exitButton.setX(50);
        exitButton.setY(50);
        exitButton.setWidth(50);
        exitButton.setHeight(40);

        resumeButton.setWidth(50);
        resumeButton.setHeight(40);
        resumeButton.setX(50);
        resumeButton.setY(100);
    }

    public void render(float runTime){
        /* Should only render if playing */
        if (PongX.gameState == PongX.GameState.PLAYING) {
            super.render(0.1f, 0.3f, 0.5f, 1);
        }

        batcher.begin();
        AssetLoader.bgSprite.draw(batcher);
        // A ball moving toward +y shows particleEffect, and otherwise particleEffect2 is shown.
        // Ball moves both emitters, so only the choice is made here.
        if (myWorld.getBall().getVelocity().y > 0)
        {
            AssetLoader.particleEffect.draw(batcher);
        } else {
            AssetLoader.particleEffect2.draw(batcher);
        }

        batcher.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Objects draw in list order, ball first and then the paddles, inside one Filled begin.
        // Each object's render sets only its own type and colour.
        for (int i = 0; i < myWorld.getShapedObjs().size(); i++) {
            myWorld.getShapedObjs().get(i).render(shapeRenderer, batcher, runTime);
        }

        renderScore();

        /* Should only render if paused */
        if (PongX.gameState == PongX.GameState.PAUSED) {
            super.render(0.1f, 0.3f, 0.5f, 1);

            // This clear wipes the SpriteBatch drawing already flushed in this frame, so the hints
            // written next show on a plain background.
            Gdx.gl.glClearColor(0.52f, 0.807f, 0.921f, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            renderPaused();
        }
        shapeRenderer.end();
    }

    public void renderScore() {
        batcher.begin();
        // Each score is drawn twice, with font3 one unit right and below font2, so font2 sits over
        // a shifted copy. Score one sits near y 25 and score two near y 105.
        AssetLoader.font3.draw(batcher, "" + GameWorld.score1, 5, 26);
        AssetLoader.font2.draw(batcher, "" + GameWorld.score1, 4, 25);
        AssetLoader.font3.draw(batcher, "" + GameWorld.score2, 5, 106);
        AssetLoader.font2.draw(batcher, "" + GameWorld.score2, 4, 105);
        batcher.end();
    }

    public void renderPaused() {
        batcher.begin();
        AssetLoader.font2.draw(batcher, "back to exit", 4, 55);
        AssetLoader.font2.draw(batcher, "touch to resume", 4, 95);
        batcher.end();
    }
}
