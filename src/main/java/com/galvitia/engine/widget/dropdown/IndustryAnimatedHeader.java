package com.galvitia.engine.widget.dropdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.engine.R;
import com.galvitia.engine.model.data.engineInfo.IndustryData;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * Header of the industry dropdown: the given row (holding tv_industry and an arrow image) opens
 * the menu when tapped, shows the chosen industry's name, and turns its arrow up while the menu is
 * open and back down when it closes.
 */
public class IndustryAnimatedHeader implements DropdownHeader<IndustryData> {

    private static final int ARROW_DURATION = 200;

    private final ViewGroup headerView;
    private final TextView tvTitle;
    private final ImageView ivArrow;

    public IndustryAnimatedHeader(ViewGroup headerView) {
        this.headerView = headerView;
        this.tvTitle = headerView.findViewById(R.id.tv_industry);
        this.ivArrow = findArrow(headerView);
    }

    /**
     * The first ImageView inside the row is taken as its arrow; a row without one just shows no
     * animation.
     */
    static ImageView findArrow(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup) {
                ImageView found = findArrow((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void turnArrow(ImageView arrow, boolean isExpand) {
        if (arrow != null) {
            arrow.animate().rotation(isExpand ? 180f : 0f).setDuration(ARROW_DURATION).start();
        }
    }

    @Override
    public void onChoose(IndustryData data) {
        if (tvTitle != null && data != null) {
            tvTitle.setText(data.getName());
        }
    }

    @Override
    public void onChange(boolean isExpand) {
        turnArrow(ivArrow, isExpand);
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
