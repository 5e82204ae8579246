/*
 * Row holder that adds null-tolerant helpers on top of BaseViewHolder's lookup by view id, some
 * taking several ids at once. It also keeps the row's root view for getView(). Each helper looks
 * the view up, skips it if absent, and applies one setting.
 */
package com.galvitia.common.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvitia.common.base.BaseBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuickHolder<T extends BaseBean> extends BaseViewHolder {

    private View view;

    private int type;

    public QuickHolder(View view) {
        super(view);
        this.view = view;
    }

    /**
     * Passing false hides with GONE, which frees the space; setInVisibility uses INVISIBLE, which
     * keeps it.
     */
    public QuickHolder setVisibility(boolean isvis, int... id) {
        setVisibility(isvis ? View.VISIBLE : View.GONE, id);
        return this;
    }

    public void setInVisibility(boolean isvis, int... id) {
        setVisibility(isvis ? View.VISIBLE : View.INVISIBLE, id);
    }

    public void setVisibility(int visibility, int... id) {
        // A null or empty id array does nothing, and ids with no view in the row are skipped.
        if (id != null && id.length > 0) {
            for (int ids : id) {
                View idV = getView(ids);
                if (idV != null)
                    idV.setVisibility(visibility);
            }
        }
    }

    public View getView() {
        return view;
    }

    public QuickHolder setLeftImage(int ids, Drawable drawable) {
        if (drawable == null) {
            return this;
        }
        // Any failure, such as an id that is not a TextView, is caught and the holder is returned
        // unchanged.
        try {
            TextView textView = getView(ids);
            // The drawable is drawn at 25 by 25 pixels, with 10 pixels of padding before the text.
            drawable.setBounds(0, 0, 25, 25);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } catch (Exception e) {
        }
        return this;
    }

    public void setSelected(boolean isSelected, int... id) {
        if (id != null && id.length > 0) {
            for (int ids : id) {
                View idV = getView(ids);
                if (idV != null)
                    idV.setSelected(isSelected);
            }
        }
    }

    public void setOnCheckedChangeListener(int id, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox box = getView(id);
        if (box != null) {
            box.setOnCheckedChangeListener(listener);
        }
    }

    public void setChecked(int id, boolean isChecked) {
        CheckBox box = getView(id);
        if(box != null){
            box.setChecked(isChecked);
        }
    }

    public void setBackgroundRes(int id,int resId){
        View view=getView(id);
        if (view!=null){
            view.setBackgroundResource(resId);
        }
    }

}
