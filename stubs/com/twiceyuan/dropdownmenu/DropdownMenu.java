// Stand-in for com.twiceyuan.dropdownmenu.DropdownMenu (DropdownMenu by twiceyuan), which no registry
// serves: a header that, when tapped, drops a content view down under itself in a PopupWindow.
package com.twiceyuan.dropdownmenu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.twiceyuan.dropdownmenu.contract.DropdownContent;
import com.twiceyuan.dropdownmenu.contract.DropdownHeader;
import com.twiceyuan.dropdownmenu.listener.OnChooseListener;
import com.twiceyuan.dropdownmenu.listener.OnShowListener;

/**
 * Dropdown menu built by {@link Builder}: tapping the header opens (or closes) the content under it;
 * choosing an entry closes it, tells the header and then the listener set with
 * {@link #setOnChooseListener}.
 */
public class DropdownMenu<T> {

    private final DropdownHeader<T> header;
    private final DropdownContent<T> content;
    private OnChooseListener<T> onChooseListener;
    private PopupWindow popup;

    private DropdownMenu(DropdownHeader<T> header, DropdownContent<T> content) {
        this.header = header;
        this.content = content;
        header.setupShowListener(new OnShowListener() {
            @Override
            public void onShow(View anchor) {
                toggle(anchor);
            }
        });
    }

    public void setOnChooseListener(OnChooseListener<T> onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    private void toggle(View anchor) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        if (popup == null) {
            View body = content.onCreateDropdownView(new OnChooseListener<T>() {
                @Override
                public void onChoose(T t) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                    header.onChoose(t);
                    if (onChooseListener != null) {
                        onChooseListener.onChoose(t);
                    }
                }
            });
            body.setBackgroundColor(Color.WHITE);
            popup = new PopupWindow(body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    header.onChange(false);
                }
            });
        }
        popup.showAsDropDown(anchor);
        header.onChange(true);
    }

    /**
     * Puts a menu together from its header and content.
     */
    public static class Builder<T> {
        private DropdownHeader<T> header;
        private DropdownContent<T> content;

        @SuppressWarnings("unchecked")
        public Builder<T> header(DropdownHeader<? extends T> header) {
            this.header = (DropdownHeader<T>) header;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> content(DropdownContent<? extends T> content) {
            this.content = (DropdownContent<T>) content;
            return this;
        }

        public DropdownMenu<T> build() {
            if (header == null || content == null) {
                throw new IllegalStateException("a dropdown menu needs a header and a content");
            }
            return new DropdownMenu<>(header, content);
        }
    }
}
