/*
 * Full-screen camera for clocking in, where the user takes a photo, switches cameras and cycles
 * the flash mode through the CameraView. The capture result comes back in onCapture, which passes
 * the saved path to CameraResultActivity. This screen stays underneath until that screen closes it
 * once the photo is accepted. Leaving by the back key or the cancel button posts a fixed notice
 * string on the default EventBus before finishing.
 */
package com.galvitia.engine.activity.platform.clockin.camera;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;

import org.greenrobot.eventbus.EventBus;

public class ClockInCameraActivity extends BaseActivity implements OnCaptureData {


    @BindView(R.id.view_camera)
    CameraView viewCamera;
    @BindView(R.id.tv_concel)
    TextView tvConcel;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;

    /**
     * Count of flash taps, starting at 0. The first tap makes it 1 and shows the on icon, then 2
     * shows off, and 3 shows auto because 3 % 3 == 0, and the cycle repeats. The raw count, not
     * the remainder, is what switchFlash receives.
     */
    int flashFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_camera);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //传入的是当前用户id时切换摄像头
        String data = IntentUtil.getInstance().getString(this);
        // Any other value, null included, leaves the camera the CameraView started with.
        if (MyApplication.getApplication().getLoginInfo().getId().equals(data)) {
            viewCamera.switchCamera();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goback();
        }
        // The key event still goes to the base handler after goback, so the default back handling
        // runs as well as finish.
        return super.onKeyDown(keyCode, event);
    }

    private void goback() {
        EventBus.getDefault().post("20s到了,可以再次打卡");
        finish();
    }

    @Override
    public void onCapture(boolean success, String path) {
        // A null path counts as a failure and shows the toast.
        if (success && path != null) {
            IntentUtil.getInstance()
                    .putString(path)
                    .goActivity(this, CameraResultActivity.class);
        } else {
            Toast.makeText(this, "拍照异常", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.tv_concel, R.id.iv_take_photo, R.id.iv_switch, R.id.iv_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_concel:
                goback();
                break;
            case R.id.iv_take_photo:
                viewCamera.takePicture(this);
                break;
            case R.id.iv_switch:
                viewCamera.switchCamera();
                // The flash icon is hidden for the front camera and shown again for the back
                // camera.
                if (viewCamera.isFront()) {
                    ivFlash.setVisibility(View.GONE);
                } else {
                    ivFlash.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.iv_flash:
                flashFlag += 1;
                viewCamera.switchFlash(flashFlag);
                if (flashFlag % 3 == 0) {
                    ivFlash.setImageResource(R.mipmap.flash_a);
                    //自动模式
                } else if (flashFlag % 3 == 1) {
                    ivFlash.setImageResource(R.mipmap.flash_on);
                    //启动
                } else {
                    ivFlash.setImageResource(R.mipmap.flash_off);
                    //关闭
                }
                break;
        }
    }
}
