/*
 * Plays games through the real GameScreen with GdxTest's helpers: the ball's path, bounces off
 * paddles and scoring, where the AI paddle heads, both paddles following the tilt in mirror mode,
 * the spin a touch gives and the faster return it makes, and pausing, resuming and leaving on
 * BACK. Each test starts from the default settings, zero tilt and fresh mocked sounds, so the
 * plays it verifies are its own.
 */
package com.jalnetor.pongx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.GameObjects.Paddle;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.screens.MenuScreen;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

public class PlayTest extends GdxTest {

    @BeforeEach
    void defaults() {
        // Another test class may have changed the settings, so each test starts from the defaults.
        AppData.putDefaultValues();
        when(input.getAccelerometerX()).thenReturn(0f);
        // Fresh mocks per test keep verify counting only this test's plays.
        AssetLoader.hitSound = mock(Sound.class);
        AssetLoader.strongHitSound = mock(Sound.class);
        AssetLoader.goalSound = mock(Sound.class);
    }

    @Test
    void theBallMovesBouncesOffPaddlesAndScores() {
        play(false);
        // The ball starts at (33, 115) heading down and right; the player waits where it lands.
        player.getRectangle().x = 95;
        Vector2 start = ball.getPosition();
        frames(screen, 1);
        assertTrue(ball.getPosition().y > start.y);
        frames(screen, 80);
        // With the default settings a return keeps the speed, so a velocity y of 1 becomes exactly
        // -1.
        assertEquals(-1, ball.getVelocity().y, 1e-6, "a ball moving into the paddle comes back");
        verify(AssetLoader.hitSound).play();
        frames(screen, 2);
        // Two frames on, the ball still overlaps the paddle but is moving away, and is not turned
        // back again.
        assertEquals(-1, ball.getVelocity().y, 1e-6, "a ball moving away passes through");

        // With the player's paddle moved aside, a ball sent straight down at speed 2 passes it and
        // scores.
        player.getRectangle().x = 0;
        ball.getVelocity().set(0, 2);
        frames(screen, 15);
        assertEquals(1, GameWorld.score1);
        // After a goal the ball restarts moving (1, 1).
        assertEquals(new Vector2(1, 1), ball.getVelocity(), "the ball restarts");
        verify(AssetLoader.goalSound).play();

        top.getRectangle().x = 0;
        ball.getVelocity().set(0, -3);
        // Going up at speed 3, the ball passes the AI paddle and counts in score2.
        frames(screen, 25);
        assertEquals(1, GameWorld.score2);
    }

    @Test
    void theAiHeadsForWhereTheBallLands() {
        // PaddleAI's worked example: from (68, 100) moving (2, -1) the ball lands at x 4; moving
        // (-2, -1) it lands at x 132. The AI paddle starts between the two, centred on x 75.
        for (float velX : new float[]{2, -2}) {
            // A fresh game for each direction, so the first run's paddle position does not carry
            // over.
            play(false);
            top.getRectangle().x = 60;
            ballAt(68, 100, velX, -1);
            frames(screen, 40);
            // The paddle starts centred on 75; landing at 132 takes it past 85, landing at 4 keeps
            // it at or left of 85.
            assertEquals(velX < 0, top.getCenter().x > 85, "ball moving " + velX);
            assertTrue(Math.abs(top.getCenter().x - 75) > 10, "ball moving " + velX);
        }
        // An AI paddle at the far end folds a path past the left wall too: 68 - 200 lands at 132.
        PaddleAI far = new PaddleAI(player, 99);
        ballAt(68, 104, -2, 1);
        // predict reports true and leaves the landing point in estimated_x.
        assertTrue(far.predict(ball));
        assertEquals(132f, (Float) field(far, "estimated_x"));
    }

    @Test
    void inMirrorModeBothPaddlesFollowTheTiltToTheWall() {
        play(true);
        // Mirror mode builds no AI at all.
        assertNull(field(world, "ai"));
        // A negative tilt moves the paddles toward larger x.
        when(input.getAccelerometerX()).thenReturn(-2f);
        frames(screen, 10);
        assertTrue(top.getPosition().x > 10);
        // The tilt moves both paddles by the same amount each frame.
        assertEquals(top.getPosition().x, player.getPosition().x);
        frames(screen, 120);
        for (Paddle paddle : new Paddle[]{top, player}) {
            float right = paddle.getPosition().x + paddle.getWid();
            // After 130 frames each paddle's right edge has stopped within 6 units short of 136.
            assertTrue(right <= 136 && right > 130, "stopped at " + right);
        }
    }

    @Test
    void aTouchSpinsThePlayersPaddleForHalfATurn() {
        play(false);
        // x 100 of 540 is in the left half of the screen, which turns the paddle the positive way.
        touch(100, 500);
        frames(screen, 1);
        assertTrue((float) field(player, "rotation") > 0, "left half");
        float most = 0;
        for (int i = 0; i < 40; i++) {
            frames(screen, 1);
            most = Math.max(most, field(player, "rotation"));
        }
        // The turn peaks between 170 and 180 degrees and is back to 0 within 41 frames, so a spin
        // is half a turn.
        assertTrue(most >= 170 && most < 180, "turned " + most);
        assertEquals(0f, (float) field(player, "rotation"));
        touch(400, 500);
        frames(screen, 1);
        assertTrue((float) field(player, "rotation") < 0, "right half");
    }

    @Test
    void aSpinningPaddleReturnsTheBallFaster() {
        play(false);
        player.getRectangle().x = 95;
        // Sixty frames bring the ball close, so the spin is still under way when it hits.
        frames(screen, 60);
        touch(100, 500);
        frames(screen, 25);
        // A spinning paddle adds 3/16 instead of nothing: -(1 + 0.1875) = -1.1875.
        assertEquals(-(1 + 3f / 16), ball.getVelocity().y, 1e-6);
        verify(AssetLoader.strongHitSound).play();
    }

    @Test
    void backPausesATouchResumesAndBackTwiceLeaves() {
        play(false);
        // The first BACK pauses, and frames then leave the ball where it is.
        back();
        Vector2 at = ball.getPosition();
        frames(screen, 10);
        assertEquals(at, ball.getPosition(), "paused");
        touch(100, 500);
        frames(screen, 1);
        assertNotEquals(at, ball.getPosition(), "resumed");
        // The touch that resumes the game is used up by the resume and does not also spin the
        // paddle.
        assertEquals(0f, (float) field(player, "rotation"), "the resuming touch does not spin");
        back();
        // BACK pauses again and a second BACK while paused returns to the menu.
        back();
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }
}
