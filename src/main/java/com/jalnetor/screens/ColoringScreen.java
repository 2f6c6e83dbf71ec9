/*
 * Fades the screen's clear color up from black toward a target color: each render call moves every
 * channel one step of 0.01 closer to its target, then clears the color buffer with the current
 * values, so the fade spreads over many frames.
 */
package com.jalnetor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ColoringScreen {

    /*background color values*/
    protected float redValue = 0f;
    protected float greenValue = 0f;
    protected float blueValue = 0f;
    protected float alphaValue = 0f;

    protected void render(float end_red,float end_green,float end_blue, float end_alpha){
        redValue = getIncreasingValue(redValue,end_red);
        greenValue = getIncreasingValue(greenValue,end_green);
        blueValue = getIncreasingValue(blueValue,end_blue);
        alphaValue = getIncreasingValue(alphaValue,end_alpha);

        Gdx.gl.glClearColor(redValue,greenValue,blueValue,alphaValue);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * A channel below its target rises by 0.01 per call, so going from 0 to 1 takes about 100
     * calls. A channel at or above its target is set to the target at once.
     */
    private float getIncreasingValue(float curr,float max){
        return    (curr >= max)? max : curr+.01f;
    }

}
