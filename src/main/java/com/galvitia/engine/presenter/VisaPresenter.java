/*
 * Fetches visa lists, details and equipment from apiService and hands them to VisaView, and sends
 * new, edited or appended visas with their attachment files. Lists always reach the view, empty on
 * failure, while a detail reaches it only on success. Adding goes through apiService with a
 * multipart body built here, and editing and appending go through OkGoProxy. All three writes
 * share toFiles to turn attachments into files and changed to finish on success.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.BeanUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.visa.VisaData;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.data.visa.VisaEquipmentData;
import com.galvitia.engine.model.data.visa.VisaZhuijiaData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProductFacilityEntity;
import com.galvitia.engine.view.VisaView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter of contract visas (签证): list, detail, equipment, and adding, editing or appending
 * documents with attachments. Every change is announced with "更新签证信息".
 */
public class VisaPresenter extends BasePresenter<VisaView> {

    public VisaPresenter(BaseActivity activity, VisaView view) {
        super(activity, view);
    }

    public VisaPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 签证列表（20 条一页）：the view always gets a list, empty on failure.
     */
    public void listVisa(String projectId, String content, int page) {
        // Page size is fixed at 20, and page is passed as given. No loading indicator is shown for
        // lists.
        apiService.listVisa(projectId, content, page, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<VisaData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<VisaData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<VisaData> result) {
                        // Three checks guard the records. If any fails, the view gets a new empty
                        // list, so listVisa is never handed null.
                        if (checkResult(result) && result.getData() != null && result.getData().getRecords() != null) {
                            mView.listVisa(result.getData().getRecords());
                        } else {
                            mView.listVisa(new ArrayList<VisaDetailData>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.listVisa(new ArrayList<VisaDetailData>());
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 签证详情
     */
    public void visaDetail(String id) {
        showLoading();
        apiService.visaDetail(id)
                .compose(RxSchedulerHelper.<BaseDataBean<VisaDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<VisaDetailData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<VisaDetailData> result) {
                        // On failure the view is not called at all. The indicator is still hidden
                        // on completion.
                        if (checkResult(result) && result.getData() != null) {
                            mView.visaDetail(result.getData());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * 签证设备列表（20 条一页），filtered by equipment name.
     */
    public void listVisaEquipment(String serviceId, String content, int page) {
        // The argument order differs from this method's parameters: content goes first, then
        // serviceId.
        apiService.listVisaEquipment(content, serviceId, page, 20)
                .compose(RxSchedulerHelper.<BaseDataBean<VisaEquipmentData>>io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<VisaEquipmentData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<VisaEquipmentData> result) {
                        // As in listVisa, a failed check or missing records gives the view an
                        // empty list instead of null.
                        if (checkResult(result) && result.getData() != null && result.getData().getRecords() != null) {
                            mView.visaDetailEquipment(result.getData().getRecords());
                        } else {
                            mView.visaDetailEquipment(new ArrayList<ProductFacilityEntity>());
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                        mView.visaDetailEquipment(new ArrayList<ProductFacilityEntity>());
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 新建签证：the visa's fields as form fields plus the attachments under "files".
     */
    public void addVisaList(VisaDetailData detail, List<FileEntity> fileList) {
        showLoading();
        // Setting FORM type makes the body multipart/form-data, which carries both the text fields
        // and the files.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // BeanUtil.toHashMap turns the visa into name-value pairs. Entries with null values are
        // skipped, so unset fields are left out of the body.
        for (Map.Entry<String, String> entry : BeanUtil.toHashMap(detail).entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // Every file goes under the same part name "files", each with its own file name. Two
        // attachments therefore give two parts, both named files.
        for (File file : toFiles(fileList)) {
            builder.addFormDataPart("files", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        apiService.addVisa(builder.build())
                .compose(RxSchedulerHelper.<BaseResult>io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnNext(BaseResult result) {
                        // The indicator is hidden before the check, so it also goes away when the
                        // server refuses the visa.
                        hideLoading();
                        if (checkResult(result)) {
                            changed();
                        }
                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }

    /**
     * 编辑签证：PUT of the visa with its new attachments.
     */
    public void editVisaList(VisaDetailData detail, List<FileEntity> fileList) {
        showLoading();
        // Unlike addVisaList, OkGoProxy builds the body from detail and the files itself. Failures
        // arrive through netError as a message to toast.
        OkGoProxy.uploadFilePut("http://api.example/engine/contractvisas", detail, toFiles(fileList), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    changed();
                }
            }

            @Override
            public void netError(String msg) {
                // A network failure keeps the screen open, with the entered visa still in place.
                hideLoading();
                activity.toastError(msg);
            }
        });
    }

    /**
     * 追加签证附件：new attachments for the visa named by serviceId.
     */
    public void zhuijiaVisaList(VisaZhuijiaData param, List<FileEntity> fileList) {
        showLoading();
        // param carries the visa the files are appended to. A successful append finishes the same
        // way as add and edit, through changed.
        OkGoProxy.uploadFile("http://api.example/engine/contractvisas/append", param, toFiles(fileList), new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    changed();
                }
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                activity.toastError(msg);
            }
        });
    }

    /**
     * Each attachment's enclosure URL is its local file path.
     */
    private List<File> toFiles(List<FileEntity> fileList) {
        // A null list gives an empty one, so a write without attachments sends no file parts.
        List<File> files = new ArrayList<>();
        if (fileList != null) {
            for (FileEntity entity : fileList) {
                // Each entity needs a non-null enclosure URL, because new File throws on a null
                // path.
                files.add(new File(entity.getEnclosureUrl()));
            }
        }
        return files;
    }

    /**
     * Runs the toast, then the event, then finish, so the event is posted while this screen is
     * still open.
     */
    private void changed() {
        activity.toastSuccess();
        EventBus.getDefault().post("更新签证信息");
        activity.finish();
    }
}
