// Stand-in for an internal class of the Baidu map SDK (a trace's line style: kind, colour and width), needed by
// mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comapi.map;

public class aq {

    int mKind;
    int mColor;
    int mWidth;

    public aq d(int kind) {
        mKind = kind;
        return this;
    }

    public aq a(int color) {
        mColor = color;
        return this;
    }

    public aq b(int width) {
        mWidth = width;
        return this;
    }
}
