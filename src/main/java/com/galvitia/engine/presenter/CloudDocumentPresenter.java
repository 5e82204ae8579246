/*
 * Connects a cloud-document screen to its backend service, covering uploads, listing, download
 * links, upload tokens, delete, rename, folder creation, restore, move, storage quota and view
 * records. Each network method builds its request from the arguments, calls the matching
 * apiService endpoint, applies RxSchedulerHelper.io_main and subscribes a BaseObserver. When
 * checkResult accepts a response, the result goes one of three ways: to a CloudDocumentView
 * callback, to an EventBus string post followed by finishing the activity, or nowhere. Most
 * methods share the inherited loading indicator, opened with showLoading before the call and
 * closed again from the observer callbacks. getDocumentTypeImage is the only method that makes no
 * network call.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.StringData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentListData;
import com.galvitia.engine.model.data.clouddocument.CloudRestoreData;
import com.galvitia.engine.model.data.staff.StaffManageData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.view.CloudDocumentView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 云文档
 */
public class CloudDocumentPresenter extends BasePresenter<CloudDocumentView> {

    /**
     * Takes the view that receives every mView callback in this class, such as cloudListData,
     * deleteSuccess and upToken.
     */
    public CloudDocumentPresenter(BaseActivity pActivity, CloudDocumentView view) {
        super(pActivity, view);
    }

    public CloudDocumentPresenter(BaseActivity pActivity) {
        super(pActivity);
    }

    /**
     * 上传单个文件
     *
     * @param fujianUrl
     */
    public void uploadOneFile(String fujianUrl) {
        // The local path becomes a File whose getName is the last path segment, so
        // "/sdcard/docs/plan.pdf" is sent and reported as "plan.pdf".
        final File file = new File(fujianUrl);
        // The whole file goes as a generic binary body under the multipart form field "file",
        // whatever its real type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The indicator opened here is closed by doOnError on failure and by doOnCompleted on
        // success, so each outcome has one close path.
        showLoading();
        apiService.uploadOneFile(body)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<StringData>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(StringData baseBean) {
                        if (checkResult(baseBean)) {
                            // The file name is taken from the final local captured above, so the
                            // view gets the original name together with the string data the server
                            // returns for this upload.
                            mView.fileUpload(file.getName(), baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 上传多个文件
     *
     * @param fujianList
     */
    public void uploadMoreFile(List<FileEntity> fujianList) {
        // Paths are first turned into File objects, and a second pass then wraps each one as a
        // multipart part. An empty list reaches the endpoint as an empty part list.
        List<File> files = new ArrayList<>();
        List<MultipartBody.Part> body = new ArrayList<>();
        for (FileEntity entity : fujianList) {
            files.add(new File(entity.getEnclosureUrl()));
        }
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            body.add(MultipartBody.Part.createFormData("files", files.get(i).getName(), requestBody));
        }
        showLoading();
        apiService.uploadMoreFile(body)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<FileData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<FileData> baseBean) {
                        if (checkResult(baseBean)) {
                            // The server's FileData list is handed over whole. Matching its
                            // entries to the uploaded files is left to the view.
                            mView.fileUploadMore(baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Deletes a single document by id. This is the only delete path here that also shows the
     * activity's success toast.
     */
    public void removeFile(String id) {
        showLoading();
        apiService.deleteOneFile(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        if (checkResult(baseBean)) {
                            mView.deleteSuccess();
                            // The toast fires after the view callback, so it appears after the
                            // view has handled deleteSuccess.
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
     * Loads the home listing with no loading indicator. Failures go unreported, because doOnError
     * is empty.
     */
    public void clouddocumentsHome(Boolean removeFlag, String sharedId, String parentId, int page) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // removeFlag, sharedId and parentId are passed straight through, with a fixed page size of
        // 20 beside the caller's page number.
        apiService.clouddocumentsHome(removeFlag, sharedId, parentId, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CloudDocumentHomeData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CloudDocumentHomeData> baseBean) {
                        // The view is called only when checkResult accepts the response and it
                        // carries data, so an empty response leaves the screen as it was.
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            mView.cloudHomeData(baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    public void clouddocumentsbyParentId(Boolean removeFlag, String sharedId, String parentId, int page, Boolean folderFlag, Boolean isAdd) {
        // The indicator is shown only when isAdd is true, which lets refreshes run without it.
        // isAdd must not be null, since it is unboxed here.
        if (isAdd){
            showLoading();
        }
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        // Besides the home call's filters, folderFlag is forwarded and the same page size of 20 is
        // used.
        apiService.clouddocumentsbyParentId(removeFlag, sharedId, parentId, page, 20, folderFlag)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<CloudDocumentListData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        // The error is passed to httpError, which handles it for this call.
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<CloudDocumentListData> baseBean) {
                        hideLoading();
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            // Only the records list of the page is forwarded. Any other fields of
                            // CloudDocumentListData are dropped here.
                            mView.cloudListData(baseBean.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Only ossKey is sent. type and name are not sent and come back unchanged in the view
     * callback, so the caller can tell which file and action the URL belongs to.
     */
    public void downLoadUrl(String ossKey, int type, String name) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.downLoadUrl(ossKey)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<String>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<String> baseBean) {
                        hideLoading();
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            // The string data is the resolved download URL, passed on with the
                            // caller's type and name.
                            mView.downLoadUrl(baseBean.getData(), type, name);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Resolves several storage keys in one request. The view gets one CloudDocumentBeanData per
     * entry the server returns.
     */
    public void downLoadUrls(List<String> ossKeys) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.downLoadUrls(ossKeys)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CloudDocumentBeanData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CloudDocumentBeanData> baseBean) {
                        hideLoading();
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            mView.downLoadUrls(baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches an upload token. The view's third argument is a status flag: 1 with the token on
     * success, or 0 with a fixed failure message.
     */
    public void upToken() {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.upToken()
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<String>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                        // The indicator is closed on error here as well, so a failed token request
                        // does not leave it open.
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseDataBean<String> baseBean) {
                        hideLoading();
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            mView.upToken(baseBean.getData(), null, 1);
                        } else {
                            // Any response that checkResult rejects, or one without data, takes
                            // this branch. The view always gets exactly one upToken call from
                            // doOnNext.
                            mView.upToken("获取凭证失败", null, 0);
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Registers already uploaded files in the cloud document list. On success nothing is sent to
     * the view: the screen announces success over EventBus and then closes.
     */
    public void cloudUpFile(List<CloudDocumentBeanData> list, String tag) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.cloudUpFile(list)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            // The event is one plain string with tag appended, so a subscriber
                            // must match the same suffix. With tag "A" the posted value is
                            // "云文档上传文件成功A", and a null tag appends "null".
                            EventBus.getDefault().post("云文档上传文件成功" + tag);
                            // The activity finishes only after the post, so subscribers on other
                            // screens hear of the upload before this one closes.
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Removes records from the server by id list. On success the view's deleteSuccess callback
     * runs, and it serves as the shared success signal for several methods here.
     */
    public void deleteFileFromFuwuqi(List<String> ids) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.deleteFileFromFuwuqi(ids)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            mView.deleteSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends a batch storage delete with no indicator. All three callbacks are empty, so the
     * result, success or failure, is never shown.
     */
    public void deleteFileFromQiniu(List<String> ids) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.deleteFileFromQiniu(ids)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Single-id form of the storage delete above, with the same empty callbacks and no indicator.
     */
    public void deleteOneFileFromQiniu(String id) {
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.deleteOneFileFromQiniu(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * Renames a document. deleteSuccess is reused as the success signal, so the view takes the
     * same refresh path as after a delete.
     */
    public void renameFile(String id, String name) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.renameFile(id, name)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            mView.deleteSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Creates a folder from the given bean and reports success through deleteSuccess, the same
     * refresh signal.
     */
    public void creatFolder(CloudDocumentBeanData cloudDocumentBeanData) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.creatFolder(cloudDocumentBeanData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            mView.deleteSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the CloudRestoreData as-is to the restore endpoint, and reports success through
     * deleteSuccess.
     */
    public void fileRestore(CloudRestoreData cloudRestoreData) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.fileRestore(cloudRestoreData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            mView.deleteSuccess();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Takes the same CloudRestoreData shape as restore but calls the move endpoint. Success closes
     * the screen instead of calling the view.
     */
    public void fileMove(CloudRestoreData cloudRestoreData) {
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.fileMove(cloudRestoreData)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            // Unlike the upload event, this string has no suffix, so every
                            // listener for it reacts to any successful move.
                            EventBus.getDefault().post("云文档移动文件成功");
                            activity.finish();
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Quota is looked up by the logged-in user's company id, not the user id.
     */
    public void availableSize() {
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.availableSize(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<Integer>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<Integer> baseBean) {
                        hideLoading();
                        if (checkResult(baseBean)) {
                            // The Integer data goes to the view without a null check, unlike the
                            // list calls, so the view must accept a null size.
                            mView.availableSize(baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 记录文件查看
     *
     * @param id
     */
    public void fileRecord(String id) {
        // Sends the user, company and document ids to log a view of the document. It uses no
        // indicator, and every callback is empty.
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.fileRecord(userId, companyId, id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String msg, int code) {

                    }

                    @Override
                    public void doOnNext(BaseResult baseBean) {

                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 查看文件记录
     *
     * @param id
     */
    public void fileRecordList(String id, String guid, int page) {
        // On success, loading is hidden only in doOnCompleted, not in doOnNext.
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // The request uses only id, guid, the page number and a page size of 20.
        apiService.fileRecordList(id, guid, page, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<StaffManageData>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<StaffManageData> baseBean) {
                        if (checkResult(baseBean) && baseBean.getData() != null) {
                            // Only the records of the StaffManageData page reach the view.
                            mView.fileRecord(baseBean.getData().getRecords());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Asks the server about the document with this guid, and hides the indicator only when the
     * stream completes.
     */
    public void fileIsDelete(String guid) {
        showLoading();
        apiService.isDelete(guid)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<Boolean>>() {
                    @Override
                    public void doOnError(String msg, int code) {
                        httpError(msg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<Boolean> baseBean) {
                        if (checkResult(baseBean)) {
                            // The Boolean data is forwarded unchecked, so the view may receive
                            // null when the response carries no data.
                            mView.isExist(baseBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Maps a file extension to an icon resource with no network call. Matching is exact and
     * case-sensitive: "jpg" gives icon_jpg, but "JPG" falls to the default icon.
     */
    public int getDocumentTypeImage(String type) {
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // extension. An empty string simply takes the default.
        switch (type) {
            case "bmp":
            case "gif":
            case "jpg":
            case "pic":
            case "jpeg":
                return R.mipmap.icon_jpg;
            case "doc":
            case "docx":
                return R.mipmap.icon_word;
            case "dwg":
                return R.mipmap.icon_dwg;
            case "pdf":
                return R.mipmap.icon_pdf;
            // png has its own icon, separate from the group of other image types above.
            case "png":
                return R.mipmap.icon_png;
            case "ppt":
            case "pptx":
                return R.mipmap.icon_ppt;
            case "txt":
                return R.mipmap.icon_txt;
            case "xls":
            case "xlsx":
                return R.mipmap.icon_excel;
            default:
                // Any extension not listed, including spreadsheets saved as csv, gets the generic
                // "more" icon.
                return R.mipmap.icon_cloud_more;
        }
    }
}
