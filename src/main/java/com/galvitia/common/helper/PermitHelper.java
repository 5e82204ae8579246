/*
 * Wraps Android runtime permission checks for an Activity. The check methods return true at once
 * below API 23 (API 26 for installs) or when the permission is already held; otherwise they start
 * a request and return false. A false result means the answer arrives later in the Activity's
 * permission callback, under the request code that method used, so the caller must retry its
 * action there. Single-permission checks call ActivityCompat directly, while multi-permission
 * checks go through EasyPermissions with a rationale message. The install-unknown-apps check
 * instead shows a dialog that opens the system settings screen.
 */
package com.galvitia.common.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvitia.engine.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermitHelper {

    /**
     * Codes 0 through 8 go with the requests below, and the Activity's result callback must match
     * on them to know which check to retry.
     */
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;

    public static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    public static final int PERMISSION_REQUEST_CODE_AUDIO = 2;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 3;
    public static final int PERMISSION_REQUEST_CODE_CAMERA_AND_AUDIO = 4;
    public static final int PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 5;
    /**
     * Shared by checkInitPermission, checkPermission and checkSDCardPermission, so the callback
     * cannot tell those three requests apart by code alone.
     */
    public static final int PERMISSION_REQUEST_CODE_INIT = 6;
    public static final int PERMISSION_CALL_PHONE_REQUEST_CODE = 7;
    /**
     * Sent with startActivityForResult rather than with a permission request, so its answer comes
     * through onActivityResult instead of the permission callback.
     */
    public static final int PERMISSION_REQUEST_INSTALL_PACKAGES = 8;


    /**
     * A separate range above 1000 that no method here sends by itself; a caller can hand one to
     * checkPermissionWithRequestCode.
     */
    public static final int PERMISSION_CODE_CAMERA = 1001;
    public static final int PERMISSION_CODE_LOCATION = 1002;
    public static final int PERMISSION_CODE_LOCATION_RE = 1003;
    public static final int PERMISSION_CODE_LOCATION_START = 1004;


    /**
     * 检查拨打电话权限
     */
    public static boolean checkCallPermission(Activity context) {
        // Below API 23 permissions are granted at install time, so there is nothing to ask for at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so false here means the user was asked and the outcome
            // is not yet known; redo the call when PERMISSION_CALL_PHONE_REQUEST_CODE comes back
            // granted.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * 检查读写权限
     */
    public static boolean checkWritePermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean isPermission = true;
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            isPermission = false;
        }
        return isPermission;
    }

    /**
     * 检查地理位置权限
     */
    public static boolean checkLocationPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Either fine or coarse location counts as enough, so a request fires only when both are
        // denied; it then asks for coarse alone, and a grant here can still leave fine location
        // missing.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE_LOCATION);
            return false;
        }
        return true;
    }

    /**
     * 检查相机权限
     */
    public static boolean checkCameraPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean isPermission =
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            // Answered under PERMISSION_REQUEST_CODE_CAMERA; camera alone is requested.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_CAMERA);
            return false;
        }
        return true;
    }

    /**
     * 检查麦克风权限
     */
    public static boolean checkAudioPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO};
        boolean isPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // When it is missing, only RECORD_AUDIO is requested, answered under
        // PERMISSION_REQUEST_CODE_AUDIO.
        if (!isPermission) {
            ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.RECORD_AUDIO},
                    PERMISSION_REQUEST_CODE_AUDIO);
            return false;
        }
        return true;
    }

    /**
     * 录音检查相机权限、麦克风、存储
     */
    public static boolean checkRecordPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean isCamera =
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
        boolean isAudio =
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
        boolean isWriteExternal = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // All three must be held. If any one is missing, all three are asked for together, and the
        // system prompts only for those not yet granted; for example, with camera granted and
        // audio denied, the call still returns false.
        if (!(isCamera && isAudio && isWriteExternal)) {
            ActivityCompat.requestPermissions(
                    context,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE_CAMERA_AND_AUDIO);
            return false;
        }
        return true;
    }

    /**
     * 检查手机识别权限
     */
    public static boolean checkReadPhoneStatePermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean isPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        // Answered under PERMISSION_REQUEST_CODE_READ_PHONE_STATE.
        if (!isPermission) {
            ActivityCompat.requestPermissions(context, new String[]{
                            Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_CODE_READ_PHONE_STATE);
            return false;
        }
        return true;
    }

    /**
     * 检查初始化所需的存储及手机识别权限
     */
    public static boolean checkInitPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // hasPermissions is true only when every listed permission is held; with storage granted
        // but phone state denied, the whole set is requested again.
        if (EasyPermissions.hasPermissions(context, permissions)) {
            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(context, "需要相关必要的权限！",
                    PERMISSION_REQUEST_CODE_INIT, permissions);
            return false;
        }
    }

    /**
     * Same flow as checkInitPermission for a caller-chosen set of permissions, still reported
     * under PERMISSION_REQUEST_CODE_INIT.
     */
    public static boolean checkPermission(Activity context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (EasyPermissions.hasPermissions(context, permissions)) {
            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(context, "需要相关必要的权限！",
                    PERMISSION_REQUEST_CODE_INIT, permissions);
            return false;
        }
    }
    /**
     * Like checkPermission, except the caller picks the code, which lets the callback tell this
     * request apart from the shared INIT ones.
     */
    public static boolean checkPermissionWithRequestCode(Activity context,int code, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (EasyPermissions.hasPermissions(context, permissions)) {
            return true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(context, "需要相关必要的权限！",
                    code, permissions);
            return false;
        }
    }

    /**
     * 验证SD卡是否有权限
     */

    public static boolean checkSDCardPermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 版本比23低，无须动态请求权限
            return true;
        }
        String[] writeSD = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(context, writeSD)) {
            // 有访问 SD 权限
            return true;
        } else {
            // 没有访问 SD 权限,请求权限
            EasyPermissions.requestPermissions(context, "需要相关必要的权限！",
                    PERMISSION_REQUEST_CODE_INIT, writeSD);
            return false;
        }
    }

    /**
     * 检查安装未知应用权限
     *
     */
    public static boolean checkInstallPermission(Activity context) {
        // Installing from unknown sources became a per-app setting in API 26 (O); below that there
        // is nothing to ask, so the check returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        // This is a per-app toggle in system settings, not a runtime permission, so no permission
        // prompt can grant it.
        boolean b = context.getPackageManager().canRequestPackageInstalls();
        if (b) {
            return true;
        } else {
            // Returns false at once while the dialog stays open; the caller should run this check
            // again once the settings screen returns.
            openAppDetails("版本更新需要访问 “安装”权限！", context);
            return false;
        }
    }

    /**
     * 提示并跳转安装未知应用权限
     */
    public static void openAppDetails(String msg, Activity context) {
        // The dialog has two buttons: the positive one opens the settings screen, and the negative
        // handler is empty, so cancelling leaves the setting unchanged.
        new MaterialDialog.Builder(context).title("提示").
                content(msg).
                positiveText("去开启").
                negativeText("取消").
                positiveColor(context.getResources().getColor(R.color.colorLightBlack)).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startInstallPermissionSettingActivity(context);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();

    }

    /**
     * 跳转安装未知应用权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Activity context) {
        // The package: URI points the settings screen at this app's own entry instead of the list
        // of all apps.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Because it uses startActivityForResult, the return lands in the Activity's
        // onActivityResult under PERMISSION_REQUEST_INSTALL_PACKAGES.
        context.startActivityForResult(intent, PERMISSION_REQUEST_INSTALL_PACKAGES);
    }

    /**
     * Requests whichever of fine and coarse location are not yet held, under the fixed code 100,
     * and returns nothing. Unlike checkLocationPermission it asks for each missing one, so it can
     * prompt for fine location even when coarse is already granted.
     */
    public static void handPermission(Activity activity) {
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Collects only the denied permissions, so granted ones are left out of the request.
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager
                    .PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }

        // Requests permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mPermissionList.isEmpty()) {
            // Skipped below API 23, or when the list is empty because both are already held.
            ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 100);
        }
    }

}
