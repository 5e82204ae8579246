/*
 * Shows one cloud file as a list row and downloads it with OkDownload into a fixed folder on
 * external storage. setOneData fills the row and starts the download. The download listener stores
 * the status and percentage in fields, then posts a message to the handler, which redraws the row
 * from those fields. A tap on the row pauses or resumes the download, depending on downloadState,
 * and the delete icon removes the task. The owning OnClickListener hears about finish, error,
 * pause and removal. Finished image files are also registered with MediaStore.
 */
package com.galvitia.engine.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.orhanobut.logger.Logger;

import java.io.File;

public class FileShowDownloadView extends LinearLayout {

    Context       context;
    FileEntity    downloadFile;    //下载的文件
    ImageView     ivIcon;
    TextView      tvName;
    LinearLayout  rlFileItem;
    TextView      tvDes;
    ImageView     ivDelete;
    ProgressBar   progressBar;
    LinearLayout  llDownloadError;
    LinearLayout  llContent;
    TextView      tvSize;
    /**
     * Holds OkGo Progress status codes and starts at 0, the value of Progress.NONE. onProgress
     * writes it, and the handler writes it on finish or error; it decides what a row tap does.
     */
    int           downloadState = 0;

    /**
     * Applies download events to the views. It reads downloadState and progressSize when the
     * message is handled, not when it was sent, so each message shows the latest values the
     * listener stored.
     */
    private Handler      handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    llContent.setVisibility(VISIBLE);
                    llDownloadError.setVisibility(GONE);
                    // FINISH and ERROR arrive as their own messages, so only the three in-flight
                    // states get a label here; any other status keeps the previous text.
                    if (downloadState == Progress.WAITING) {
                        tvDes.setText("等待中");
                    } else if (downloadState == Progress.PAUSE) {
                        tvDes.setText("下载暂停，点击继续");
                    } else if (downloadState == Progress.LOADING) {
                        tvDes.setText("正在下载");
                    }
                    // progressSize is a whole percentage from 0 to 100.
                    progressBar.setProgress(progressSize);
                    tvSize.setText(progressSize + "%");
                    break;
                case DOWNLOAD_FINISH:
                    // From now on, row taps, ContinueDownload and removeDownload all leave the
                    // download alone.
                    downloadState = Progress.FINISH;
                    if (task != null) {
                        progressBar.setProgress(50);
                        ivDelete.setVisibility(GONE);
                        progressBar.setVisibility(GONE);
                        tvDes.setText(DateUtil.getSystemDate("yyyy/MM/dd HH:mm:ss"));
                        tvSize.setText("");
                        if (listener != null) {
                            listener.isDownloadOk(FileShowDownloadView.this);
                        }
                        // Unregisters by the tag passed in LogDownloadListener's constructor, so
                        // no further callbacks reach this view.
                        task.unRegister(LogDownloadListener.class.getSimpleName());
                    }
                    try {
                        // Only names that AppHelper treats as images are added to MediaStore, and
                        // each one is recorded as image/jpeg. filePath was set in downLoadFile
                        // before the task started. The broadcast asks the media scanner to index
                        // the file. Any exception here is ignored, and the row stays finished.
                        if (!StringUtil.isEmpty(filePath) && AppHelper.isImage(downloadFile.getFileName())) {
                            File file = new File(filePath);

                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                    } catch (Exception e) {

                    }

                    break;
                case DOWNLOAD_ERROR:
                    // After ERROR, a row tap or ContinueDownload restarts the existing task.
                    downloadState = Progress.ERROR;
                    if (listener != null) {
                        listener.isDownloadError(FileShowDownloadView.this);
                    }
                    llContent.setVisibility(GONE);
                    llDownloadError.setVisibility(VISIBLE);
                    break;
            }
        }
    };
    private String       filePath;        //存储的文件路径
    private static final int    DOWNLOAD        = 1;
    private static final int    DOWNLOAD_FINISH = 2;
    private static final int    DOWNLOAD_ERROR  = 3;

    private int        progressSize;
    private DownloadTask task;

    public FileShowDownloadView(Context context) {
        super(context);
        init(context);
    }

    public FileShowDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileShowDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Looks up the child views that the other methods write to. All three constructors run it, so
     * these fields are set before setOneData.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_cloud_file_show, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        rlFileItem = view.findViewById(R.id.rl_file_item);
        tvName = view.findViewById(R.id.tv_name);
        tvDes = view.findViewById(R.id.tv_des);
        tvSize = view.findViewById(R.id.tv_size);
        ivDelete = view.findViewById(R.id.iv_delete);
        ivIcon = view.findViewById(R.id.iv_icon);
        progressBar = view.findViewById(R.id.progress);
        llDownloadError = view.findViewById(R.id.ll_download_error);
        llContent = view.findViewById(R.id.ll_content);

    }

    /**
     * Receives removal, finish and error events; it is also told through isDownloadError when the
     * user pauses.
     */
    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void removeView(View view);

        void isDownloadError(View view);

        void isDownloadOk(View view);
    }

    /**
     * Taps do nothing until this is called. Delete removes the task and then asks the owner to
     * drop this row; the true argument also deletes the file in OkServer.
     */
    public void setViewListener(final BaseActivity activity) {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (task != null) {
                    task.remove(true);
                }
                if (listener != null) {
                    listener.removeView(FileShowDownloadView.this);
                }
            }
        });

        rlFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap rule: ERROR or PAUSE resumes, reusing the task if there is one or starting a
                // new one. NONE, WAITING or LOADING pauses and reports to the owner through
                // isDownloadError. FINISH does nothing.
                if (downloadState == Progress.ERROR || downloadState == Progress.PAUSE) {//重新下载
                    if (task != null) {
                        task.start();
                    } else {
                        downLoad();
                    }
                } else if (downloadState == Progress.NONE || downloadState == Progress.WAITING || downloadState == Progress.LOADING) {//暂停下载
                    if (task != null) {
                        task.pause();
                    }
                    if (listener != null) {
                        listener.isDownloadError(FileShowDownloadView.this);
                    }
                }
            }
        });
    }

    /**
     * 继续下载中止的任务
     */
    public void ContinueDownload() {
        // Same resume rule as a row tap; in any other state the call has no effect, so a running
        // or finished download is left as it is.
        if (downloadState == Progress.ERROR || downloadState == Progress.PAUSE) {//重新下载
            if (task != null) {
                task.start();
            } else {
                downLoad();
            }
        }
    }

    public void removeDownload() {
        // A finished download is kept; otherwise the task and its file are removed. If no task
        // exists yet, nothing happens.
        if (!(downloadState == Progress.FINISH)) {
            if (task != null) {
                task.remove(true);
            }
        }
    }

    /**
     * The context must be a BaseActivity, because the icon lookup casts it. The extension is the
     * text after the last dot: "plan.v2.PDF" gives "PDF", which is looked up as "pdf", and a name
     * with no dot gives "". type is not read. The row is reset to its ready state and the download
     * starts at once.
     */
    public void setOneData(FileEntity file, int type) {
        this.downloadFile = file;

        String fileTypes;
        String[] split = file.getFileName().split("\\.");
        if (split.length > 1) {
            fileTypes = split[split.length - 1];
        } else {
            fileTypes = "";
        }

        downloadFile.setFileTypes(fileTypes);
        int documentTypeImage = new CloudDocumentPresenter((BaseActivity) context).getDocumentTypeImage(downloadFile.getFileTypes().toLowerCase());
        ivIcon.setBackground(getResources().getDrawable(documentTypeImage));

        llContent.setVisibility(VISIBLE);
        llDownloadError.setVisibility(GONE);
        progressBar.setProgress(0);
        tvName.setText(file.getName());
        tvDes.setText("准备下载");
        tvSize.setVisibility(GONE);
        tvSize.setText("0%");
        ivDelete.setVisibility(VISIBLE);
        downLoad();

    }

    private void downLoad() {
        downLoadFile(downloadFile.getUrl());
    }

    private void downLoadFile(final String downLoadUrl) {
        // If external storage is not mounted, nothing is created: task stays null, the state stays
        // NONE and no callback fires.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String fileName = downloadFile.getName();
            // Appends the extension when the display name lacks it: name "plan" with type "pdf"
            // becomes "plan.pdf", while "plan.pdf" is left unchanged.
            if (!fileName.endsWith("." + downloadFile.getFileTypes())) {
                fileName = fileName + "." + downloadFile.getFileTypes();
            }
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/galvitia/engine/download";
                Logger.e(folder);

                GetRequest<File> request = OkGo.<File>get(downLoadUrl);
                // Recorded here so the finish handler can find the saved file.
                filePath = folder + "/" + fileName;
                // The tag appends the current time to the URL, so each call makes a new task
                // rather than matching an earlier saved one for the same URL. save() stores the
                // task record before start().
                task = OkDownload.request(downLoadUrl + System.currentTimeMillis(), request)
                        .folder(folder)
                        .fileName(fileName)
                        .save()
                        .register(new LogDownloadListener());
                task.start();

            }
        }
    }

    /**
     * Passes OkDownload callbacks to the handler; its class name is the tag used to unregister it
     * when the download finishes.
     */
    private class LogDownloadListener extends DownloadListener {
        LogDownloadListener() {
            super(LogDownloadListener.class.getSimpleName());
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            downloadState = progress.status;
            // Percentage from bytes: 512 of 2048 gives 25, and a total of 0 or less shows 0.
            progressSize = progress.totalSize > 0 ? (int) (100 * ((float) progress.currentSize / progress.totalSize)) : 0;
            handler.sendEmptyMessage(DOWNLOAD);

        }

        @Override
        public void onError(Progress progress) {
            // This method does not touch downloadState; the handler sets it to ERROR.
            Throwable throwable = progress.exception;
            Logger.e(throwable.getMessage());
            handler.sendEmptyMessage(DOWNLOAD_ERROR);

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The handler does the UI work and unregisters this listener; the log line reads the
            // task's own saved path.
            handler.sendEmptyMessage(DOWNLOAD_FINISH);
            Logger.e("下载" + task.progress.filePath);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
