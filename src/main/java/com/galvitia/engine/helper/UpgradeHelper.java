/*
 * Shows an upgrade dialog for an UpgradeData result, downloads the APK with OkDownload and then
 * offers to install it. showNoticeDialog inflates the layout and binds the view fields, so it must
 * run before downloadApk or any handler message touches them. LogDownloadListener stores the
 * percentage in progressSize and posts a message code to the handler. The handler then moves the
 * progress bar, or shows the Install or Reinstall button. The finished file path is kept in
 * fileStr for installApk.
 */
package com.galvitia.engine.helper;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.UpgradeData;
import com.galvitia.engine.widget.CommonDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class UpgradeHelper {
    /**
     * Message codes the listener posts to the handler: progress changed, download complete,
     * download failed.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_ERROR = 3;
    /**
     * Path of the downloaded APK, set only when a DOWNLOAD_FINISH message is handled; installApk
     * reads it.
     */
    String fileStr;
    /**
     * View references bound in showNoticeDialog from the dialog_version layout; they stay null
     * until then.
     */
    LinearLayout llProgressWordParent;
    TextView tvProgress;
    View viewProgressAll;
    View viewProgressFinish;
    View viewProgressDot;
    LinearLayout llProgress;
    LinearLayout llUpdate;
    Button btnInstall;
    Button btnReInstall;
    View viewSplit;

    /**
     * Latest percentage, 0 to 100, written by onProgress and read by the DOWNLOAD case.
     */
    private int progressSize;
    private Activity activity;
    private CommonDialog dialog;
    private UpgradeData result;
    private DownloadTask task;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * listener messages are handled, and views changed, on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the activity is finishing, drop the message and detach the listener so no more
            // updates arrive for a dialog that is going away.
            if (activity.isFinishing()) {
                unregisterListener();
                return;
            }
            switch (msg.what) {
                case DOWNLOAD:
                    btnReInstall.setVisibility(View.GONE);
                    viewSplit.setVisibility(View.GONE);
                    tvProgress.setText(progressSize + "%");//进度文字显示

                    Log.i("progressSize", progressSize + "%");
                    int allWidth = viewProgressAll.getMeasuredWidth();//整个进度条设计的长度
                    // For example, a 400 px bar at 25% gives 25 * 400 / 100 = 100 px; multiplying
                    // before dividing keeps integer precision.
                    int progressWidth = progressSize * allWidth / 100;//下载了多少后的实际进度条显示长度
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewProgressFinish.getLayoutParams();
                    params.width = progressWidth;
                    viewProgressFinish.setLayoutParams(params);//调整进度条
                    // Usable width of the percentage label, its measured width minus horizontal
                    // padding, used to center it over the fill edge.
                    int wenzi = llProgressWordParent.getMeasuredWidth() - llProgressWordParent.getPaddingLeft() - llProgressWordParent.getPaddingRight();
                    int dian = viewProgressDot.getMeasuredWidth();
                    // Center the label on the fill edge, then clamp it inside the bar: an 80 px
                    // label on a 400 px bar at 5% gives 20 - 40 = -20, clamped to 0, and at 100%
                    // gives 360, clamped to 400 - 80 = 320.
                    int wenziLeft = progressWidth - wenzi / 2;
                    if (wenziLeft < 0) {
                        wenziLeft = 0;
                    } else if (wenziLeft > allWidth - wenzi) {
                        wenziLeft = allWidth - wenzi;
                    }
                    LinearLayout.LayoutParams wenziParams = (LinearLayout.LayoutParams) llProgressWordParent.getLayoutParams();
                    wenziParams.leftMargin = wenziLeft;
                    llProgressWordParent.setLayoutParams(wenziParams);

                    // The dot is placed the same way, centered on the fill edge and kept between 0
                    // and allWidth minus its own width.
                    int dianLeft = progressWidth - dian / 2;
                    if (dianLeft < 0) {
                        dianLeft = 0;
                    } else if (dianLeft > allWidth - dian) {
                        dianLeft = allWidth - dian;
                    }
                    RelativeLayout.LayoutParams dianParams = (RelativeLayout.LayoutParams) viewProgressDot.getLayoutParams();
                    dianParams.leftMargin = dianLeft;
                    viewProgressDot.setLayoutParams(dianParams);//调整进度点
                    break;
                case DOWNLOAD_FINISH:
                    // Without a task there is no file path to read, so the message is ignored.
                    if (task == null) {
                        return;
                    }
                    unregisterListener();
                    // The path comes from the task's progress record; Install becomes usable once
                    // it is set.
                    fileStr = task.progress.filePath;
                    btnInstall.setVisibility(View.VISIBLE);
                    btnReInstall.setVisibility(View.GONE);
                    viewSplit.setVisibility(View.VISIBLE);
                    break;
                case DOWNLOAD_ERROR:
                    // The listener is removed here and registered again by the Reinstall button
                    // before a restart.
                    unregisterListener();
                    viewSplit.setVisibility(View.VISIBLE);
                    btnInstall.setVisibility(View.GONE);
                    btnReInstall.setVisibility(View.VISIBLE);
                    MyToast.normalWithoutIconSquare("下载失败");
                    break;
                default:
            }

        }
    };

    /**
     * Only stores the arguments; no view or download exists until showNoticeDialog is called.
     */
    public UpgradeHelper(BaseActivity activity, UpgradeData result) {
        this.activity = activity;
        this.result = result;
    }

    /**
     * 显示是否更新对话框
     */
    public void showNoticeDialog() {
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_version, null);
        // A force value of 0 makes the update optional and shows Cancel; any other value hides it
        // so the user cannot skip the update.
        if (result.getForce() == 0) {
            view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        }
        llProgressWordParent = view.findViewById(R.id.ll_progress_word_parent);
        tvProgress = view.findViewById(R.id.tv_progress);
        viewProgressAll = view.findViewById(R.id.view_progress_all);
        viewProgressFinish = view.findViewById(R.id.view_progress_finish);
        viewProgressDot = view.findViewById(R.id.view_progress_dot);
        llProgress = view.findViewById(R.id.ll_progress);
        llUpdate = view.findViewById(R.id.ll_update);
        btnInstall = view.findViewById(R.id.btn_install);
        btnReInstall = view.findViewById(R.id.btn_re_install);
        viewSplit = view.findViewById(R.id.view_split);
        EditText vet = view.findViewById(R.id.et_chang_log);
        // Spaces become line breaks, then two passes collapse doubled breaks; each pass roughly
        // halves a run of newlines, so two spaces give one break and up to four consecutive breaks
        // end as one.
        vet.setText(result.getChangeLog().replaceAll(" ", "\n")
                .replaceAll("\n\n", "\n").replaceAll("\n\n", "\n"));
        ((TextView) view.findViewById(R.id.tv_version)).setText("V" + StringUtil.textString(result.getAppVersion()));
        dialog = new CommonDialog(activity, view, false);
        dialog.setCanceled(false);
        view.findViewById(R.id.btn_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when the storage permission check returns true;
                // otherwise this click does nothing further here.
                if (PermitHelper.checkSDCardPermission(activity)) {
                    downloadApk();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach the listener before closing so callbacks from a running download post no
                // more messages.
                unregisterListener();
                dialog.dismiss();
            }
        });

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk();
            }
        });
        btnReInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failure the task is paused and its listener removed, so the same task
                // gets a new listener and is restarted; with no task yet, a fresh download is
                // made.
                if (task != null) {
                    task.register(new LogDownloadListener());
                    task.start();
                } else {
                    downloadApk();
                }
            }
        });
        dialog.show();
    }

    /**
     * 下载新版本的APK
     */
    public void downloadApk() {
        // Switches the dialog from the update buttons to the progress panel before the request is
        // made.
        llProgress.setVisibility(View.VISIBLE);
        llUpdate.setVisibility(View.GONE);
        downloadApk(result.getUrl());
    }

    /**
     * 下载新版本的APK
     */
    private void downloadApk(final String apkUrl) {
        // The download is only created when external storage is mounted; otherwise no request is
        // made and task keeps its previous value.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The URL serves as the task tag; the APK is written as engine.apk under the app's
            // external Caches directory, and the record is saved and the listener attached before
            // start.
            task = OkDownload.request(apkUrl, OkGo.get(apkUrl))
                    .folder(activity.getExternalFilesDir("Caches") + "/galvitia/engine/upgrade")//设置文件夹路径
                    .fileName("/engine.apk")                                                           //设置文件名称
                    .save()
                    .register(new LogDownloadListener());//注册下载状态监听
            task.start();//启动下载
        }

    }

    /**
     * 安装新版本的APK
     */

    public void installApk() {
        // Relies on fileStr having been set by a finished download; the file is handed to
        // AppHelper for installation.
        File apkFile = new File(fileStr);
        AppHelper.installApk(activity, apkFile);
    }

    /**
     * The listener is registered under its simple class name as tag, so unregistering that tag
     * detaches it; with no task this does nothing.
     */
    private void unregisterListener() {
        if (task != null) {
            task.unRegister(LogDownloadListener.class.getSimpleName());
        }
    }

    /**
     * Receives OkDownload callbacks and forwards them as message codes, leaving all view work to
     * the handler.
     */
    private class LogDownloadListener extends DownloadListener {

        public LogDownloadListener() {
            super(LogDownloadListener.class.getSimpleName());
        }

        @Override
        public void onProgress(Progress progress) {
            // Percentage from bytes, 0 while the total is unknown: 30 of 120 bytes gives 0.25 *
            // 100 = 25.
            progressSize = progress.totalSize > 0 ? (int) (progress.currentSize / (float) progress.totalSize * 100) : 0;
            handler.sendEmptyMessage(DOWNLOAD);
        }

        @Override
        public void onError(Progress progress) {
            // Pausing keeps the task so Reinstall can restart it.
            task.pause();
            handler.sendEmptyMessage(DOWNLOAD_ERROR);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            handler.sendEmptyMessage(DOWNLOAD_FINISH);
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
        }
    }
}
