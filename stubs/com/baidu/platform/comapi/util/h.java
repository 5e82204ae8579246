// Stand-in for an internal class of the Baidu map SDK: a Handler whose messages go to a(Message). Needed by
// mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class h extends Handler {

    public h(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        a(msg);
    }

    public abstract void a(Message message);
}
