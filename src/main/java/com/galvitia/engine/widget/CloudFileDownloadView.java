/*
 * Shows one cloud document being downloaded to external storage through an OkDownload task, and
 * lets the user pause, resume or drop it. setOneData fills the row and starts the first download.
 * downLoad picks the public or private URL by tag, and downLoadFile builds and starts the task.
 * LogDownloadListener copies status and percentage into downloadState and progressSize and posts a
 * message. The Handler turns each message into view changes and listener callbacks. Row taps and
 * ContinueDownload read downloadState to choose between resuming and pausing, so they depend on
 * the listener having updated it.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

/**
 * One row that downloads a cloud document and shows its progress. downloadState holds OkGo's
 * Progress.status while the download runs; the handler sets 4 after an error and 5 after it
 * finishes. The OnClickListener is told when the row is removed, when the download finishes, and
 * when it fails or is paused.
 */
public class CloudFileDownloadView extends LinearLayout {

    /**
     * Kept from the constructor and later cast to BaseActivity for the presenter, so this view
     * must be created with a BaseActivity as its context.
     */
    Context context;

    ImageView ivDelete;
    ImageView ivIcon;
    TextView tvName;
    TextView tvDes;
    TextView tvSize;

    LinearLayout llContent;
    LinearLayout rlFileItem;
    LinearLayout llDownloadError;
    ProgressBar progressBar;
    /**
     * 下载状态
     */
    int downloadState = 0;
    /**
     * 0,根据url下载,
     * 1，根据privateUrl下载
     */
    int tag = 0;
    //下载item的点击事件
    OnClickListener listener;

    public CloudFileDownloadView(Context context) {
        super(context);
        init(context);
    }

    public CloudFileDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudFileDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so the child views are cached before any setter or listener
     * can touch them.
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

    public void setListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnClickListener {

        void removeView(View view);//取消下载

        void isDownloadOk(View view);//下载完成

        void isDownloadError(View view);//下载失败或暂停中

    }

    /**
     * Until this is called, taps on the row and on the delete icon do nothing.
     */
    public void setViewListener(BaseActivity activity) {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(true) drops the task from OkDownload and also asks it to delete the
                // partly written file, before the row is handed back to the owner.
                if (null != task) {
                    task.remove(true);
                }
                if (listener != null) {
                    listener.removeView(CloudFileDownloadView.this);
                }
            }
        });
        rlFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps toggle the download. After an error or pause it resumes, and when no task
                // was ever created (for example because storage was not mounted) it restarts from
                // the stored URL choice. While the state is none, waiting or loading, a tap pauses
                // and reports through isDownloadError. A finished row ignores taps.
                if (downloadState == Progress.ERROR || downloadState == Progress.PAUSE) {
                    if (task == null) {
                        downLoad(tag);
                    } else {
                        task.start();
                    }
                } else if (downloadState == Progress.NONE || downloadState == Progress.WAITING || downloadState == Progress.LOADING) {
                    if (task != null) {
                        task.pause();
                    }
                    if (listener != null) {
                        listener.isDownloadError(CloudFileDownloadView.this);
                    }
                }
            }
        });
    }

    /**
     * Message codes for the Handler; they are separate from the OkGo status numbers that
     * downloadState holds.
     */
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_ERROR = 3;
    /**
     * Created without a Looper, so it runs on the thread that builds the view; the download
     * listener routes every view change through it instead of touching views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    llContent.setVisibility(VISIBLE);
                    llDownloadError.setVisibility(GONE);
                    // Only these three statuses change the text; any other status keeps the
                    // previous line while the bar and size still refresh.
                    if (downloadState == Progress.WAITING) {
                        tvDes.setText("等待中");
                    } else if (downloadState == Progress.PAUSE) {
                        tvDes.setText("下载暂停，点击继续");
                    } else if (downloadState == Progress.LOADING) {
                        tvDes.setText("正在下载");
                    }
                    progressBar.setProgress(progressSize);
                    int currentSize = 0;
                    // The byte count is estimated from the whole percent, so a 30,000,000-byte
                    // file at 99 shows 29,700,000. The long cast keeps the product 2,970,000,000
                    // from overflowing int before the division.
                    if (progressSize > 0)
                        currentSize = (int) ((long) downloadFile.getFileSize() * progressSize / 100);
                    tvSize.setText(String.format("%s/%s", StringUtil.setSize(currentSize), StringUtil.setSize(downloadFile.getFileSize())));
                    break;
                case DOWNLOAD_FINISH:
                    downloadState = Progress.FINISH;
                    // With no task there is nothing to unregister, so only downloadState changes.
                    if (null != task) {
                        progressBar.setProgress(50);
                        ivDelete.setVisibility(GONE);
                        progressBar.setVisibility(GONE);
                        tvDes.setText(DateUtil.getSystemDate("yyyy/MM/dd HH:mm:ss") + "    " + StringUtil.setSize(downloadFile.getFileSize()));
                        tvSize.setText("");
                        if (listener != null) {
                            listener.isDownloadOk(CloudFileDownloadView.this);
                        }
                        // Unregisters by the same name the listener gave its super constructor,
                        // then drops the task from OkDownload's registry by its tag; the task
                        // field still refers to it.
                        task.unRegister(LogDownloadListener.class.getSimpleName());
                        OkDownload.getInstance().removeTask(task.progress.tag);
                    }
                    break;
                case DOWNLOAD_ERROR:
                    // The error block replaces the progress block; a later DOWNLOAD message swaps
                    // them back once progress resumes.
                    downloadState = Progress.ERROR;
                    if (listener != null) {
                        listener.isDownloadError(CloudFileDownloadView.this);
                    }
                    llContent.setVisibility(GONE);
                    llDownloadError.setVisibility(VISIBLE);
                    break;
            }
        }
    };

    /**
     * Same resume rule as a row tap, callable by the owner without a tap; any other state is left
     * alone.
     */
    public void ContinueDownload() {
        if (downloadState == Progress.ERROR || downloadState == Progress.PAUSE) {
            if (task == null) {
                downLoad(tag);
            } else {
                task.start();
            }

        }
    }

    /**
     * A finished download is kept on disk; in any other state the task is removed from OkDownload
     * together with its partial file.
     */
    public void removeDownload() {
        if (downloadState != Progress.FINISH) {
            if (null != task) {
                task.remove(true);
            }
        }
    }

    private DownloadTask task;
    CloudDocumentBeanData downloadFile;

    /**
     * Stores isPublic in tag so later retries use the same kind of URL. It then resets the row to
     * zero progress and starts downloading at once. getFileType must be non-null because it is
     * lower-cased for the icon lookup.
     */
    public void setOneData(CloudDocumentBeanData fileEntity, int isPublic) {
        tag = isPublic;
        downloadFile = fileEntity;
        int image = new CloudDocumentPresenter((BaseActivity) context)
                .getDocumentTypeImage(downloadFile.getFileType().toLowerCase());
        ivIcon.setBackground(getResources().getDrawable(image));
        llContent.setVisibility(VISIBLE);
        llDownloadError.setVisibility(GONE);
        progressBar.setProgress(0);
        tvName.setText(fileEntity.getName());
        tvDes.setText("准备下载");
        tvSize.setText(String.format("0K/%s", StringUtil.setSize(fileEntity.getFileSize())));
        ivDelete.setVisibility(VISIBLE);
        downLoad(isPublic);
    }

    /**
     * 0 selects getUrl; any other value selects getPrivateUrl.
     */
    private void downLoad(int isPublic) {
        if (isPublic == 0) {
            downLoadFile(downloadFile.getUrl());
        } else {
            downLoadFile(downloadFile.getPrivateUrl());
        }
    }

    /**
     * Asks the presenter to turn getUrl into a download address. Only the downLoadUrl callback
     * acts, passing that address to downLoadFile; every other callback is empty.
     */
    private void requestNet() {
        new CloudDocumentPresenter((BaseActivity) context, new CloudDocumentView() {
            @Override
            public void cloudHomeData(CloudDocumentHomeData data) {

            }

            @Override
            public void cloudListData(List<CloudDocumentBeanData> dataList) {

            }

            @Override
            public void upToken(String uploadToken, FileEntity file, int id) {

            }

            @Override
            public void fileRecord(List<StaffData> data) {

            }

            @Override
            public void fileUpload(String url, String fileId) {

            }

            @Override
            public void deleteSuccess() {
            }

            @Override
            public void isExist(boolean isExist) {

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void availableSize(Integer availableSize) {

            }

            @Override
            public void listData(List<ApprovalDetailData> dataList) {

            }

            @Override
            public void downLoadUrl(String downLoadUrl, int id, String fileId) {
                downLoadFile(downLoadUrl);
            }

            @Override
            public void downLoadUrls(List<CloudDocumentBeanData> fileNameList) {

            }
        }).downLoadUrl(downloadFile.getUrl(), 1, "");
    }

    /**
     * Returns without creating a task when external storage is not mounted, leaving task and
     * downloadState as they were.
     */
    private void downLoadFile(String downLoadUrl) {
        if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return;
        }
        String fileName = downloadFile.getName();
        // The type is appended only when the name lacks it, and the check is case-sensitive:
        // "report" with type "pdf" becomes "report.pdf", while "report.PDF" becomes
        // "report.PDF.pdf".
        if (!fileName.endsWith("." + downloadFile.getFileType())) {
            fileName = fileName + "." + downloadFile.getFileType();
        }
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/galvitia/engine/download";
            Logger.e(path);
            GetRequest request = OkGo.get(downLoadUrl);

            // The current time is appended to the tag, so each call registers a separate task even
            // for a URL already downloaded. save() stores the task before the listener is
            // registered and the task started.
            task = OkDownload.request(downLoadUrl + System.currentTimeMillis(), request)
                    .folder(path)
                    .fileName(fileName)
                    .save()
                    .register(new LogDownloadListener());
            task.start();

        }
    }

    /**
     * Whole percent from 0 to 100, written by the listener and read by the Handler for the bar and
     * the size estimate.
     */
    private int progressSize;

    /**
     * Registered under its simple class name, which the finish branch uses to unregister it.
     */
    private class LogDownloadListener extends DownloadListener {
        public LogDownloadListener() {
            super(LogDownloadListener.class.getSimpleName());
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // For 3,000 of 12,000 bytes this gives 25. Status is copied first so the Handler's
            // text matches the same callback.
            downloadState = progress.status;
            progressSize = (int) (progress.currentSize / (float) progress.totalSize * 100);
            handler.sendEmptyMessage(DOWNLOAD);
        }

        @Override
        public void onError(Progress progress) {
            Logger.e(progress.exception.getMessage());
            // Only posts a message; downloadState becomes ERROR when the Handler runs.
            handler.sendEmptyMessage(DOWNLOAD_ERROR);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The Handler does the finishing work, including unregistering this listener.
            handler.sendEmptyMessage(DOWNLOAD_FINISH);
            Logger.e("下载" + task.progress.filePath);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
