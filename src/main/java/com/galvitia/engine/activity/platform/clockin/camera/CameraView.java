/*
 * Runs a camera preview on this SurfaceView and takes still photos, with the camera's lifetime
 * tied to the surface: surfaceCreated opens it, surfaceChanged restarts the preview on the new
 * holder, and surfaceDestroyed releases it. cameraId holds the wanted facing, which findCamera
 * maps to a hardware index both when opening the camera and when rotating the saved photo.
 * switchCamera reopens the camera at once only while the surface exists. takePicture allows one
 * shot at a time through the taking flag; its callback saves the photo through savePicture,
 * reports the outcome and restarts the preview.
 */
package com.galvitia.engine.activity.platform.clockin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 打卡拍照预览：shows the camera preview (back camera first) and takes the clock-in photo. The
 * photo is saved as a JPEG in the app's cache and its path handed to OnCaptureData.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null whenever no camera is open; switchFlash, takePicture and surfaceChanged check it first.
     */
    private Camera camera;
    /**
     * A facing constant, not a camera index; findCamera turns it into an index.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Set by the surface callbacks; switchCamera reopens only while this is true, and otherwise
     * the next surfaceCreated opens the chosen camera.
     */
    private boolean surfaceReady;
    /**
     * True from takePicture until its picture callback, so a second call in between is ignored.
     */
    private boolean taking;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registering as the holder's callback is what makes surface events open and release the
     * camera.
     */
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * True while the front camera is in use.
     */
    public boolean isFront() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Changes between the back and the front camera; without a second camera nothing changes.
     */
    public void switchCamera() {
        int target = isFront() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // If no camera faces the other way, cameraId stays as it was.
        if (findCamera(target) < 0) {
            return;
        }
        cameraId = target;
        // Without a surface the new facing is only stored, and surfaceCreated opens it later.
        if (surfaceReady) {
            releaseCamera();
            openCamera();
        }
    }

    /**
     * Flash mode by the count of taps: mod 3 gives 0 auto, 1 on, 2 off (as the flash icon shows).
     */
    public void switchFlash(int flag) {
        if (camera == null) {
            return;
        }
        String mode;
        // For a negative flag the remainder is negative, e.g. -1 % 3 = -1, which falls to the
        // default, auto; flag 4 gives 1, on.
        switch (flag % 3) {
            case 1:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case 2:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // A mode the camera does not list is skipped without notice, and the current flash
            // mode stays.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a photo. The callback gets (true, path) once the file is written, or (false, null) when
     * no camera is open or the photo cannot be saved.
     */
    public void takePicture(final OnCaptureData callback) {
        // A call made while a picture is pending returns without calling back; only a missing
        // camera reports failure.
        if (camera == null || taking) {
            if (camera == null) {
                callback.onCapture(false, null);
            }
            return;
        }
        taking = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // Cleared first, so a new shot can be asked for from inside the callback.
                    taking = false;
                    String path = savePicture(data);
                    callback.onCapture(path != null, path);
                    try {
                        // Android stops the preview after a picture is taken; restarting it keeps
                        // the view live for the next shot.
                        cam.startPreview();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RuntimeException e) {
            // takePicture threw, so no picture callback will come; the flag is reset here and the
            // failure is reported directly.
            taking = false;
            e.printStackTrace();
            callback.onCapture(false, null);
        }
    }

    /**
     * Writes the photo upright (and unmirrored for the front camera) as a JPEG in the cache.
     */
    private String savePicture(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        File dir = getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable; then the internal
        // cache is used.
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        File file = new File(dir, "clockin_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Decoding yields null for data that is not a decodable image; in that case the raw
            // bytes are written unchanged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(findCamera(cameraId), info);
                Matrix matrix = new Matrix();
                // Rotates by the sensor angle, e.g. 90 turns a 4000x3000 frame into 3000x4000; for
                // the front camera, scaling by (-1, 1) after the rotation flips it left to right.
                matrix.postRotate(info.orientation);
                if (isFront()) {
                    matrix.postScale(-1, 1);
                }
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The transformed bitmap is re-encoded as JPEG at quality 90.
                upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(data);
            }
            out.flush();
            // A non-null path is what takePicture's callback treats as success.
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // Any failure gives null, which takePicture reports as (false, null).
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // Closed in finally, so the stream is released on both success and failure.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Index of the first camera facing that way, or -1.
     */
    private int findCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // A linear scan where the first match wins, so when two cameras face the same way the
        // lower index is used.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void openCamera() {
        int index = findCamera(cameraId);
        if (index < 0) {
            // When no camera has the wanted facing, index 0 is used if any camera exists; with no
            // camera at all, camera stays null.
            index = Camera.getNumberOfCameras() > 0 ? 0 : -1;
        }
        if (index < 0) {
            return;
        }
        try {
            camera = Camera.open(index);
            if (camera == null) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            // The preview of a phone held upright: the sensor angle, mirrored for the front camera.
            int degrees = isFront() ? (360 - info.orientation % 360) % 360 : info.orientation;
            // Example: a front sensor at 270 gives (360 - 270) % 360 = 90, while a back sensor at
            // 90 is used as is.
            camera.setDisplayOrientation(degrees);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the camera lists it, so other devices keep
            // their default focus mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure partway through closes the camera and leaves it null, so later calls see
            // no camera.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview may throw; release still runs after it.
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface can change after openCamera failed; then there is no camera and nothing is
        // done.
        if (camera == null) {
            return;
        }
        try {
            // The preview is stopped before the holder is attached again and restarted afterwards.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first, so a switchCamera after this only stores the facing.
        surfaceReady = false;
        releaseCamera();
    }
}
