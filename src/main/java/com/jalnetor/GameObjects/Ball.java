/*
 * Moves a circle through a rectangular field, bouncing it off the side edges, scoring and
 * resetting it when it crosses the low-y or high-y edge, and reversing it off paddles. Each update
 * integrates velocity, calls reflect, then moves both particle effects onto the ball. Paddle hits
 * come from a separate updateWithPaddle call made by GameWorld. Velocity is in units per 60 Hz
 * frame.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.PongHelpers.AppData;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.PongHelpers.Constants;

public class Ball extends ShapedObject {
    private Circle circle;
    private Rectangle domain;

    public Ball(Circle circle, Rectangle domain, ShapeRenderer.ShapeType shapeType, Color color) {
        super(shapeType, color);
        this.circle = circle;
        this.domain = domain;
        this.velocity = new Vector2(1, 1);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Scaling by delta*60 keeps speed independent of frame rate: at delta 1/60 a velocity of 1
        // moves the circle exactly one unit.
        circle.x += velocity.x * delta * 60;
        circle.y += velocity.y * delta * 60;
        reflect();
        updateParticles(delta);
    }

    private void updateParticles(float delta) {
        AssetLoader.particleEffect2.update(delta);
        AssetLoader.particleEffect2.getEmitters().first().setPosition(getX(), getY());
        AssetLoader.particleEffect.update(delta);
        AssetLoader.particleEffect.getEmitters().first().setPosition(getX(), getY());
    }

    @Override
    public void render(ShapeRenderer renderer, SpriteBatch batch, float runTime) {
        super.render(renderer, batch, runTime);
        renderer.circle(circle.x, circle.y, circle.radius);
    }

    /**
     * At most one branch runs per call, and the side edges are tested first. Each test also needs
     * the velocity to point outward, so a ball still past an edge after bouncing is not flipped
     * back. Crossing the low-y edge scores for player two, and crossing the high-y edge scores for
     * player one.
     */
    public void reflect() {
        if((circle.radius + circle.x >= domain.x + domain.width) && velocity.x > 0) {
            velocity.x *= -1;
            setAcceleration(0, 0);
        } else if( (circle.x - circle.radius <= 0) && velocity.x < 0) {
            velocity.x *= -1;
            setAcceleration(0, 0);
        } else if((circle.y - circle.radius <= domain.y) && velocity.y < 0) {
            GameWorld.score2 += 1;
            reset();
            setAcceleration(0, 0);
            if (AppData.getSoundEnable())
                AssetLoader.goalSound.play();
        } else if((circle.y + circle.radius >= domain.y + domain.getHeight()) && velocity.y > 0) {
            GameWorld.score1 += 1;
            reset();
            setAcceleration(0, 0);
            if (AppData.getSoundEnable())
                AssetLoader.goalSound.play();
        }
    }

    public void updateWithPaddle(Paddle p) {
        // A paddle at larger y than the ball counts only while the ball moves toward +y, and the
        // other paddle only while it moves toward -y, so an overlap lasting several frames flips
        // the ball once. Example: vy 1 against a rotated far paddle becomes -1, then -1.1875.
        if (Intersector.overlaps(circle, p.getRectangle())) {
            if ((p.getPosition().y > this.getPosition().y) && (this.getVelocity().y > 0)) {
                velocity.y *= -1;
                if (p.rotation != 0) {
                    velocity.add(0, -3F/16F);
                    if (AppData.getSoundEnable())
                        AssetLoader.strongHitSound.play();
                } else {
                    if (AppData.getSoundEnable())
                        AssetLoader.hitSound.play();
                }
                if (AppData.getIncreaseBallValue()) {
                    velocity.add(0, -Constants.BALL_INCREASE);
                }
            } else if ((p.getPosition().y < this.getPosition().y) && (velocity.y < 0)) {
                if (AppData.getSoundEnable())
                    AssetLoader.hitSound.play();
                velocity.y *= -1;
                if (p.rotation != 0) {
                    velocity.add(0, 2F/16F);
                }
                if (AppData.getIncreaseBallValue()) {
                    velocity.add(0, Constants.BALL_INCREASE);
                }
            }
        }
    }

    public Vector2 getPosition() {
        return new Vector2(circle.x, circle.y);
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    /**
     * Adds one unit of speed on each axis, away from zero. A zero component counts as negative, so
     * 0 becomes -1. The live vector is changed in place before setVelocity stores it again.
     */
    public void onClick() {
        Vector2 vel = getVelocity();
        if (vel.x > 0) {
            vel.x += 1;
        } else {
            vel.x -= 1;
        }
        if (vel.y > 0) {
            vel.y += 1;
        } else {
            vel.y -= 1;
        }
        this.setVelocity(vel);
    }

    @Override
    public void setVelocity(Vector2 velocity) {
        this.velocity = velocity;
    }

    public float getX() {
        return circle.x;
    }

    public float getY() {
        return circle.y;
    }

    public void reset() {
        velocity = new Vector2(1, 1);
        // Puts the ball back at a fixed point with speed (1, 1), so every serve after a goal
        // starts toward +x and +y.
        circle.setPosition(102,72);
    }

}
