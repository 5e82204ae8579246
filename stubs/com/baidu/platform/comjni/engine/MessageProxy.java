// Stand-in for the Baidu map SDK's MessageProxy: the registry of handlers for numbered map engine messages.
// Needed by mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comjni.engine;

import com.baidu.platform.comapi.util.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {

    private static final Map<Integer, List<h>> sHandlers = new HashMap<>();

    public static synchronized void registerMessageHandler(int what, h handler) {
        List<h> list = sHandlers.get(what);
        if (list == null) {
            list = new ArrayList<>();
            sHandlers.put(what, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public static synchronized void unRegisterMessageHandler(int what, h handler) {
        List<h> list = sHandlers.get(what);
        if (list != null) {
            list.remove(handler);
            if (list.isEmpty()) {
                sHandlers.remove(what);
            }
        }
    }
}
