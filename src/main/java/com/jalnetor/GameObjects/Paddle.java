/*
 * Moves a rectangular paddle along its field and lets it spin through an angular velocity. It is
 * driven by tilt input, or by an AI or online controller through setVelocity and
 * moveLeft/moveRight. Each update reads tilt only when no other controller owns the paddle,
 * integrates through ShapedObject, then applies the move only if the whole rectangle stays in
 * bounds. Rotation is drawn around the rectangle's centre, and a spin that reaches half a turn is
 * stopped and reset.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.PongHelpers.AssetLoader;
import com.jalnetor.PongHelpers.Constants;

public class Paddle extends ShapedObject {

    private Rectangle rectangle;
    private Rectangle domain;
    private boolean ai_controlled = false;
    private Texture pixmapTexture;

    private boolean onlineControl = false;

    public Paddle(Rectangle rectangle, Rectangle domain, ShapeRenderer.ShapeType shapeType, Color color) {
        super(shapeType, color);
        this.rectangle = rectangle;
        this.domain = domain;
        velocity = new Vector2(0, 0);

        int radius = 1;
        // The paddle's look is baked once into a texture with rounded corners in the paddle
        // colour. The pixmap is freed right after, since the texture keeps its own copy of the
        // pixels.
        Pixmap pixmap = AssetLoader.getPixmapRoundedRectangle((int) rectangle.width, (int) rectangle.height,
                radius, color.toIntBits());
        pixmapTexture = new Texture(pixmap);
        pixmap.dispose();

        // Fills the center vector allocated by ShapedObject, so it holds a value before the first
        // render.
        rectangle.getCenter(center);

    }

    @Override
    public void update(float delta) {
        // Tilt input would overwrite the velocity set by the AI or network on every frame, so it
        // is read only for a locally held paddle.
        if (!ai_controlled && !onlineControl) {
            handleAcc(delta);
        }
        super.update(delta);
        float x = rectangle.getX();
        float y = rectangle.getY();
        x += velocity.x * delta *60;
        y += velocity.y * delta * 60;

        float x2 = x + rectangle.getWidth();
        float y2 = y + rectangle.getHeight();
        /* Only move while the whole paddle stays inside the domain */
        if (domain.contains(x, y) && domain.contains(x2, y2)) {
            // If either corner would leave the domain, the whole step is dropped on both axes, so
            // the paddle halts at the edge.
            rectangle.setPosition(x, y);
        }

        // Once rotation reaches ±180 degrees, both rotation and spin go to zero. A turn started by
        // turnFromLeft or turnFromRight therefore ends after half a turn, with the paddle lying
        // flat again.
        if (rotation >= 180 || rotation <= -180) {
            rotation = 0;
            angularVelocity = 0;
        }
    }

    @Override
    public void render(ShapeRenderer renderer, SpriteBatch batch, float runTime) {
        super.render(renderer, batch, runTime);
        rectangle.getCenter(this.center);
        // The origin (width/2, height/2) is relative to x and y, so the rectangle rotates about
        // its own centre.
        renderer.rect(rectangle.x, rectangle.y, rectangle.width/2, rectangle.height/2,
                rectangle.width, rectangle.height, 1, 1, rotation);
    }

    public void handleAcc(float delta) {
        float x = Gdx.input.getAccelerometerX();
        // The sign is inverted: a positive accelerometer X moves the paddle toward smaller x.
        // Velocity is per 60 Hz frame, as update scales it by delta: X = 2 gives about -1.67.
        velocity.x = x / 60f * -50;
    }

    public boolean isAi_controlled() {
        return ai_controlled;
    }

    public void setAi_controlled(boolean ai_controlled) {
        this.ai_controlled = ai_controlled;
    }

    public void moveRight(float delta) {
        // The speed is per 60 Hz frame and scales with the argument: 1/60 gives 20/60 ≈ 0.33.
        velocity.x = 20 * delta;

    }

    public void moveLeft(float delta) {
        // Mirrors moveRight: an argument of 1/60 gives about -0.33 units per frame.
        velocity.x = -20 * delta;
    }

    public void turnFromRight() {
        angularVelocity = -Constants.PADDLE_ANGULAR_VEL;
    }

    public void turnFromLeft() {
        angularVelocity = Constants.PADDLE_ANGULAR_VEL;
    }

    public Vector2 getCenter() {
        return rectangle.getCenter(new Vector2());
    }

    public Vector2 getPosition() {
        return rectangle.getPosition(new Vector2());
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public float getWid() {
        return rectangle.width;
    }

    public Rectangle getDomain() {
        return domain;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public boolean isOnlineControl() {
        return onlineControl;
    }

    public void setOnlineControl(boolean online_control) {
        this.onlineControl = online_control;
    }

    @Override
    public void setVelocity(float velX, float velY) {
        // Sets the components in place, keeping the same vector that getVelocity hands out.
        this.velocity.set(velX, velY);
    }
}
