/*
 * Base for drawable moving objects. It holds shape type, colour, velocity, acceleration, rotation
 * and angular velocity, advances them each frame, and prepares the ShapeRenderer for a subclass to
 * draw. Subclasses must create velocity themselves before update runs, since this constructor
 * leaves it null.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public class ShapedObject {
    protected ShapeRenderer.ShapeType shapeType;
    protected Color color;
    protected Vector2 velocity;
    protected Vector2 acceleration;
    protected Vector2 center;


    protected float rotation;
    protected float angularVelocity;

    public ShapedObject(ShapeRenderer.ShapeType shapeType, Color color) {
        setColor(color);
        setShapeType(shapeType);
        acceleration = new Vector2(0, 0);
        center = new Vector2();
        angularVelocity = 0;
    }

    public void update(float delta) {
        // Both steps scale by delta*60, so the rates are per 60 Hz frame. At delta 1/60, an
        // angular velocity of 3 adds 3 degrees.
        velocity.add(acceleration.scl(delta * 60));
        rotation += angularVelocity * delta * 60;
    }

    public void render(ShapeRenderer renderer, SpriteBatch batch, float runTime) {
        // Only switches shape type and colour. The caller must already have begun the renderer.
        renderer.set(shapeType);
        renderer.setColor(color);
    }

    protected ShapeRenderer.ShapeType getShapeType() {
        return shapeType;
    }

    protected Color getColor() {
        return color;
    }

    protected void setShapeType(ShapeRenderer.ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    protected void setColor(Color c) {
        this.color = c;
    }

    protected void setVelocity(Vector2 velocity) {
        // Stores the given vector itself, so later changes through either reference move the
        // object.
        this.velocity = velocity;
    }

    protected void setAcceleration(Vector2 acceleration) {
        this.acceleration = acceleration;
    }

    protected void setVelocity(float x, float y) {
        this.velocity.set(x, y);
    }

    protected void setAcceleration(float x, float y) {
        this.acceleration.set(x, y);
    }

    protected void zeroVelocity() {
        this.velocity.x = 0.f;
        this.velocity.y = 0.f;
    }

    protected void zeroAcceleration() {
        this.acceleration.x = 0.f;
        this.acceleration.y = 0.f;
    }

    public void stopMovement() {
        zeroAcceleration();
        zeroVelocity();
    }
}
