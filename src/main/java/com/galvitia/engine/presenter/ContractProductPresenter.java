/*
 * Loads the products of one contract, filtered by a name argument, and hands the list to the bound
 * view's listContract. It shows no loading indicator. Unlike the contract lists, errors go to
 * httpError, and a failed check or null data leaves the view uncalled.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.entity.PurchaseEntity;
import com.galvitia.engine.view.ContractProductView;

public class ContractProductPresenter extends BasePresenter<ContractProductView> {

    public ContractProductPresenter(BaseActivity activity, ContractProductView view) {
        super(activity, view);
    }

    /**
     * Without a view, mView is not bound here, so listContractProduct needs the two-argument form.
     */
    public ContractProductPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * 获取合同中的商品列表
     */
    public void listContractProduct(String contractId, String name) {
        apiService.listContractProduct(contractId, name)
                .compose(RxSchedulerHelper.io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<PurchaseEntity>>() {
                    @Override
                    public void doOnError(String errorMsg, int code) {
                        // Errors are reported through httpError, and no list is sent to the view.
                        httpError(errorMsg);
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<PurchaseEntity> result) {
                        // A failed check or null data delivers nothing, so the view keeps whatever
                        // it showed before.
                        if (checkResult(result) && result.getData() != null) {
                            mView.listContract(result.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {

                    }
                });
    }
}
