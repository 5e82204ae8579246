package com.galvitia.engine.widget.dropdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.stock.StoreData;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * Header of the store (depot) dropdown: the given row (holding tv_distance and an arrow image)
 * opens the menu when tapped, shows the chosen store's name, and turns its arrow up while the menu
 * is open and back down when it closes.
 */
public class StoreAnimatedHeader implements DropdownHeader<StoreData> {

    private final ViewGroup headerView;
    private final TextView tvTitle;
    private final ImageView ivArrow;

    public StoreAnimatedHeader(ViewGroup headerView) {
        this.headerView = headerView;
        this.tvTitle = headerView.findViewById(R.id.tv_distance);
        this.ivArrow = IndustryAnimatedHeader.findArrow(headerView);
    }

    @Override
    public void onChoose(StoreData data) {
        if (tvTitle != null && data != null) {
            tvTitle.setText(data.getName());
        }
    }

    @Override
    public void onChange(boolean isExpand) {
        IndustryAnimatedHeader.turnArrow(ivArrow, isExpand);
    }

    @Override
    public void setupShowListener(final OnShowListener onShowListener) {
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowListener.onShow(v);
            }
        });
    }
}
