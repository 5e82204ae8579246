/*
 * Handles expense claims: submitting and editing a claim with attachments, loading a claim's
 * details, the expense types and the CommonData list for a project, and the expensessCancel and
 * expensessCuiBan actions. Submit and edit go through OkGoProxy multipart uploads with an
 * OkGoCallback. The other calls go through apiService as RxJava streams with a BaseObserver, and
 * each one calls showLoading before its request. Successful submit, edit, cancel and
 * expensessCuiBan calls show a success toast and finish the current activity. The single-argument
 * constructor passes no view to the base class, so callers using it should stick to methods that
 * report through activity rather than mView.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.common.model.BaseDataBean;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.msg.approval.ExpensesApprovalActivity;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.expensess.ExpensessDetailData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.CuibanReq;
import com.galvitia.engine.model.requst.ExpensessReq;
import com.galvitia.engine.view.ExpensesView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExpensesPresenter extends BasePresenter<ExpensesView> {
    public ExpensesPresenter(BaseActivity activity, ExpensesView mView) {
        super(activity, mView);
    }

    public ExpensesPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Turns each FileEntity into a File built from its enclosure URL, which is used here as a
     * local path. The request and all files are then sent in one multipart call through
     * OkGoProxy.uploadFile. An empty list sends the request with no files, and a null list throws
     * in the loop before anything is sent.
     */
    public void expensesApply(ExpensessReq req, List<FileEntity> list){
        showLoading();
        showLoading();
        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : list){
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        Logger.d(GsonUtil.toJson(req));
        OkGoProxy.uploadFile("http://api.example/engine/expensess/save2", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult baseResult) {
                hideLoading();
                // On a failed result the method stops here, with the loading state already hidden
                // and the screen left open.
                if (!checkResult(baseResult)) return;
                // Asks ActivityManager to finish ExpensesApprovalActivity before this activity
                // finishes itself.
                ActivityManager.getInstance().finishActivity(ExpensesApprovalActivity.class);
                activity.toastSuccess();
                activity.finish();
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                // Network failures are toasted with the raw message here, while the edit flow
                // passes the message through getErrorMes first.
                activity.toastError(msg);
            }
        });
    }

    /**
     * Builds the file list the same way as expensesApply, but sends it with
     * OkGoProxy.uploadFilePut. On success it does not close ExpensesApprovalActivity.
     */
    public void expensesApplyEdit(ExpensessReq req, List<FileEntity> list){
        showLoading();
        showLoading();
        List<File> files = new ArrayList<>();
        for (FileEntity fileEntity : list){
            files.add(new File(fileEntity.getEnclosureUrl()));
        }
        Logger.d(GsonUtil.toJson(req));
        OkGoProxy.uploadFilePut("http://api.example/engine/expensess/update2", req, files, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult baseResult) {
                hideLoading();
                if (!checkResult(baseResult)) return;
                activity.toastSuccess();
                activity.finish();
            }

            @Override
            public void netError(String msg) {
                hideLoading();
                activity.toastError(getErrorMes(msg));
            }
        });
    }

    /**
     * Loads one claim by id and passes its data to mView.getExpensessDetail; the data is forwarded
     * without a null check once checkResult passes.
     */
    public void expensesApplyDetail(String id){
        showLoading();
        apiService.expensesApplyDetail(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseDataBean<ExpensessDetailData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseDataBean<ExpensessDetailData> expensessDetailDataBaseDataBean) {
                        if (checkResult(expensessDetailDataBaseDataBean)){
                            mView.getExpensessDetail(expensessDetailDataBaseDataBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the company's expense types. mView.listDictionayType is called on every outcome: with
     * the returned data when checkResult passes, and with a new empty list on a failed result or
     * an error.
     */
    public void listxpensesType(){
        showLoading();
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.listExpensestType(companyId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<DictionaryData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                        mView.listDictionayType(new ArrayList<>());
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<DictionaryData> dictionaryDataBaseArrayBean) {
                        if (checkResult(dictionaryDataBaseArrayBean)){
                            List<DictionaryData> data = dictionaryDataBaseArrayBean.getData();
                            mView.listDictionayType(data);
                        }else {
                            mView.listDictionayType(new ArrayList<>());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Cancels the claim with the given id. On success it toasts and finishes the activity; its
     * error handler only calls hideLoading.
     */
    public void expensessCancel(String id){
        showLoading();
        apiService.expensessCancel(id)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)){
                            activity.toastSuccess();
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
     * Sends the CuibanReq through apiService.expensessCuiBan; success and error handling match
     * expensessCancel.
     */
    public void expensessCuiBan(CuibanReq req){
        showLoading();
        apiService.expensessCuiBan(req)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        hideLoading();
                    }

                    @Override
                    public void doOnNext(BaseResult baseResult) {
                        if (checkResult(baseResult)){
                            activity.toastSuccess();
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
     * Loads the CommonData list for the given project id and passes it to
     * mView.listNoReturnImprest once checkResult passes.
     */
    public void noreturnImprest(String projectId){
        showLoading();
        String userId = MyApplication.getApplication().getLoginInfo().getId();
        apiService.noreturnImprest(projectId)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<CommonData>>() {
                    @Override
                    public void doOnError(String errorMsg, int errorCode) {
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<CommonData> commonBaseArrayBean) {
                        if (checkResult(commonBaseArrayBean)){
                            mView.listNoReturnImprest(commonBaseArrayBean.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                        hideLoading();
                    }
                });
    }

    /**
     * Returns the index of the first entry whose id equals typeId. Example: typeId "b" against ids
     * ["a","b","b"] gives 1. No match or an empty list gives 0, the same as a match at the first
     * entry. A null typeId throws as soon as the list has an entry, because equals is called on
     * it.
     */
    public int getTypePostion(String typeId, List<DictionaryData> typeList){
        for (int i = 0; i < typeList.size(); i++) {
            DictionaryData dictionaryData = typeList.get(i);
            if (typeId.equals(dictionaryData.getId())){
                return i;
            }
        }
        return 0;
    }

}
