// Stand-in for MPAndroidChart's Description: a text drawn on the chart, at a given pixel position or, without
// one, in the bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "Description Label";
    private boolean mHasPosition = false;
    private float mPosX;
    private float mPosY;

    public Description() {
        setTextSize(8f);
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setPosition(float x, float y) {
        mPosX = x;
        mPosY = y;
        mHasPosition = true;
    }

    public boolean hasPosition() {
        return mHasPosition;
    }

    public float getPosX() {
        return mPosX;
    }

    public float getPosY() {
        return mPosY;
    }
}
