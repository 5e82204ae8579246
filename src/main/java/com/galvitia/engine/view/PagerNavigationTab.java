package com.galvitia.engine.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvitia.engine.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 首页底部导航的按钮：SpecialTab is a normal tab (icon over title), SpecialTabRound the raised
 * round centre tab. Both swap icon and title colour with the checked state and show a message
 * count badge (99+ above 99, hidden at 0).
 */
public class PagerNavigationTab {

    private PagerNavigationTab() {
    }

    /**
     * Shared behaviour of the two tab looks; only the layout differs.
     */
    public abstract static class Tab extends BaseTabItem {

        private ImageView mIcon;
        private TextView mTitle;
        private TextView mMessages;

        private Drawable mDefaultDrawable;
        private Drawable mCheckedDrawable;
        private int mDefaultTextColor = 0x56000000;
        private int mCheckedTextColor = 0x56000000;
        private boolean mChecked;

        protected Tab(Context context, int layoutId) {
            super(context);
            LayoutInflater.from(context).inflate(layoutId, this, true);
            mIcon = findViewById(R.id.icon);
            mTitle = findViewById(R.id.title);
            mMessages = findViewById(R.id.messages);
        }

        /**
         * Icons for the unchecked and checked states and the title; shows the unchecked state.
         */
        public void initialize(int drawableRes, int checkedDrawableRes, String title) {
            mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
            mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
            mTitle.setText(title);
            refresh();
        }

        public void setTextDefaultColor(int color) {
            mDefaultTextColor = color;
            refresh();
        }

        public void setTextCheckedColor(int color) {
            mCheckedTextColor = color;
            refresh();
        }

        private void refresh() {
            mIcon.setImageDrawable(mChecked ? mCheckedDrawable : mDefaultDrawable);
            mTitle.setTextColor(mChecked ? mCheckedTextColor : mDefaultTextColor);
        }

        @Override
        public void setChecked(boolean checked) {
            mChecked = checked;
            refresh();
        }

        @Override
        public void setMessageNumber(int number) {
            if (number > 0) {
                mMessages.setVisibility(View.VISIBLE);
                mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
            } else {
                mMessages.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 普通底部按钮
     */
    public static class SpecialTab extends Tab {
        public SpecialTab(Context context) {
            super(context, R.layout.special_tab);
        }
    }

    /**
     * 中间凸起的圆形按钮
     */
    public static class SpecialTabRound extends Tab {
        public SpecialTabRound(Context context) {
            super(context, R.layout.special_tab_round);
        }
    }
}
