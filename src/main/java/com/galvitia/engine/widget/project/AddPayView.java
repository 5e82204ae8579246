/*
 * Builds one payment entry form with amount, remark, type and date, and turns it into a
 * ProjectExpendData.ItemBean on request. The type is chosen on another screen. Tapping it opens
 * TypeSetChooseActivity with this row's detailCount, and the choice comes back as a TypeSetData
 * event on EventBus that only the row with the matching count accepts. The view subscribes from
 * construction and while attached to a window, and setPurchaseData must supply the project before
 * getPurchase runs.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.TypeSetChooseActivity;
import com.galvitia.engine.model.data.project.ProjectExpendData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.project.TypeSetData;
import com.galvitia.engine.widget.calendar.CalendarPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPayView extends LinearLayout {

    Context context;

    /**
     * Row index. It labels the type request, filters incoming TypeSetData events, and hides the
     * delete control when below 2.
     */
    int detailCount;

    ProjectItemData detailData;

    ClearEditText etPayMoney;
    ClearEditText etPayRemark;
    TextView tvPayType;
    TextView tvPayTime;
    TextView ivJian;

    public AddPayView(Context context) {
        super(context);
        init(context);
    }

    public AddPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Registered as soon as the view is built. EventBus keeps a reference until the view is
        // detached from its window or onDestroy unregisters it; attaching again re-registers it.
        EventBus.getDefault().register(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_pay, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        etPayMoney = view.findViewById(R.id.et_pay_money);
        etPayRemark = view.findViewById(R.id.et_pay_remark);
        tvPayType = view.findViewById(R.id.tv_pay_type);
        tvPayTime = view.findViewById(R.id.tv_pay_time);
        ivJian = view.findViewById(R.id.iv_jian);
        tvPayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CalendarPopupWindow(context)
                        .builder()
                        .setTime(tvPayTime.getText().toString(), "yyyy-MM-dd")
                        .setListener(new CalendarPopupWindow.OnMeritsListener() {
                            @Override
                            public void getTime(String year, String date, String time) {
                                String s = "";
                                // The popup's date part is rewritten from the month-day pattern to
                                // MM-dd and prefixed with the year. That gives the yyyy-MM-dd form
                                // that setTime reads back the next time the popup opens.
                                s = DateUtil.formatDate(date, "MM月dd日", "MM-dd");
                                tvPayTime.setText(year + "-" +s);
                            }
                        }).show();
            }
        });
        tvPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "count" extra is this row's detailCount as a string, the same text
                // onStaffEvent compares against.
                IntentUtil.getInstance()
                        .putString("0")
                        .putString("typeName",tvPayType.getText().toString().trim())
                        .putString("count",""+detailCount)
                        .goActivity(context, TypeSetChooseActivity.class);
            }
        });
    }

    /**
     * Unregisters directly; the isRegistered checks in the attach and detach callbacks keep later
     * calls from registering twice or unregistering an absent subscriber.
     */
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread. Events for other rows are ignored because their count differs, so
     * row 2 takes only events with count "2"; the event's count must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffEvent(TypeSetData event) {
        if (event.getCount().equals("" + detailCount)) {
            tvPayType.setText(event.getName());
            data = event;
        }
    }

    private TypeSetData data;

    /**
     * Returns null when the type or date is empty without any feedback; only an empty amount
     * shakes its field. Only the date is trimmed, and the creator id comes from the logged-in
     * user.
     */
    public ProjectExpendData.ItemBean getPurchase() {

        String money = etPayMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            etPayMoney.setShakeAnimation();
            return null;
        }
        String type = tvPayType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        String time = tvPayTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        ProjectExpendData.ItemBean item = new ProjectExpendData.ItemBean();
        item.setAmount(money);
        item.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
        item.setExpendDate(time.trim());
        item.setItem(type);
        item.setRemark(etPayRemark.getText().toString());
        // Needs the project set through setPurchaseData.
        item.setProjectId(detailData.getId());
        return item;
    }
    public void setPurchaseData(ProjectItemData detailData) {
        this.detailData = detailData;
    }

    public interface OnClickListener {
        void removeView(View view);
    }

    OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Wires the delete control to removeView; the listener is read at tap time, so setListener may
     * come before or after this call.
     */
    public void setViewListener(BaseActivity activity) {
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(AddPayView.this);
                }
            }
        });
    }

    /**
     * Rows numbered 0 or 1 lose the delete control, and a later call with a larger number does not
     * show it again.
     */
    public void setData(int detailCount) {
        this.detailCount = detailCount;
        if (detailCount < 2) {
            ivJian.setVisibility(GONE);
        }
    }

}
