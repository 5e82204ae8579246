/*
 * Uploads local files, and loads or deletes server-side files, for a FileView. Single and multiple
 * uploads check file sizes on the device against a 50 MB limit (50 * 1024 * 1024 = 52,428,800
 * bytes). When the limit is exceeded they show a toast and send nothing; otherwise they wrap the
 * files as multipart parts and post them through apiService. Each request calls showLoading before
 * it is sent, hides the loading state in its error handler and on completion, and forwards data to
 * the view only when checkResult passes.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.util.FileUtil;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.view.FileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePresenter extends BasePresenter<FileView> {

    public FilePresenter(BaseActivity activity, FileView mView) {
        super(activity, mView);
    }

    public FilePresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * A file of exactly 52,428,800 bytes passes because the check is strictly greater than. A
     * larger file stops here before showLoading, so there is no loading state to hide.
     */
    public void uploadOneFile(String filepaht){
        final File file = new File(filepaht);
        if (FileUtil.getFileSizeForLength(file) > 50 * 1024 * 1024){
            activity.toastShow("文件大小大于50M，无法上传");
            return;
        }
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = null;
        // The part is declared as generic binary, so any file type can go through this single-file
        // upload.
        requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        showLoading();
        apiService.uploadOneFile(body)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        // The error message is toasted directly here rather than passed to
                        // httpError.
                        activity.toastError(errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(StringData stringDataBaseDataBean) {
                        if (checkResult(stringDataBaseDataBean)){
                            // The name comes from the local File, not from the server reply, and
                            // is passed to the view together with the returned data.
                            mView.fileUpload(file.getName(), stringDataBaseDataBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                });
    }

    /**
     * Every file is validated before any part is built. A single file over 50 MB aborts the whole
     * batch, with that file's name in the toast, and the sum of all sizes must also stay within 50
     * MB. Example: three 20 MB files each pass the per-file check, but their 60 MB total fails the
     * second check and nothing is sent.
     */
    public void uploadMoreFile(List<FileEntity> files){
        List<File> fileList = new ArrayList<>();
        List<MultipartBody.Part> filesparts = new ArrayList<>();
        long totalSize = 0;
        for (FileEntity fileEntity : files){
            final File file = new File(fileEntity.getEnclosureUrl());
            long fileSizeForLength = FileUtil.getFileSizeForLength(file);
            if (fileSizeForLength > 50 * 1024 * 1024){
                activity.toastShow("“" + fileEntity.getFileName() + "“文件大小大于50M，无法上传");
                return;
            }
            // totalSize is a long, so adding up several large file sizes does not overflow.
            totalSize += fileSizeForLength;
            fileList.add(file);
        }
        if (totalSize > 50 * 1024 * 1024){
            activity.toastShow("所有文件总大小大于50M，无法上传");
            return;
        }
        for (int i = 0; i < fileList.size(); i++) {
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody bodyfile =
                    RequestBody.create(MediaType.parse("image/*"), fileList.get(i));
            // MultipartBody.Part  和后端约定好Key，这里的partName是用files
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("files", fileList.get(i).getName(), bodyfile);
            filesparts.add(body);
        }
        // An empty input list passes both size checks and sends a request with no parts.
        showLoading();
        apiService.uploadMoreFile(filesparts)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<FileData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<FileData> fileDataBaseArrayBean) {
                        if (checkResult(fileDataBaseArrayBean)){
                            mView.fileUploadMore(fileDataBaseArrayBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes one stored file by id. On success the view is notified first, then a success toast
     * is shown.
     */
    public void removeFile(String fileid){
        showLoading();
        apiService.deleteOneFile(fileid)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)){
                            mView.deleteSuccess();
                            activity.toastSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * The type is upper-cased before sending, so callers may pass any case. A null type throws at
     * toUpperCase, after showLoading has already run.
     */
    public void getDetailFiles(String typeid, String type){
        showLoading();
        apiService.getDetailFiles(typeid, type.toUpperCase())
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<FileEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<FileEntity> fileEntityBaseArrayBean) {
                        if (checkResult(fileEntityBaseArrayBean)){
                            mView.getFile(fileEntityBaseArrayBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }
}
