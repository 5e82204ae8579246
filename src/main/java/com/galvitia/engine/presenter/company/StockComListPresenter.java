/*
 * Loads stock items for the logged-in user's company and groups them by depot. productsAppDepot
 * routes the result to one of two view callbacks depending on depotType. getDepotStock is a helper
 * that turns a flat item list into one DepotStockEntity per depot id and touches no presenter
 * state.
 */
package com.galvitia.engine.presenter.company;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.model.BaseArrayBean;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.helper.rxjava.BaseObserver;
import com.galvitia.engine.helper.rxjava.RxSchedulerHelper;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.DepotStockEntity;
import com.galvitia.engine.view.StockComView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 公司仓库物品
 */
public class StockComListPresenter extends BasePresenter<StockComView> {

    public StockComListPresenter(BaseActivity activity, StockComView baseView) {
        super(activity, baseView);
    }

    //查询公司仓库物品 depotType 0 全部，其他 公司仓库
    public void productsAppDepot(String content, final int depotType) {
        // The company id is read from the stored login info at call time, so a login must exist
        // before this is called.
        String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
        apiService.productsAppDepot(companyId, content, depotType)
                .compose(RxSchedulerHelper.<BaseArrayBean<StockDetailData>>io_main())
                .safeSubscribe(new BaseObserver<BaseArrayBean<StockDetailData>>() {
                    @Override
                    public void doOnError(String e, int code) {
                    }

                    @Override
                    public void doOnNext(BaseArrayBean<StockDetailData> data) {
                        if (checkResult(data)) {
                            // depotType is final so the anonymous observer can read it; 0 sends
                            // the items to listAllStock, and any other value sends them to
                            // listComStock.
                            if (depotType == 0)
                                mView.listAllStock(data.getData());
                            else
                                mView.listComStock(data.getData());
                        }
                    }

                    @Override
                    public void doOnCompleted() {
                    }
                });
    }


    public Map<String, DepotStockEntity> getDepotStock(List<StockDetailData> datas) {
        Map<String, DepotStockEntity> depots = new HashMap<>();
        // Null or empty input returns null rather than an empty map, so callers must check for
        // null.
        if (datas == null || datas.size() == 0)
            return null;
        for (StockDetailData data : datas) {
            // Items that share a depot id are appended to that depot's detail list in input order:
            // items in depots A, B, A give A the first and third items and B the second. The
            // HashMap keeps no order among depots.
            if (depots.containsKey(data.getDepotId())) {
                depots.get(data.getDepotId()).getDetailList().add(data);
            } else {
                DepotStockEntity depot = new DepotStockEntity();
                depot.setId(data.getDepotId());
                depot.setName(data.getDepotName());
                depot.getDetailList().add(data);
                depots.put(data.getDepotId(), depot);
            }
        }
        return depots;
    }

}
