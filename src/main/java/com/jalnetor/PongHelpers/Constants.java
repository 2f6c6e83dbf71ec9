package com.jalnetor.PongHelpers;

//constant class for public constants
public final class Constants {
    //world width and height (the reference)
    public static final int WORLD_WIDTH = 136;
    public static final int WORLD_HEIGHT = 204;
    //ball size
    public static final float BALL_RADIUS = 7;
    //paddle's angular velocity
    public static final float PADDLE_ANGULAR_VEL = 6;
    /**
     * Paddle size in world units.
     */
    public static final float PADDLE_HEI = 8f;
    public static final float PADDLE_WID = 30f;
    //degree to radian ( 2*PI/360 )
    public static final float TO_RADIAN = 0.017453292f;
    /**
     * Equal to 1/16.
     */
    public static final float BALL_INCREASE = 0.0625f;
}
