/*
 * Callback that reports whether a photo capture succeeded and gives the saved image's path.
 */
package com.galvitia.engine.activity.platform.clockin.camera;

public interface OnCaptureData {
     void onCapture(boolean success, String snapshootPath);
}
