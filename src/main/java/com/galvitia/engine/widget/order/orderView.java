/*
 * Shows one order item in an inflated layout: a commodity name and an icon loaded through Glide
 * from a DeilBean.Vo. Every constructor runs init, which looks up the views. setPurchaseData uses
 * those views, so it works only after construction.
 */
package com.galvitia.engine.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.model.bean.DeilBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class orderView extends LinearLayout {
    TextView num;
    TextView name;
    ImageView ivIcon;
    Context context;
    DeilBean.Vo detailData;
    int detailCount;

    View.OnClickListener listener;

    public void setViewListener(BaseActivity baseActivity) {
    }

    public orderView(Context context) {
        super(context);
        init(context);
    }

    public orderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public orderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // When inflate is given a non-null root, it attaches the layout to that root and returns
        // the root, so view is this row and findViewById searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ivIcon = view.findViewById(R.id.iv_icon);
        name = view.findViewById(R.id.tv_goods_name);
        num = view.findViewById(R.id.tv_goods_num);
    }


    /**
     * The result argument is not read here; only data drives what is shown.
     */
    public void setPurchaseData(DeilBean.Vo data, String result) {
        this.detailData = data;
        name.setText(StringUtil.textString(detailData.getCommodityName()));
        // Glide shows the fallback drawable when the model is null and the error drawable when a
        // load fails, so a missing URL and a broken URL both end on mk_default.
        RequestOptions mOptions = new RequestOptions()
                .fallback(R.mipmap.mk_default)
                .error(R.mipmap.mk_default);
        String imgUrl = detailData.getUrl();
        // Glide.with(context) ties the request to that context's lifecycle. The image is loaded
        // asynchronously into ivIcon.
        Glide.with(context).load(imgUrl)
                .apply(mOptions)
                .into(ivIcon);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
