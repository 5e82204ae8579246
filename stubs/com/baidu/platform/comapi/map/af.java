// Stand-in for an internal class of the Baidu map SDK (the parameters of one trace to draw: outline style, points
// in map coordinates, line style, animated or not), needed by mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class af {

    /** Whether the trace animates. */
    public boolean c;

    private final ao mOutline;
    private final List<GeoPoint> mPoints = new ArrayList<>();
    private aq mLine;

    public af(ao outline) {
        mOutline = outline;
    }

    public void a(List<GeoPoint> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
    }

    public void a(aq line) {
        mLine = line;
    }
}
