/*
 * Displays one dated budget amount, or turns the same row into a form for entering a new one. The
 * four-argument setPurchaseData shows an existing ProjectBudgetExpendData, with the amount
 * read-only or editable depending on tag. The two-argument setPurchaseData instead shows the
 * confirm/cancel area and a date picker, and its confirm button builds a new entry. New entries go
 * to listener.editView. The minus icon, wired by setViewListener, sends the stored entry to
 * listener.removeView. The listener is read only when a click happens, so setListener may be
 * called before or after the other setters.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.toasty.MyToast;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.project.ProjectBudgetExpendData;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

/**
 * 添加预算概况
 */
public class AddProjectExpendsView extends LinearLayout {

    Context context;

    /**
     * 预算概况
     */
    ProjectBudgetExpendData detailData;

    /**
     * 时间
     */
    TextView tvTime;

    /**
     * 费用
     */
    TextView tvMoney;

    LinearLayout llItem;

    /**
     * 费用数值
     */
    EditText etMoney;

    /**
     * 减号
     */
    ImageView ivJian;

    /**
     * 确定/取消按钮区域
     */
    private LinearLayout llButton;

    /**
     * 取消按钮
     */
    private TextView tvCancel;

    /**
     * 确定按钮
     */
    private TextView tvSure;

    /**
     * 1不可修改，2可修改
     */
    String tag,count;
    int detailCount;


    OnClickListener listener;


    public AddProjectExpendsView(Context context) {
        super(context);
        init(context);
    }

    public AddProjectExpendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddProjectExpendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_project_expends, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvTime = view.findViewById(R.id.tv_item_project_expends_time);
        tvMoney = view.findViewById(R.id.tv_item_project_expends_money);
        llItem = view.findViewById(R.id.ll_item_project_expends);
        etMoney = view.findViewById(R.id.et_item_project_expends_money);
        ivJian = view.findViewById(R.id.iv_jian);
        llButton = view.findViewById(R.id.ll_item_project_expends_shure_cancle);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    public void setPurchaseData(ProjectBudgetExpendData detailData, String tag, String count) {
        this.detailData = detailData;
        this.tag = tag;
        this.count = count;
        // A null tag throws here. Only "1" gives the read-only text; any other value, "2"
        // included, shows the editable field.
        if(tag.equals("1")) {
            tvMoney.setVisibility(VISIBLE);
            etMoney.setVisibility(GONE);
        }else {
            tvMoney.setVisibility(GONE);
            etMoney.setVisibility(VISIBLE);
        }
        // Both the text view and the edit field receive the amount, so whichever one is visible
        // shows the same value. Edits typed into etMoney are never written back into detailData.
        tvMoney.setText(detailData.getAmount());
        etMoney.setText(detailData.getAmount());
        tvTime.setText(detailData.getBudgetDate());
    }

    /**
     * This form stores neither tag nor count in the fields. The tag is instead captured by the
     * confirm handler and used as the new entry's project id.
     */
    public void setPurchaseData(String tag, String count) {
        llButton.setVisibility(VISIBLE);
        Drawable drawable =  getResources().getDrawable(R.mipmap.icon_project_detail_gengduo);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, unlike the
        // intrinsic-bounds variant, so the bounds are set from the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTime.setCompoundDrawables(null, null, drawable, null);
        tvMoney.setVisibility(GONE);
        etMoney.setVisibility(VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CalendarPopupWindow(context).builder().setTime(tvTime.getText().toString(),"yyyy-MM-dd").setListener(new CalendarPopupWindow.OnMeritsListener() {
                    @Override
                    public void getTime(String year, String date,String time) {
                        // The picker delivers the day as "MM月dd日", and it is reformatted to
                        // "MM-dd". Prefixed with the year, the text matches the "yyyy-MM-dd"
                        // pattern passed to setTime, so reopening the picker can parse it.
                        tvTime.setText(year+ "-" +  DateUtil.formatDate(date, "MM月dd日", "MM-dd"));
                    }
                }).show();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time is checked before amount. Each failure shows a toast and returns before any
                // entry is built, so the listener only sees entries with both fields non-empty.
                // The amount text is not checked to be numeric.
                String time = tvTime.getText().toString();
                if(TextUtils.isEmpty(time)) {
                    MyToast.normalWithoutIconSquare("请选择时间");
                    return;
                }
                String money = etMoney.getText().toString();
                if(TextUtils.isEmpty(money)) {
                    MyToast.normalWithoutIconSquare("请输入总预算");
                    return;
                }
                ProjectBudgetExpendData data = new ProjectBudgetExpendData();
                // Company id and creator id come from the login info held by the application
                // object at the moment of confirmation.
                data.setCompanyId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                data.setAmount(money);
                data.setBudgetDate(time);
                data.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                data.setProjectId(tag);
                // Without a listener the newly built entry is simply dropped.
                if (listener != null) {
                    listener.editView(AddProjectExpendsView.this,data);
                }
            }
        });
    }

    public void setListener(AddProjectExpendsView.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The removal callback passes detailData, which stays null if only the two-argument
     * setPurchaseData was used on this row.
     */
    public void setViewListener(BaseActivity baseActivity) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(AddProjectExpendsView.this,detailData);
                }
            }
        });
    }

    public void setData(int detailCount) {
        this.detailCount = detailCount;
    }

    /**
     * Returns the entry given to the four-argument setPurchaseData, not values read back from the
     * screen.
     */
    public ProjectBudgetExpendData getPurchase() {
        return detailData;
    }


    /**
     * removeView is fired by the minus icon with the stored entry; editView is fired by the
     * confirm button with a newly built entry.
     */
    public interface OnClickListener {
        public void removeView(View view,ProjectBudgetExpendData data);
        public void editView(View view,ProjectBudgetExpendData data);
    }
}
