/*
 * A read-only row for one construction progress detail. It shows the item name and its install
 * count, with a delete control. setPurchaseData shows an entity, and getPurchase writes the
 * displayed count back into that same entity, turning an empty count into "0" in both the entity
 * and the view. setListener connects the delete control to a removeView callback that passes this
 * row.
 */
package com.galvitia.engine.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;

public class ProgreeUpDetailView extends LinearLayout {
    //进度上报详情
    Context context;
    TextView tvName;
    TextView etNum;
    TextView ivJian;

    ConstructionProgressDetailEntity detailData;
    OnClickListener listener;

    public interface OnClickListener {
        void removeView(View view);
    }

    public void setData(int detailData) {
    }

    /**
     * Each call replaces the delete control's click handler. The handler checks the listener
     * argument captured at that call, so passing null makes clicks do nothing.
     */
    public void setListener(ProgreeUpDetailView.OnClickListener listener) {
        this.listener = listener;
        ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.removeView(ProgreeUpDetailView.this);
                }
            }
        });
    }

    public ProgreeUpDetailView(Context context) {
        super(context);
        init(context);
    }

    public ProgreeUpDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgreeUpDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_detail2, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tvName = view.findViewById(R.id.tv_name);
        // ivJian is bound to the tv_delete view even though its name suggests an icon.
        ivJian = view.findViewById(R.id.tv_delete);
        etNum = view.findViewById(R.id.et_mumber);

    }

    public void setPurchaseData(ConstructionProgressDetailEntity entity) {
        this.detailData = entity;
        tvName.setText(StringUtil.textString(detailData.getName()));
        String num = StringUtil.textString(entity.getInstallNum());
        // An empty install number is shown as "0" rather than a blank label.
        if (StringUtil.isEmpty(num)) {
            etNum.setText("0");

        } else {
            etNum.setText(num);
        }
    }

    /**
     * This requires setPurchaseData to have run first, because detailData is null until then. A
     * blank field is corrected to "0" on screen as well.
     */
    public ConstructionProgressDetailEntity getPurchase() {
        String num = etNum.getText().toString().trim();
        if (num.equals("")) {
            num = "0";
            etNum.setText("0");
        }
        detailData.setInstallNum(num);
        return detailData;
    }

}
