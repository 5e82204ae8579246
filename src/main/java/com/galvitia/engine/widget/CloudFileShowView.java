/*
 * Shows one local file being uploaded to Qiniu cloud storage, and lets the user retry or delete
 * it. setOneData fills the row and calls requestNet, whose presenter callback hands an upload
 * token to upload. upload builds the UploadManager once and puts the file under a key that starts
 * with the company id. Progress callbacks feed updateStatus, which throttles the speed and bar
 * updates. The completion handler switches the row to its finished or failed look on the main
 * thread. notSuccess lets a tap retry with a fresh token, and the upKey stored on upFile marks a
 * finished upload for getFileData and for deletion.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.CloudFileTools;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONObject;

public class CloudFileShowView extends LinearLayout {

    /**
     * Kept from the constructor and cast to BaseActivity for every presenter, so this view must be
     * created with a BaseActivity as its context.
     */
    Context context;
    private UploadManager uploadManager;
    /**
     * Returned by the cancellation signal whenever the upload asks whether to stop.
     */
    private boolean cancelUpload;//设置停止上传的标志位

    /**
     * File length and last accepted sample, used by updateStatus to turn percentages into speed;
     * all three are reset before each put.
     */
    private long uploadFileLength;
    private long uploadLastTimePoint;
    private long uploadLastOffset;
    ImageView ivDelete;
    ImageView ivIcon;
    TextView tvName;
    TextView tvDes;
    TextView tvSize;

    LinearLayout rlFileItem;
    ProgressBar progressBar;
    String url;
    /**
     * Object key, fixed the first time upload builds the manager and reused on every retry.
     */
    String uploadFileKey = "";
    /**
     * Set to true only by a failed completion; it gates the tap-to-retry.
     */
    boolean notSuccess = false;
    /**
     * Entity being uploaded; its upKey is filled in on success.
     */
    FileEntity upFile;

    public CloudFileShowView(Context context) {
        super(context);
        init(context);
    }

    public CloudFileShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudFileShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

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
    }

    public void setListener(OnClickListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnClickListener {

        void removeView(View view);
    }

    OnClickListener listener;

    public void setViewListener(BaseActivity activity) {

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored object by the key saved on success, then lets the owner drop
                // the row.
                new CloudDocumentPresenter((BaseActivity) context)
                        .deleteOneFileFromQiniu(upFile.getUpKey());
                if (listener != null) {
                    listener.removeView(CloudFileShowView.this);
                }
            }
        });
        rlFileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps act only after a failure, and then fetch a new token rather than reusing
                // the old one.
                if (notSuccess) {
                    requestNet();
                }
            }
        });
    }

    /**
     * Resets the row and starts the upload at once through requestNet. getFileSize must be
     * non-null because it is unboxed for the size text.
     */
    public void setOneData(FileEntity fileEntity) {
        upFile = fileEntity;
        progressBar.setProgress(0);
        ivIcon.setBackground(getResources().getDrawable(R.mipmap.icon_cloud_up));
        tvName.setText(fileEntity.getEnclosure());
        tvDes.setText("准备上传");
        tvSize.setText(String.format("%s/%s", "0K", StringUtil.setSize(fileEntity.getFileSize().intValue())));
        requestNet();
    }

    /**
     * 获取上传token
     */
    private void requestNet() {
        // Only upToken with id 1 starts the upload, and every other callback is empty. upToken()
        // sends the request, and the answer comes back through that callback.
        new CloudDocumentPresenter((BaseActivity) context, new CloudDocumentView() {
            @Override
            public void cloudHomeData(CloudDocumentHomeData data) {

            }

            @Override
            public void cloudListData(List<CloudDocumentBeanData> dataList) {

            }

            @Override
            public void listData(List<ApprovalDetailData> dataList) {

            }

            @Override
            public void upToken(String uploadToken, FileEntity file, int id) {
                if (id == 1) {
                    upload(uploadToken);
                }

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
            public void downLoadUrl(String downLoadUrl, int id, String fileId) {

            }

            @Override
            public void downLoadUrls(List<CloudDocumentBeanData> fileNameList) {

            }
        }).upToken();

    }

    /**
     * 上传文件到七牛
     *
     * @param uploadToken 上传token
     */
    private void upload(String uploadToken) {
        // An upload is under way again, so a tap starts no second one until it has failed.
        notSuccess = false;
        // The manager, its recorder and the key are built once per view, so a retry uploads to the
        // same key with the same progress records.
        if (uploadManager == null) {
            // For "plan.v2.docx" the last part is "docx", and ".docx" is replaced by the
            // millisecond time T, giving "plan.v2T.docx". A name with no dot is kept unchanged.
            String[] fileNameNew = upFile.getEnclosure().split("\\.");
            String fileName = upFile.getEnclosure();
            if (fileNameNew.length >= 2) {
                fileName = upFile.getEnclosure().replace("." + fileNameNew[fileNameNew.length - 1], System.currentTimeMillis() + "") + "." + fileNameNew[fileNameNew.length - 1];
            }
            // The key is the company id, a slash and that name; the time stamp gives two uploads
            // of the same file different keys.
            uploadFileKey = MyApplication.getApplication().getLoginInfo().getCompanyId() + "/" + fileName;
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/galvitia/engine/carsh";
            FileRecorder fileRecorder = null;
            // If the record directory cannot be used, the recorder stays null.
            try {
                fileRecorder = new FileRecorder(dirPath);
            } catch (Exception e) {
            }

            //设置分片上传时的文件记录
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    // Fallback name used when hashing fails; because it is time-based, it differs
                    // on each call.
                    String fileName = System.currentTimeMillis() + ".progress";
                    try {
                        // The record name depends on the key, the absolute path and the
                        // modification time, so a retry of an unchanged file finds the record of
                        // the earlier attempt.
                        fileName = UrlSafeBase64.encodeToString(CloudFileTools.sha1(key + ":" + file.getAbsolutePath() + ":" +
                                file.lastModified())) + ".progress";
                    } catch (NoSuchAlgorithmException e) {
                        android.util.Log.e("QiniuLab", e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        android.util.Log.e("QiniuLab", e.getMessage());
                    }
                    return fileName;
                }

                @Override
                public String gen(String key, String sourceId) {
                    // Records keyed by a source id are named by plain concatenation.
                    return key + sourceId;
                }
            };

            Configuration config = new Configuration.Builder().
                    recorder(fileRecorder, keyGen).
                    build();
            uploadManager = new UploadManager(config);

        }

        // getEnclosureUrl is read as a local file path.
        File uploadFile = new File(upFile.getEnclosureUrl());
        // No extra params or MIME type, and the CRC check is off; progress goes to updateStatus
        // and cancellation to cancelUpload.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {
                updateStatus(percent);
            }

        }, new UpCancellationSignal() {
            public boolean isCancelled() {
                return cancelUpload;
            }
        });
        // The speed baseline starts here, so the first sample measures from the start of the put.
        uploadLastTimePoint = System.currentTimeMillis();
        uploadFileLength = uploadFile.length();
        uploadLastOffset = 0;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
                tvDes.setText("正在上传");
            }
        });
        Logger.e("上传文件---start");
        uploadManager.put(uploadFile, uploadFileKey, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(final String key, ResponseInfo respInfo, JSONObject jsonData) {
                // Both branches change views through AsyncRun.runInMain because the completion may
                // arrive off the main thread.
                if (respInfo.isOK()) {
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() {
                            notSuccess = false;
                            // Setting the key here makes getFileData return the entity and lets
                            // delete find the object.
                            upFile.setUpKey(key);
                            progressBar.setVisibility(GONE);
                            tvDes.setText(DateUtil.getSystemDate("yyyy/MM/dd HH:mm:ss") + "    " + StringUtil.setSize(upFile.getFileSize().intValue()));
                            tvSize.setText("");
                            ivDelete.setVisibility(VISIBLE);
                            // The icon switches from the upload icon to the one for the MIME type,
                            // which must be non-null.
                            int image = new CloudDocumentPresenter((BaseActivity) context)
                                    .getDocumentTypeImage(upFile.getMimeType().toLowerCase());
                            ivIcon.setBackground(getResources().getDrawable(image));
                        }
                    });

                } else {
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.normalWithoutIconSquare(upFile.getEnclosure() + "上传文件失败!");
                            progressBar.setVisibility(VISIBLE);
                            tvDes.setText("上传失败，点击重新上传");
                            tvSize.setText("");
                            // Enables the tap-to-retry.
                            notSuccess = true;
                        }
                    });
                    Logger.e(respInfo.toString());
                    if (null != jsonData)
                        Logger.e(jsonData.toString());
                    Logger.e("--------------------------------");
                }
            }
        }, options);
    }

    /**
     * percentage is a fraction from 0 to 1, as the times-100 for the bar shows. For a
     * 1,000,000-byte file at 0.25 the offset is 250,000. If the last sample was 150,000 bytes
     * taken 400 ms ago, formatSpeed gets 100,000 bytes over 400 ms.
     */
    private void updateStatus(final double percentage) {
        long now = System.currentTimeMillis();
        long nowOffset = (long) (uploadFileLength * percentage);

        long intervalMs = now - uploadLastTimePoint;
        long diffOffset = nowOffset - uploadLastOffset;

        // A sample 100 ms or less after the last accepted one is dropped without moving the
        // baseline, so the next accepted sample covers the whole gap.
        if (intervalMs <= 100) {
            return;
        }

        String speed = CloudFileTools.formatSpeed(diffOffset, intervalMs);
        uploadLastTimePoint = now;
        uploadLastOffset = nowOffset;
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
                int progressInt = (int) (percentage * 100);
                progressBar.setProgress(progressInt);
                tvSize.setText(speed);
            }
        });
    }

    /**
     * Returns null until an upload has succeeded, so callers can skip rows that have no stored
     * object.
     */
    public FileEntity getFileData() {
        if (StringUtil.isEmpty(upFile.getUpKey())) {
            return null;
        }
        return upFile;
    }
}
