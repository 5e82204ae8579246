/*
 * Shows one depot as a collapsible card. The header has the depot name and the number of equipment
 * kinds, and the body has one inflated row per StockDetailData. Each row's transfer button opens
 * CompanyStockTransferActivity for that single item. setData collapses the card and rebuilds every
 * row, so the view can be re-bound to another depot. Tapping the header toggles the body, but only
 * when the depot has items.
 */
package com.galvitia.engine.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.R;
import com.galvitia.engine.activity.platform.stock.CompanyStockTransferActivity;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.DepotStockEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComStockAllView extends LinearLayout {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    Context context;
    List<StockDetailData> itemList;

    public ComStockAllView(Context context) {
        super(context);
        init(context);
    }

    public ComStockAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComStockAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_com_stock_all, this);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        ButterKnife.bind(view);
    }

    public void setData(DepotStockEntity itemData) {
        tvName.setText(itemData.getName());
        // A null detail list counts as 0 kinds.
        tvNum.setText("共" + (itemData.getDetailList() == null ? 0 : itemData.getDetailList().size()) + "种设备");

        // The arrow angle, old rows and expansion state are reset first. Without this, re-binding
        // would keep rows from the previous depot and could leave the card open.
        ivNext.setRotation(0);
        llContent.removeAllViews();
        llContent.setVisibility(View.GONE);//开始默认不展开
        itemList = itemData.getDetailList();

        // With no items the card stays collapsed and empty, and onViewClicked then ignores header
        // taps.
        if (itemList == null || itemList.size() == 0)
            return;
        //展开后，子布局填充
        for (final StockDetailData item : itemList) {
            // Inflated with no parent, so layout attributes on the row's root element are not
            // applied; addView supplies default parameters.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_item_com_stock, null, false);
            // This local shadows the header's tvName field inside the loop.
            TextView tvName = linearLayout.findViewById(R.id.tv_name);
            TextView tvNo = linearLayout.findViewById(R.id.tv_no);
            TextView tvStore = linearLayout.findViewById(R.id.tv_store);
            TextView tvBrand = linearLayout.findViewById(R.id.tv_brand);

            //赋值
            tvName.setText(StringUtil.textString(item.getName()));
            tvNo.setText("型号：" + StringUtil.textString(item.getModel()));
            tvStore.setText("库存：" + StringUtil.textString(item.getStock()) + " " + StringUtil.textString(item.getUnit()));
            tvBrand.setText("品牌：" + StringUtil.replaceEmptyLine(item.getBrand()));

            llContent.addView(linearLayout);

            // Here OnClickListener resolves to View.OnClickListener, which this class inherits as
            // a LinearLayout; it is not a project-specific listener.
            linearLayout.findViewById(R.id.tv_transfer).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The one item is wrapped in a list because the transfer screen receives a
                    // Serializable list, followed by the item's depot id.
                    List list = new ArrayList();
                    list.add(item);
                    IntentUtil.getInstance().putSerializable((Serializable) list).putString(item.getDepotId()).goActivity(context, CompanyStockTransferActivity.class);
                }
            });
        }

    }

    /**
     * The arrow points right (0°) when collapsed and is rotated 90° when expanded, mirroring the
     * body's visibility.
     */
    @OnClick(R.id.ll_header)
    public void onViewClicked() {
        if (itemList == null || itemList.size() == 0)
            return;

        if (llContent.getVisibility() == View.VISIBLE) {
            ivNext.setRotation(0);
            llContent.setVisibility(GONE);
        } else {
            ivNext.setRotation(90);
            llContent.setVisibility(VISIBLE);
        }
    }


}
