// Stand-in for an internal class of the Baidu map SDK: the single background thread that map work runs on, in
// order. Needed by mapsdkplatform/comapi/map/a/c.java in the tree.
package com.baidu.platform.comapi.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {

    private static ExecutorService sExecutor;

    public static synchronized Executor b() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        return sExecutor;
    }
}
