/*
 * Runs one game of Pong and owns the world, the renderer and an input stage. The constructor sizes
 * the world from the screen's aspect ratio and builds them. Touches on either half of the screen
 * turn the paddle. The shared game state in PongX decides whether render advances the world and
 * whether the stage is drawn. The back key first pauses the game, then leaves to a new menu.
 * Hiding the screen disposes it.
 */
package com.jalnetor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.jalnetor.GameWorld.GameRenderer;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.PongHelpers.Constants;
import com.jalnetor.PongHelpers.ScreenHelper;
import com.jalnetor.pongx.PongX;

import java.util.ArrayList;

/**
 *  this is the primary screen for the game
 */
public class GameScreen implements Screen {


    /**
     * Set to the newest instance by each constructor call.
     */
    private static GameScreen instance;
    private ArrayList<TextButton> buttons;
    private float runTime;
    private Table table;
    private GameWorld world;
    private GameRenderer renderer;
    private Stage stage;

    public GameScreen(boolean isMirror) {
        instance = this;

        Gdx.app.log("GameScreen", "Attached");
        PongX.gameState = PongX.GameState.PLAYING;

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameWidth = Constants.WORLD_WIDTH;
        // The height is scaled so the world keeps the screen's shape. For example, a 1080x1920
        // screen with a world width of 136 gives 1920 / (1080 / 136) ≈ 241.8.
        float gameHeight = screenHeight / (screenWidth / gameWidth);

        /*integer value of mid point*/
        int midPointY = (int) (gameHeight / 2);

        world = new GameWorld(midPointY,isMirror);
        renderer = new GameRenderer(world,(int) gameHeight, midPointY);

        // getStage builds the stage lazily, so it must run before the stage is registered as the
        // input processor.
        stage = getStage();
        Gdx.input.setInputProcessor(stage);
        // Catching the back key sends BACK to the stage's keyDown instead of letting the platform
        // close the app.
        Gdx.input.setCatchBackKey(true);

    }

    /**
     * The stage is created once. Its keyDown reports every key as handled. Its touchDown compares
     * the touch x with half of ScreenHelper.screenWidth, turning the paddle one way on the left
     * half and the other way on the right. A touch while paused only resumes play.
     */
    public Stage getStage(){
        if(stage == null){
            stage = new Stage(){
                @Override
                public boolean keyDown(int keyCode) {
                    if(keyCode == Input.Keys.BACK){
                        handleBackPressed();
                    }
                    return true;
                }

                @Override
                public boolean touchDown(int screenX, int screenY, int pointer, int button) {

                    if (PongX.gameState == PongX.GameState.PLAYING) {
                        if (ScreenHelper.screenWidth / 2f > screenX) {
                            // on left hand of the screen
                            world.turnPaddle(false);
                        } else {
                            // on the right hand of the screen
                            world.turnPaddle(true);
                        }
                    } else if (PongX.gameState == PongX.GameState.PAUSED) {
                        PongX.gameState = PongX.GameState.PLAYING;
                    }
                    return false;
                }
            };
        }
        return  stage;
    }

    /*handles press of back button*/
    protected void handleBackPressed(){
        // Back presses in any state other than PLAYING or PAUSED do nothing.
        if(PongX.gameState == PongX.GameState.PLAYING){
            PongX.gameState = PongX.GameState.PAUSED;
        }else if(PongX.gameState == PongX.GameState.PAUSED){
            PongX.currentScreen = new MenuScreen();
            PongX.getInstance().setScreen(PongX.currentScreen);
        }
    }

    protected boolean handleTouch(int screenX,int screenY){
        return false;
    }

    @Override
    public void show() {
        Gdx.app.log("GameScreen", "show called");
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {

        // The run time keeps growing while paused and is passed to the renderer.
        runTime += delta;

        /*update the positions of the characters*/
        if (PongX.gameState == PongX.GameState.PLAYING) {
            world.update(delta);
        }

        /* draw the objects onto the screen */
        renderer.render(runTime);

        // The stage is drawn only while paused. Its act delta is capped at 1/30 s, so a long frame
        // does not jump its actors forward.
        if (PongX.gameState == PongX.GameState.PAUSED) {
           /* draw the stage while paused*/
            stage.act(Math.min(delta, 1 / 30f));
            stage.draw();
        }

    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log("GameScreen", "resizing");
    }

    @Override
    public void pause() {
        Gdx.app.log("GameScreen", "pause called");
    }

    @Override
    public void resume() {
        Gdx.app.log("GameScreen", "resume called");
    }

    @Override
    public void hide() {
        Gdx.app.log("GameScreen", "hide called");
        // Every game makes a new screen, so one that is hidden is not shown again.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
