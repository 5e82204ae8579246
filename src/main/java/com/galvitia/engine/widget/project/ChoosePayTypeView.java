/*
 * Shows one row of a type picker, highlighting it when its name matches the chosen type and hiding
 * its divider on the last row. Tapping the row posts its TypeSetData on the default EventBus and
 * finishes TypeSetChooseActivity, so the choice reaches any subscriber for that type.
 * setPurchaseData must run before setData or any tap, because both read detailData.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.common.base.ActivityManager;
import com.galvitia.common.base.BaseActivity;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.manage.project.TypeSetChooseActivity;
import com.galvitia.engine.model.data.project.TypeSetData;

import org.greenrobot.eventbus.EventBus;

public class ChoosePayTypeView extends LinearLayout {

    Context context;

    /**
     * 类型信息
     */
    TypeSetData detailData;

    /**
     * 类型名称
     */
    TextView tvTypeName;

    /**
     * 点击item
     */
    RelativeLayout llItemPaytype;

    /**
     * 下面的分割线
     */
    View viewLine;

    /**
    *选中状态
     */
    TextView state;



    String tag;
    String count;
    int detailCount;


    OnClickListener listener;

    public ChoosePayTypeView(Context context) {
        super(context);
        init(context);
    }

    public ChoosePayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoosePayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_type_choose, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        tvTypeName = view.findViewById(R.id.tv_type_name);
        state = view.findViewById(R.id.tv_type_name_state);
        llItemPaytype = view.findViewById(R.id.rl_type);
        viewLine = view.findViewById(R.id.view_split);

        llItemPaytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count given to setPurchaseData is written onto the posted data object
                // itself, so the subscriber receives it along with the type. A tap before
                // setPurchaseData throws.
                detailData.setCount(count);
                EventBus.getDefault().post(detailData);
                ActivityManager.getInstance().finishActivity(TypeSetChooseActivity.class);
            }
        });
    }

    public void setPurchaseData(TypeSetData detailData, String tag, String count) {
        this.detailData = detailData;
        this.tag = tag;
        this.count = count;
        tvTypeName.setText(detailData.getName());
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }


    public void setViewListener(BaseActivity baseActivity) {
    }

    public void setData(int detailCount,int size,String chooseTypeName) {
        this.detailCount = detailCount;
        // Whether the last row loses its divider depends on the caller's counting. With 1-based
        // positions, the fifth of five rows (5 == 5) has no divider.
        if(detailCount == size) {
            viewLine.setVisibility(GONE);
        }else {
            viewLine.setVisibility(VISIBLE);
        }

        // Matching is by name, so a null chooseTypeName selects nothing, and every row sharing the
        // chosen name is highlighted.
        if (chooseTypeName!=null&&chooseTypeName.equals(detailData.getName())) {
            //传入的已选类型名称等于本项名称，显示选中
            tvTypeName.setTextColor(getResources().getColor(R.color.blue015));
            state.setVisibility(VISIBLE);
        }else {
            tvTypeName.setTextColor(getResources().getColor(R.color.gray5A5));
            state.setVisibility(GONE);
        }
    }



    public interface OnClickListener {
        public void removeView(View view, TypeSetData data);

        public void editView(View view, TypeSetData data);
    }


}
