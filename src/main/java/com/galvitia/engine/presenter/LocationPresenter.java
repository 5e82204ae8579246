/*
 * Uploads one local file, given by path, as a single multipart part under the form key file. It
 * reports the result through the same FileView callback that FilePresenter's single upload uses.
 * There is no size check before sending. The loading state is hidden as soon as a result arrives,
 * as well as on error and on completion.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.view.FileView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LocationPresenter extends BasePresenter<FileView> {

    public LocationPresenter(BaseActivity activity, FileView mView) {
        super(activity, mView);
    }

    public LocationPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * The File is captured for the observer, which passes its local name to mView.fileUpload along
     * with the returned data.
     */
    public void uploadLocation(String filepaht) {
        final File file = new File(filepaht);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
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
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(StringData stringDataBaseDataBean) {
                        hideLoading();
                        if (checkResult(stringDataBaseDataBean)){
                            mView.fileUpload(file.getName(), stringDataBaseDataBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }

                });
    }

}
