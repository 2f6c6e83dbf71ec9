package com.jalnetor.pongx;

import com.badlogic.gdx.math.Vector2;
import com.jalnetor.GameObjects.Ball;
import com.jalnetor.GameObjects.Paddle;
import com.jalnetor.PongHelpers.Constants;

import java.util.Random;

public class PaddleAI {

    private Paddle my_paddle;
    /**
     * Fixed at construction from the paddle's starting y against half the world height.
     */
    private boolean side = true;    //side = true if my paddle is in the lower-y half of the world; otherwise false
    private double predict_time = 0;
    private float estimated_x;
    private double reaction_time;
    private float vel;
    private final int max_iq = 100;
    private final int min_iq = 1;
    private float game_width, game_height;
    private double error;
    private Random random = new Random();
    private float tot_time = 0;


    public PaddleAI(Paddle paddle, int iq_level) {
        this.my_paddle = paddle;
        this.game_width = Constants.WORLD_WIDTH;
        this.game_height = Constants.WORLD_HEIGHT;
        this.set_by_iq(iq_level);
        if (this.my_paddle.getPosition().y > this.game_height/2)
            side = false;
    }

    private void set_by_iq(int iq_level) {
        // At iq 50 this gives error 34, a reaction of 0.5 s and vel 6; at iq 100 it gives error
        // 0.67, a reaction of 0 and vel 11.
        this.error = (this.max_iq - iq_level + this.min_iq) / 1.5;
        this.reaction_time = (this.max_iq - iq_level) * 0.01f;
        this.vel = 1 + iq_level / 10f;
    }

    public boolean predict(Ball ball) {
        boolean predicted = false;
        Vector2 ball_vel = ball.getVelocity();
        Vector2 ball_pos = ball.getPosition();
        if (this.side == true) {
            // The lower paddle predicts only while the ball moves toward it.
            if ((ball_vel.y > 0)) {
                return predicted;
            }
            int i = (int) (random.nextInt(Math.max(1, (int) this.error)) - this.error / 2);
            int error_margin = 0;
            // This unfolds wall bounces into a straight path down to y = 0. For x 68, vx 2, vy -1
            // and y 100, dx is 268, giving one bounce and a landing point of 136 - 132 = 4. A path
            // unfolded past the left wall (dx < 0) is folded back first.
            double dx = Math.abs(ball_pos.x + (double) ball_vel.x / Math.abs(ball_vel.y) * ball_pos.y);
            int num_bound = (int) (dx / this.game_width);
            // an odd number of wall bounces mirrors the landing point
            if (num_bound % 2 == 1) {
                this.estimated_x = (int) (this.game_width - (dx % this.game_width) + error_margin);
            } else {
                this.estimated_x = (int) (dx % this.game_width + error_margin);
            }
            predicted = true;
        } else {
            if ((ball_vel.y < 0)) {
                return predicted;
            }
            int i = (int) (random.nextInt(Math.max(1, (int) this.error)) - this.error / 2);
            int error_margin = 0;
            // The upper paddle projects the path up to y = game_height instead, folded back the
            // same way when it runs past the left wall.
            int dx = (int) Math.abs(ball_pos.x + ball_vel.x/ball_vel.y * (this.game_height - ball_pos.y));
            if (((int) (dx / this.game_width) % 2) == 1) {
                this.estimated_x = this.game_width - (dx % this.game_width) + error_margin;
            }
            else {
                this.estimated_x = (dx % this.game_width) + error_margin;
            }
            predicted = true;

        }

        return predicted;
    }

    public void move(float delta) {
        // A 10-unit dead zone around the target stops the paddle jittering. The paddle takes its
        // speed per 60 Hz frame, as its update scales it by delta.
        if ( (this.estimated_x - this.my_paddle.getCenter().x) > 10) {
            this.my_paddle.moveRight(this.vel / 60f);
        }

        else if ((this.estimated_x - this.my_paddle.getCenter().x) < -10) {
            this.my_paddle.moveLeft(this.vel / 60f);
        }
    }

    public void update(Ball ball, float delta) {
        tot_time += delta;
        // After each successful prediction the AI stays idle for reaction_time seconds.
        if (tot_time < this.predict_time+this.reaction_time)
            return;
        if (this.predict(ball)) {
            this.predict_time = tot_time;
            this.move(delta);
        }
        else
            this.my_paddle.stopMovement();
    }

}
