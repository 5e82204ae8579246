// Stand-in for OkGo's IOUtils: file helpers; createFolder makes a folder and its parents.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {

    /** Creates the folder (and missing parents); true when it exists afterwards. */
    public static boolean createFolder(String folderPath) {
        if (folderPath == null) {
            return false;
        }
        File folder = new File(folderPath);
        return folder.isDirectory() || folder.mkdirs();
    }
}
