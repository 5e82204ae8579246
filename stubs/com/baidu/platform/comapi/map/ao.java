// Stand-in for an internal class of the Baidu map SDK (a trace's outline style: colour and width), needed by
// mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comapi.map;

public class ao {

    int mColor;
    int mWidth;

    public ao a(int color) {
        mColor = color;
        return this;
    }

    public ao b(int width) {
        mWidth = width;
        return this;
    }
}
