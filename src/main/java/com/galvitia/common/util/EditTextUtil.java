package com.galvitia.common.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * EditText helpers.
 */
public class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * Caps the input at maxLength characters, keeping the field's other input filters.
     */
    public static void setEditTextLengthLimit(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : Arrays.asList(editText.getFilters())) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * The trimmed text, "" for a null field or text.
     */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
