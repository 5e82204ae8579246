/*
 * Adds to BaseView numbered recordDetail callbacks, each typed by its argument.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseResult;
import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.CommentBean;
import com.galvitia.engine.model.bean.CustomizedtBean;
import com.galvitia.engine.model.bean.DeilBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.USEBean;

import java.util.List;

public interface CustMizedView extends BaseView {

    void recordDetail(CustomizedtBean data);

    /**
     * recordDetail2 takes a Ticketing object, recordDetail3 a DeilBean, and both recordDetail6 and
     * recordDetail4 a USEBean.
     */
    void recordDetail2(Ticketing data);

    void recordDetail3(DeilBean data);
    void recordDetail6(USEBean data);

    void recordDetail4(USEBean data);


    /**
     * recordDetail7 takes CommentBean items and recordDetail5 a raw BaseResult, while
     * recordDetail8 and recordDetail9 take a list of the nested DeilBean.Vo type or a single one.
     */
    void recordDetail7(List<CommentBean> data);

    void recordDetail5(BaseResult data);



    void recordDetail8(List<DeilBean.Vo> data);


    void recordDetail9(DeilBean.Vo data);
}
