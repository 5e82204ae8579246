/*
 * Shows a captured photo full screen with the current time under it, and lets the user accept or
 * reject it. The photo's file path comes in as the intent string. Accepting compresses the file
 * with Luban, posts the compressed file's path on the default EventBus, and closes both this
 * screen and the camera screen. Rejecting closes only this screen, so the camera stays open for
 * another shot.
 */
package com.galvitia.engine.activity.platform.clockin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraResultActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.image_yes)
    ImageView imageYes;
    @BindView(R.id.image_no)
    ImageView imageNo;
    /**
     * Path of the photo, read once in onCreate and used again when the user accepts it.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_result);
        ButterKnife.bind(this);
        path = IntentUtil.getInstance().getString(this);
        Log.e("dev_user", path);
        // decodeFile returns null when the file can't be decoded, and the image view is then left
        // empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        image.setImageBitmap(bitmap);
        // The time shown is when this screen opened, not when the photo was taken.
        tvTime.setText(DateUtil.formatPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
    }


    @OnClick({R.id.image_yes, R.id.image_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_yes:
                lubanImage(path);
                break;
            case R.id.image_no:
                this.finish();
                break;
        }
    }

    private void lubanImage(String image) {
        Luban.with(activity)
                .load(image)//传入要压缩的图片
                .ignoreBy(100)//忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        activity.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        activity.hideLoading();
                        //压缩成功后调用，返回压缩后的图片文件
                        EventBus.getDefault().post(file.getPath());
                        // The camera screen stays in the back stack under this one, so it is
                        // closed here too and the user returns past it.
                        ActivityManager.getInstance().finishActivity(ClockInCameraActivity.class);
                        CameraResultActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the screen stays open, so the user can press accept again
                        // or reject the photo.
                        activity.hideLoading();
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

}
