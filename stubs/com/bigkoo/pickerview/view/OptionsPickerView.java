// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView), which no registry
// serves: a single-column list picker on a NumberPicker wheel.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Options picker built by OptionsPickerBuilder. Each item is labelled with its getText() when it
 * has such a method, otherwise with toString(); confirm reports the chosen row.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    /**
     * Called by OptionsPickerBuilder.build().
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int selectOption, boolean isDialog) {
        super(context, title, null, isDialog, null);
        this.listener = listener;
        this.selected = selectOption;
    }

    /** The rows of the single column. */
    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, dp(8), 0, dp(8));
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setMinValue(0);
        if (items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(0);
            wheel.setEnabled(false);
        } else {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = label(items.get(i));
            }
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onConfirm(View clickView) {
        selected = wheel != null ? wheel.getValue() : selected;
        if (listener != null) {
            listener.onOptionsSelect(selected, 0, 0, clickView);
        }
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            Method getText = item.getClass().getMethod("getText");
            Object text = getText.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (ReflectiveOperationException ignored) {
            // no getText(): fall back to toString()
        }
        return item.toString();
    }
}
