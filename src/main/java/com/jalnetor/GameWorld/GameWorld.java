/*
 * Builds and steps a Pong match. One ball and two paddles share one rectangle the size of the
 * world, with paddle1 on the y = 0 edge and paddle2 on the far edge. Each update runs only while
 * the game is PLAYING: it lets the AI steer paddle1 if there is one, moves every object, then
 * tests each ball against each paddle. The scores are static, so the ball and the renderer reach
 * them without a reference to this world, and a new world sets them back to zero.
 */
package com.jalnetor.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.GameObjects.Ball;
import com.jalnetor.GameObjects.Paddle;
import com.jalnetor.GameObjects.ShapedObject;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.Constants;
import com.jalnetor.pongx.PaddleAI;
import com.jalnetor.pongx.PongX;

import java.util.ArrayList;
import java.util.List;

public class GameWorld{
    private List<ShapedObject> shapedObjects;
    private Ball ball;
    private Paddle paddle1;
    private Paddle paddle2;
    private List<Paddle> paddles;
    private List<Ball> balls;

    private PaddleAI ai;
    public static byte score1 = 0;
    /**
     * Scores are bytes, so a score above 127 wraps to -128.
     */
    public static byte score2 = 0;

    public GameWorld(int midPointY, boolean isMirror) {

        ShapeRenderer.ShapeType shapeType = ShapeRenderer.ShapeType.Filled;

        Color ballColor = new Color(1, 1, 1, 1);
        Color paddleColor = new Color(1, 26f/255f, 26f/255f, 1);

        Circle circ = new Circle(33, midPointY - 5, Constants.BALL_RADIUS);
        Rectangle domain = new Rectangle(0, 0, Constants.WORLD_WIDTH, Constants.WORLD_HEIGHT);
        Rectangle rec1 = new Rectangle(0, 0, Constants.PADDLE_WID, Constants.PADDLE_HEI);
        Rectangle rec2 = new Rectangle(0, domain.getHeight() - Constants.PADDLE_HEI, Constants.PADDLE_WID,
                Constants.PADDLE_HEI);

        ball = new Ball(circ, domain, shapeType, ballColor);
        paddle1 = new Paddle(rec1, domain, shapeType, paddleColor);
        paddle2 = new Paddle(rec2, domain, shapeType, paddleColor);

        // Outside mirror mode, paddle1 is handed to PaddleAI, which also stops it reading tilt
        // input. Paddle2 stays with the player.
        if (!isMirror) {
            paddle1.setAi_controlled(true);
            ai = new PaddleAI(paddle1, (int) AppData.getAiIQ());

        }

        shapedObjects = new ArrayList<ShapedObject>();
        shapedObjects.add(ball);
        shapedObjects.add(paddle1);
        shapedObjects.add(paddle2);


        paddles = new ArrayList<Paddle>();
        paddles.add(paddle1);
        paddles.add(paddle2);

        balls = new ArrayList<Ball>();
        balls.add(ball);

        score1 = score2 = 0;
    }

    public void update(float delta) {
        if (PongX.gameState == PongX.GameState.PLAYING) {
            if (ai != null) {
                // The AI runs before the objects move, so its steering applies in this same frame.
                ai.update(ball, delta);
            }
            for (int i = 0; i < shapedObjects.size(); i++) {
                shapedObjects.get(i).update(delta);
            }
            // Collisions are tested after moving, so they use this frame's positions.
            collideObjects();
        }
    }

    public List<ShapedObject> getShapedObjs() {
        return shapedObjects;
    }

    public Ball getBall() {
        return ball;
    }

    public void setBall(Ball ball) {
        this.ball = ball;
    }

    public void turnPaddle(boolean isRight) {
        if (isRight) {
            // Only paddle2 turns, the paddle that is never given to the AI.
            paddle2.turnFromRight();
        } else {
            paddle2.turnFromLeft();
        }

    }

    public void collideObjects() {

        for (int i = 0; i < paddles.size(); i++) {
            Paddle p = paddles.get(i);
            for (int j = 0; j < balls.size(); j++) {
                Ball b = balls.get(j);
                b.updateWithPaddle(p);
            }
        }
    }
}
