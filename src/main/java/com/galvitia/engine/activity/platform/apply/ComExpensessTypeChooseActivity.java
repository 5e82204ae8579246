/*
 * Shows a bottom-anchored, dimmed picker that lists expense types, one ChooseExpensessTypeView row
 * per entry, or a no-data view with a retry when the list is empty. initView reads the tag, the
 * current type name and a count from the intent, registers with EventBus and asks the presenter
 * for the types. Rows are built only in listDictionayType. A fixed string event on EventBus sends
 * the same request again, and the registration made in initView is undone in onDestroy.
 */
package com.galvitia.engine.activity.platform.apply;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.expensess.ExpensessDetailData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.presenter.ExpensesPresenter;
import com.galvitia.engine.view.ExpensesView;
import com.galvitia.engine.widget.NoDataView;
import com.galvitia.engine.widget.comExpense.ChooseExpensessTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComExpensessTypeChooseActivity extends BaseNoTopBarActivity<ExpensesPresenter> implements ExpensesView {
    @BindView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @BindView(R.id.tv_pay_typeset)
    TextView tvPayTypeset;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.view_no_data)
    NoDataView viewNoData;
    @BindView(R.id.llTop)
    LinearLayout llTop;

    /**
     * Running 1-based row index. listDictionayType resets it to 0 before each rebuild; otherwise
     * numbering would continue from the previous list.
     */
    int detailCount = 0;

    List<ChooseExpensessTypeView> payViewList = new ArrayList<>();
    ProjectItemData project;
    private String tag;
    private String chooseTypeName;
    private String count;

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        windowColor();
        project = (ProjectItemData) IntentUtil.getInstance().getSerializableExtra(this);
        tag = IntentUtil.getInstance().getString(this);
        chooseTypeName = IntentUtil.getInstance().getString("typeName", this);
        count = IntentUtil.getInstance().getString("count", this);
        mPresenter.listxpensesType();

        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackResult();
            }
        });
    }


    public void windowColor() {
        // Makes the window full width and full height and pins it to the bottom, with the content
        // behind dimmed by half; touching outside the window finishes the activity.
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        this.getWindow().setDimAmount(0.5f);
        this.setFinishOnTouchOutside(true);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_conexpensess_type_choose;
    }

    @Override
    protected ExpensesPresenter createPresenter() {
        return new ExpensesPresenter(this, this);
    }


    /**
     * 初始化明细列表
     */
    private void initDetailView(List<DictionaryData> data) {
        for (int i = 0; i < data.size(); i++) {
            // For example, three entries give rows numbered 1, 2 and 3, and each row is told the
            // total of 3 and the current type name.
            ChooseExpensessTypeView detailView = new ChooseExpensessTypeView(activity);
            detailView.setPurchaseData(data.get(i), tag, count);
            detailView.setData(++detailCount, data.size(), chooseTypeName);
            detailView.setViewListener(activity);
            llContent.addView(detailView);
            payViewList.add(detailView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListEvent(String item) {
        // Only this exact string triggers a reload; any other String posted on the bus is ignored.
        if (item.equals("报销类别更新")) {
            mPresenter.listxpensesType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void listDictionayType(List<DictionaryData> data) {
        // Reset before branching so that both the rebuild and a later refresh start numbering from
        // 1.
        detailCount = 0;
        if (data.size() > 0) {
            viewNoData.setVisibility(View.GONE);
            // Old rows are removed before new ones are added, so a reload replaces the list
            // instead of appending to it.
            llContent.removeAllViews();
            initDetailView(data);
        } else {
            llContent.removeAllViews();
            viewNoData.setVisibility(View.VISIBLE);
            // The retry listener sends the same request as initView.
            viewNoData.setListener(new NoDataView.OnClickListener() {
                @Override
                public void refresh() {
                    mPresenter.listxpensesType();
                }
            });
        }
    }

    /**
     * Required by ExpensesView; this screen does not use expense detail or imprest data, so both
     * callbacks are empty.
     */
    @Override
    public void getExpensessDetail(ExpensessDetailData data) {

    }


    @Override
    public void listNoReturnImprest(List<CommonData> data) {

    }
}
