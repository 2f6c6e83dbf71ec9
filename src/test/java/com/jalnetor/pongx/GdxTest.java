/*
 * Sets up a headless libGDX with mocked GL, Graphics and Input so the real PongX and its screens
 * run inside JUnit, and gives subclasses helpers to start a game, place the ball, send touches and
 * BACK, step frames and read private fields. Because game is static, startGame does its work once
 * per JVM and every later test class shares the same app. The mocked Input remembers whichever
 * processor the game last set, so touch and back always reach the screen that is current. The
 * helpers need startGame to have run first.
 */
package com.jalnetor.pongx;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.GameObjects.Ball;
import com.jalnetor.GameObjects.Paddle;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.screens.GameScreen;
import org.junit.jupiter.api.BeforeAll;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

/**
 * Starts libGDX's headless backend once, with Mockito stand-ins for the renderer, a 540 x 960
 * screen and the phone's sensors, then runs PongX.create() as the phone's launcher would.
 */
public abstract class GdxTest {
    /**
     * Shared by all tests, which stub its accelerometer reading as they need.
     */
    protected static Input input;
    protected static PongX game;
    /**
     * Holds the last argument passed to setInputProcessor; getInputProcessor answers with it.
     */
    private static InputProcessor processor;
    /**
     * Filled in by play for the game a test has just started.
     */
    protected GameScreen screen;
    protected GameWorld world;
    protected Ball ball;
    protected Paddle top, player;

    @BeforeAll
    static void startGame() {
        // JUnit runs @BeforeAll once per test class, so without this guard each class would build
        // a second app.
        if (game != null)
            return;
        // The preferences are kept under target/, away from a player's own.
        System.setProperty("user.home", "target");
        // The headless backend sets Gdx.app, whose files and preferences the game uses; its
        // graphics and input are replaced below.
        new HeadlessApplication(new ApplicationAdapter() {
        });
        GL20 gl = mock(GL20.class);
        // A handle of 0 would be read as a failure when libGDX compiles its shaders, so each call
        // returns 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Argument 2 is the IntBuffer the status is written to; putting 1 at index 0 makes every
        // compile and link check report success.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(540);
        when(graphics.getHeight()).thenReturn(960);
        // The back buffer matches the window size, so viewports map stage units to pixels one to
        // one.
        when(graphics.getBackBufferWidth()).thenReturn(540);
        when(graphics.getBackBufferHeight()).thenReturn(960);
        Gdx.graphics = graphics;
        input = mock(Input.class);
        // The answer stores the argument and returns null, as the void method needs.
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(call -> processor);
        Gdx.input = input;
        // Cleared so create() writes the default settings rather than reading ones left by an
        // earlier run.
        Gdx.app.getPreferences("PongX").clear();
        game = new PongX();
        game.create();
    }

    /** Starts a game as the menu does. */
    protected void play(boolean mirror) {
        // play(false) gives a game against the AI, play(true) mirror mode.
        screen = new GameScreen(mirror);
        game.setScreen(screen);
        world = field(screen, "world");
        ball = world.getBall();
        // Index 1 is the top paddle and 2 the player's, following the order of GameWorld's shaped
        // objects.
        top = (Paddle) world.getShapedObjs().get(1);
        player = (Paddle) world.getShapedObjs().get(2);
    }

    protected void ballAt(float x, float y, float velX, float velY) {
        ((Circle) field(ball, "circle")).setPosition(x, y);
        ball.getVelocity().set(velX, velY);
    }

    /** A touch and release at screen coordinates, through the input processor the screen set. */
    protected static void touch(int x, int y) {
        InputProcessor processor = input.getInputProcessor();
        // Pointer 0, button 0; the release follows at once, so a test never holds a touch across
        // frames.
        processor.touchDown(x, y, 0, 0);
        processor.touchUp(x, y, 0, 0);
    }

    protected static void click(Actor actor) {
        // The actor's centre goes from local to stage to screen coordinates, where y runs down
        // from the top as touch input expects.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        at = actor.getStage().stageToScreenCoordinates(at);
        touch((int) at.x, (int) at.y);
    }

    protected static void back() {
        // Only the key press is sent, as the screens act on keyDown.
        input.getInputProcessor().keyDown(Input.Keys.BACK);
    }

    /**
     * A fixed 1/60 s step each frame keeps the tests' counts of frames repeatable.
     */
    protected static void frames(Screen screen, int count) {
        for (int i = 0; i < count; i++)
            screen.render(1 / 60f);
    }

    /** Reads a field the game keeps to itself, such as a screen's world or a paddle's spin. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // getDeclaredField sees only one class's own fields, so the search climbs the superclass
        // chain.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // After setAccessible this is not expected, so it fails the test.
                throw new AssertionError(e);
            }
        }
        // No class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }
}
