/*
 * Shows one reserve-fund entry as a row of info text, a checkbox and an amount, with views bound
 * through ButterKnife after inflation. setApplayData and setApplayEditData fill the row from a
 * CommonData record and keep it in cashData, and the edit variant also marks the row chosen.
 * setApprovalData shows an offset record read-only with the checkbox hidden. isChoosed is public
 * and is flipped by taps on the info text, which set the checkbox to match.
 */
package com.galvitia.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.DateUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.entity.CashOffsetEntity;

public class ImprestView extends LinearLayout {

    @BindView(R.id.tv_info)
    TextView tvInfo; // 备用金提交信息
    @BindView(R.id.iv_choose)
    CheckBox ivChoose; // 是否用于抵消
    @BindView(R.id.tv_left_money)
    TextView tvLeftMoney; // 剩余金额

    public CommonData cashData;
    Context context;
    /**
     * Set true by setApplayEditData and toggled by info-text taps; setApplayData unchecks the box
     * but leaves this flag as it was.
     */
    public boolean isChoosed = false;

    public ImprestView(Context context) {
        super(context);
        init(context);
    }

    public ImprestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImprestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_imprest, this);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Since inflate with this as root returns this, binding it fills the @BindView fields
        // above and wires the @OnClick handler.
        ButterKnife.bind(view);

    }

    public void setApplayData(CommonData data){
        cashData = data;

        // The created time is parsed with the first pattern and shown as year/month/day before the
        // balance label.
        tvInfo.setText(String.format("%s提交的备用金余额: ", DateUtil.formatDate(data.getCreatedTime(),"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")));
        tvLeftMoney.setText("¥" + StringUtil.textString(data.getContent().getDixiaoShengyu()));
        ivChoose.setVisibility(VISIBLE);
        ivChoose.setChecked(false);
        tvLeftMoney.setVisibility(VISIBLE);

    }

    public void setApplayEditData(CommonData data){
        cashData = data;

        tvInfo.setText(String.format("%s提交的备用金余额: ", DateUtil.formatDate(data.getCreatedTime(),"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")));
        tvLeftMoney.setText("¥" + StringUtil.textString(data.getContent().getDixiaoShengyu()));
        ivChoose.setChecked(false);
        ivChoose.setVisibility(VISIBLE);
        tvLeftMoney.setVisibility(VISIBLE);

        isChoosed = true;
        ivChoose.setChecked(true);
    }

    public void setApprovalData(CashOffsetEntity data){
        ivChoose.setVisibility(GONE);
        tvLeftMoney.setVisibility(VISIBLE);
        // Shows the record's content followed by the offset amount formatted by strToDoubleStr;
        // the right side gets the remaining amount prefixed with 余.
        tvInfo.setText(StringUtil.textString(data.getContent()) + StringUtil.strToDoubleStr(data.getDixiaoMoney()));
        tvLeftMoney.setText("余" + StringUtil.strToDoubleStr(data.getShengyudixiaoMoney()));
    }

    @OnClick(R.id.tv_info)
    public void onViewClicked() {
        isChoosed = !isChoosed;
        if(isChoosed){
            ivChoose.setChecked(true);
        }else {
            ivChoose.setChecked(false);
        }
    }
}
