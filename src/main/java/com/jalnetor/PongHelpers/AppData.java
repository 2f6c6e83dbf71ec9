/*
 * Keeps three settings (whether the ball speeds up, the AI level and sound on/off) in a libGDX
 * Preferences store named PongX, opened when the class is first used, so Gdx.app must exist by
 * then. Getters read the store and each setter flushes so its value is written at once.
 */
package com.jalnetor.PongHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AppData {
    private static Preferences prefs = Gdx.app.getPreferences("PongX");
    private static String increaseBallValue = "increaseBallValue";
    private static String aiIQ = "aiIQ";
    private static String soundEnable = "soundEnable";

    public static boolean getIncreaseBallValue() {
        return prefs.getBoolean(increaseBallValue);
    }

    public static void setIncreaseBallValue(boolean value) {
        prefs.putBoolean(increaseBallValue, value);
        prefs.flush();
    }

    public static float getAiIQ() {
        return prefs.getFloat(aiIQ);
    }

    public static void setAiIQ(float val) {
        prefs.putFloat(aiIQ, val);
        prefs.flush();
    }

    public static void putDefaultValues() {
        prefs.putBoolean(increaseBallValue, false);
        prefs.putFloat(aiIQ, 50);
        prefs.putBoolean(soundEnable, true);
    }

    /**
     * The increaseBallValue key is the first-launch marker; AssetLoader.load then calls
     * putDefaultValues, which stores that key along with the others.
     */
    public static boolean isFirstLaunch() {
        return !prefs.contains(increaseBallValue);
    }

    public static boolean getSoundEnable() {
        return prefs.getBoolean(soundEnable);
    }

    public static void setSoundEnable(boolean value) {
        prefs.putBoolean(soundEnable, value);
        prefs.flush();
    }
}
