/*
 * Loads the game's textures, fonts, UI styles, particle effects and sounds into static fields that
 * other code reads directly, and frees them again in dispose. load must run before getButton or
 * any field is used, because getButton builds on textButtonStyle set there; load also seeds the
 * saved settings on first launch. getPixmapRoundedRectangle is a standalone helper that draws a
 * filled rounded rectangle.
 */
package com.jalnetor.PongHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

// class for loading assets
public class AssetLoader {
    public static Sprite bgSprite;
    public static TextureAtlas atlas;
    public static Texture bgImg;
    public static BitmapFont font, font2, font3;
    public static Skin skin;
    public static Sound hitSound, goalSound, strongHitSound;
    public static TextButton.TextButtonStyle textButtonStyle;
    public static CheckBox.CheckBoxStyle checkBoxStyle;
    public static Slider.SliderStyle sliderStyle;
    public static Label.LabelStyle labelStyle;
    public static ParticleEffect particleEffect, particleEffect2;

    public static void load() {
        bgImg = new Texture(Gdx.files.internal("data/outer_space_stars_1366x768_59505.jpg"));
        bgSprite = new Sprite(bgImg);
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/SF Atarian System.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The ratio of 540 to the real screen width; on a 1080-pixel-wide screen it is 0.5, giving
        // a 33-pixel generated font and a 0.1 scale on the two bitmap fonts.
        float screenScaleX = 540f / Gdx.graphics.getWidth();
        fontParameter.size = (int) (66 * screenScaleX);
        atlas = new TextureAtlas(Gdx.files.internal("data/ui-red.atlas"));
        skin = new Skin();
        // The atlas regions become drawables looked up by name below; each name must exist in
        // ui-red.atlas or getDrawable throws.
        skin.addRegions(atlas);
        font = fontGenerator.generateFont(fontParameter);
        font2 = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // The negative y scale flips the glyphs vertically.
        font2.getData().setScale(0.2f*screenScaleX, -0.2f*screenScaleX);
        font3 = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        font3.getData().setScale(0.2f*screenScaleX, -0.2f*screenScaleX);
        checkBoxStyle = new CheckBox.CheckBoxStyle();
        checkBoxStyle.checkboxOff = skin.getDrawable("checkbox_off");
        checkBoxStyle.checkboxOn = skin.getDrawable("checkbox_on");
        checkBoxStyle.font = font;
        sliderStyle = new Slider.SliderStyle();
        sliderStyle.background = skin.getDrawable("slider_back_hor");
        sliderStyle.knob = skin.getDrawable("knob_01");
        textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.up = skin.getDrawable("button_01");
        textButtonStyle.down = skin.getDrawable("button_02");
        textButtonStyle.font = font;
        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        // The generator is only needed to build font, so it is freed once that font exists.
        fontGenerator.dispose();
        // Seeds the settings on the first run, so later AppData reads return these defaults
        // instead of the Preferences fallbacks.
        if (AppData.isFirstLaunch())
            AppData.putDefaultValues();
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("data/up_particle.p"), Gdx.files.internal("data"));
        // Only the first emitter is made continuous, so it keeps emitting instead of stopping
        // after its set duration.
        particleEffect.getEmitters().first().setContinuous(true);
        particleEffect.start();
        particleEffect2 = new ParticleEffect();
        particleEffect2.load(Gdx.files.internal("data/down_particle.p"), Gdx.files.internal("data"));
        particleEffect2.getEmitters().first().setContinuous(true);
        particleEffect2.start();
        hitSound = Gdx.audio.newSound(Gdx.files.internal("data/click_01.wav"));
        goalSound = Gdx.audio.newSound(Gdx.files.internal("data/Mario Coin.WAV"));
        strongHitSound = Gdx.audio.newSound(Gdx.files.internal("data/metal-pipe-hit.mp3"));
    }

    public static TextButton getButton(String text) {
        return new TextButton(text, textButtonStyle);
    }

    /**
     * Frees each resource load created; calling it before load throws a NullPointerException on
     * the first null field.
     */
    public static void dispose() {
        skin.dispose();
        atlas.dispose();
        font.dispose();
        font2.dispose();
        font3.dispose();
        particleEffect.dispose();
        particleEffect2.dispose();
        bgImg.dispose();
        hitSound.dispose();
        goalSound.dispose();
        strongHitSound.dispose();
    }

    /**
     *
     * @param width   The required width for the pixmap.
     * @param height  The required height for the pixmap.
     * @param radius  The arc radius.
     * @param color   The fill color.
     * @return        The filled rounded rectangle.
     */
    public static Pixmap getPixmapRoundedRectangle(final int width, final int height, final int radius, final int color) {
        // Builds the shape from two overlapping rectangles, one leaving out the top and bottom
        // bands of height radius and one leaving out the left and right bands, then fills the
        // corners with four circles centred radius in from each corner. For 100x40 with radius 10,
        // the rectangles cover 100x20 and 80x40 and the circles sit at (10,10), (10,30), (90,10)
        // and (90,30). The caller owns the returned Pixmap and must dispose it.
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, radius, pixmap.getWidth(), pixmap.getHeight() - (radius * 2));
        pixmap.fillRectangle(radius, 0, pixmap.getWidth() - (radius * 2), pixmap.getHeight());

        pixmap.fillCircle(radius, radius, radius);
        pixmap.fillCircle(radius, pixmap.getHeight() - radius, radius);
        pixmap.fillCircle(pixmap.getWidth() - radius, radius, radius);
        pixmap.fillCircle(pixmap.getWidth() - radius, pixmap.getHeight() - radius, radius);

        return pixmap;
    }
}
