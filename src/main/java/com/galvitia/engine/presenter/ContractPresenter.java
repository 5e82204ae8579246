/*
 * Contract screens use these presenter methods to load, create, edit and settle contracts, and
 * they report back through the bound view or the hosting activity. Read calls go through
 * apiService, have their response tested by checkResult, and hand data to the view's listContract
 * or contractDetail. Attachment uploads for add and edit go through OkGoProxy instead and report
 * back through onResult and netError. On success these close the activity. The repayment call
 * posts a string on the default EventBus before closing, so any String subscriber still registered
 * elsewhere receives it. getCurrentPayment is a pure helper with no network use.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.contract.ContractData;
import com.galvitia.engine.model.data.contract.ContractDetailData;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.AddContractReq;
import com.galvitia.engine.model.requst.ContractEditReq;
import com.galvitia.engine.model.requst.MoneyBackReq;
import com.galvitia.engine.view.ContractView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractPresenter extends BasePresenter<ContractView> {

    /**
     * The list and detail methods deliver results through mView, so screens that call them need
     * this form with a view; the upload methods report only through activity.
     */
    public ContractPresenter(BaseActivity activity, ContractView view) {
        super(activity, view);
    }

    public ContractPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 根据项目id获取匹配的合同数据
     *
     * @param projectId
     */
    public void listProjectContracts(String projectId) {
        // Fetches every contract of the project as one array with no paging. The view receives a
        // list on every outcome, whether error, failed check or null data, and never null, so it
        // can always treat the call as finished.
        apiService.listProjectContracts(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<ContractDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // An error reaches the view as an empty list rather than as a message, so
                        // a failed request looks the same as a project with no contracts.
                        mView.listContract(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<ContractDetailData> result) {
                        // A failed check and a missing data field both fall through to the
                        // empty-list branch.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContract(result.getData());
                        } else {
                            mView.listContract(new ArrayList<>());
                        }
                    }

                    // The list calls never call showLoading, so there is nothing to hide when the
                    // stream completes.
                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 获取分页合同数据
     *
     * @param current
     */
    public void listContract(String projectId, String name, int current, int pageSize) {
        // current and pageSize pass straight to the request. Only getRecords() of the page bean
        // reaches the view, so any paging totals in the response are not forwarded.
        apiService.listContracts(projectId, name, current, pageSize)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ContractData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listContract(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ContractData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContract(result.getData().getRecords());
                        } else {
                            mView.listContract(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 获取劳务合同列表
     */
    public void listLaborContracts(String projectId, String name, String type, int current, int pageSize) {
        // Follows the same flow as listContract, with the extra type argument passed through
        // unchanged to the labor contract request.
        apiService.listLaborContracts(projectId, name, type, current, pageSize)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ContractData>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listContract(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ContractData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContract(result.getData().getRecords());
                        } else {
                            mView.listContract(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }

    /**
     * 公司合同列表
     */
    public void listCompanyContracts(String startTime, String endTime, String name, int current) {
        // The company id is read from the application's login info, so this must run after login
        // info is set, or the chained call fails.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        // The page size here is fixed at 20. Like the other list calls, an error or a failed
        // check sends an empty list to the view.
        apiService.listCompanyContracts(companyId, startTime, endTime, name, current, 20)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ContractData>>() {
                    @Override
                    public void doOnNext(BaseDataBean<ContractData> result) {
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContract(result.getData().getRecords());
                        } else {
                            mView.listContract(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }

                    @Override
                    public void doOnError(String errorMsg, int code) {
                        mView.listContract(new ArrayList<>());
                    }
                });
    }

    /**
     * 合同明细
     *
     * @param id
     */
    public void contractsDetail(String id) {
        // hideLoading is called only from doOnCompleted. The error path passes the message to
        // httpError instead.
        showLoading();
        apiService.contractsDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ContractDetailData>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                httpError(errorMsg);
            }

            @Override
            public void doOnNext(BaseDataBean<ContractDetailData> result) {
                // Unlike the list methods, getData() is not null-checked here, so the view gets
                // whatever data a passing response holds. A failed check delivers nothing.
                if (checkResult(result)) {
                    mView.contractDetail(result.getData());
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    /**
     * 合同付款明细
     *
     * @param id
     */
    public void contractsPayedDetail(String id) {
        showLoading();
        // Same flow as contractsDetail against the payment-detail request. It reuses
        // ContractDetailData and the view's contractDetail, so the view cannot tell which of the
        // two requests answered.
        apiService.contractsPayedDetail(id).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseDataBean<ContractDetailData>>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                httpError(errorMsg);
            }

            @Override
            public void doOnNext(BaseDataBean<ContractDetailData> result) {
                if (checkResult(result)) {
                    mView.contractDetail(result.getData());
                }
            }

            @Override
            public void doOnCompleted() {
                hideLoading();
            }
        });
    }

    /**
     * 添加合同
     *
     * @param req
     * @param entities
     */
    public void contractAdd(AddContractReq req, List<FileEntity> entities) {
        // Uploads multipart through OkGoProxy rather than apiService, so results arrive through
        // onResult and netError, and each of them calls hideLoading itself.
        showLoading();
        List<File> files = new ArrayList<>();
        // Each attachment's enclosure URL is used as a local file path. entities must be non-null
        // for the loop. An empty list sends the request with no files.
        for (FileEntity entity : entities) {
            files.add(new File(entity.getEnclosureUrl()));
        }
        OkGoProxy.uploadFile("http://api.example/engine/contracts", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                // Only a passing check shows the toast and closes the screen. On a failed check
                // the indicator is hidden and the screen stays open with the form intact.
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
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
     * 添加劳务合同
     *
     * @param req
     * @param entities
     */
    public void laborContractAdd(AddContractReq req, List<FileEntity> entities) {
        // Identical to contractAdd except for the endpoint path, so changes to the upload flow
        // belong in both.
        showLoading();
        List<File> files = new ArrayList<>();
        for (FileEntity entity : entities) {
            files.add(new File(entity.getEnclosureUrl()));
        }
        OkGoProxy.uploadFile("http://api.example/engine/contracts/addLabour", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess();
                    activity.finish();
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
     * 编辑
     *
     * @param req
     * @param entities
     */
    public void contractUpdate(ContractEditReq req, List<FileEntity> entities) {
        showLoading();
        List<File> files = new ArrayList<>();
        for (FileEntity entity : entities) {
            files.add(new File(entity.getEnclosureUrl()));
        }
        // Uses the PUT upload variant with an edit request. The file list is built the same way as
        // in the add methods, and success calls toastSuccess with 2, as actualPayments does.
        OkGoProxy.uploadFilePut("http://api.example/engine/contracts", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                hideLoading();
                if (checkResult(result)) {
                    activity.toastSuccess(2);
                    activity.finish();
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
     * 添加回款信息
     *
     * @param req
     */
    public void actualPayments(MoneyBackReq req) {
        showLoading();
        // Unlike the uploads, this posts a JSON request through apiService. Loading is hidden in
        // doOnCompleted, and errors go to httpError.
        apiService.actualPayments(req).compose(RxSchedulerHelper.io_main()).safeSubscribe(new BaseObserver<BaseResult>() {
            @Override
            public void doOnError(String errorMsg, int code) {
                httpError(errorMsg);
            }

            @Override
            public void doOnNext(BaseResult result) {
                if (checkResult(result)) {
                    // The post happens before finish(), so String subscribers on the default
                    // EventBus receive it while this activity is still open.
                    EventBus.getDefault().post("更新回款信息");
                    activity.toastSuccess(2);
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
     * 获取当前待回款的记录，没有则取最后一条
     *
     * @param entities
     */
    public PaymentData getCurrentPayment(List<PaymentData> entities) {
        // Returns the first entry, in list order, whose state equals the pending literal. Calling
        // equals on the literal means a null state just fails the match. For states [paid,
        // pending, pending] it returns index 1, and if no entry matches it returns the last one.
        for (PaymentData entity : entities) {
            if ("待回款".equals(entity.getState())) {
                return entity;
            }
        }
        // The fallback needs a non-empty list. With zero entries the index is -1, and get throws
        // IndexOutOfBoundsException.
        return entities.get(entities.size() - 1);
    }

}
