// Stand-in for the phone: starts PongX in libGDX's desktop backend in a portrait window. Held
// Left/Right arrow keys give the tilt, Escape gives BACK and a mouse click is a touch.
package com.jalnetor.pongx.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.jalnetor.pongx.PongX;
import org.lwjgl.glfw.GLFW;

public class DesktopLauncher {
    // A positive accelerometer X moves the player's paddle toward smaller x.
    private static final float TILT = 2;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("PongX");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new PongX(), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public float getAccelerometerX() {
                        if (isKeyPressed(Input.Keys.LEFT))
                            return TILT;
                        if (isKeyPressed(Input.Keys.RIGHT))
                            return -TILT;
                        return 0;
                    }

                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        return lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE ? Input.Keys.BACK : super.getGdxKeyCode(lwjglKeyCode);
                    }
                };
            }
        };
    }
}
