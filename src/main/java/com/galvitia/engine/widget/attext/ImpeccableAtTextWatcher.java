package com.galvitia.engine.widget.attext;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.galvitia.engine.model.data.staff.StaffData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * @-mention support for a comment input. Typing "@" calls AtListener.triggerAt (the screen then
 * lets the user pick a person); insertTextForAt turns that "@" into a coloured "@name " mention.
 * A mention is deleted as a whole: one backspace at its end removes all of it. getCallUsers lists
 * the people whose mentions are still in the text.
 */
public class ImpeccableAtTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int color;
    private final AtListener atListener;

    /** Index of the "@" typed last, or -1. */
    private int atPosition = -1;
    /** Mention hit by a single-character delete, removed whole in afterTextChanged. */
    private AtSpan pendingRemove;
    /** Set while this class edits the text itself, so its own edits trigger nothing. */
    private boolean editing = false;

    public ImpeccableAtTextWatcher(EditText editText, int color, AtListener atListener) {
        this.editText = editText;
        this.color = color;
        this.atListener = atListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editing || !(s instanceof Spanned)) {
            return;
        }
        pendingRemove = null;
        if (count == 1 && after == 0) {
            AtSpan[] spans = ((Spanned) s).getSpans(start, start + 1, AtSpan.class);
            for (AtSpan span : spans) {
                int spanStart = ((Spanned) s).getSpanStart(span);
                int spanEnd = ((Spanned) s).getSpanEnd(span);
                if (start >= spanStart && start < spanEnd) {
                    pendingRemove = span;
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing) {
            return;
        }
        // One character more than before, ending in "@": an "@" was typed (an input method may
        // resend the word it was composing together with it).
        int last = start + count - 1;
        if (count - before == 1 && last >= 0 && last < s.length() && s.charAt(last) == '@') {
            atPosition = last;
            if (atListener != null) {
                atListener.triggerAt();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || pendingRemove == null) {
            return;
        }
        AtSpan span = pendingRemove;
        pendingRemove = null;
        int spanStart = s.getSpanStart(span);
        int spanEnd = s.getSpanEnd(span);
        s.removeSpan(span);
        if (spanStart >= 0 && spanEnd > spanStart) {
            // One character of the mention is already gone; the rest goes with it.
            editing = true;
            s.delete(spanStart, spanEnd);
            editing = false;
        }
    }

    /**
     * Replaces the "@" typed last with a coloured "@name " mention of the person with this id. If
     * that "@" is no longer there, the mention is inserted at the cursor instead.
     */
    public void insertTextForAt(String name, String id) {
        Editable text = editText.getText();
        String mention = "@" + (name == null ? "" : name);
        int start;
        editing = true;
        if (atPosition >= 0 && atPosition < text.length() && text.charAt(atPosition) == '@'
                && text.getSpans(atPosition, atPosition + 1, AtSpan.class).length == 0) {
            start = atPosition;
            text.replace(start, start + 1, mention + " ");
        } else {
            start = Math.max(0, editText.getSelectionStart());
            text.insert(start, mention + " ");
        }
        text.setSpan(new AtSpan(color, id, name), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        atPosition = -1;
        editText.setSelection(Math.min(text.length(), start + mention.length() + 1));
    }

    /**
     * People mentioned in the text, in text order, each once.
     */
    public List<StaffData> getCallUsers() {
        final Editable text = editText.getText();
        AtSpan[] spans = text.getSpans(0, text.length(), AtSpan.class);
        Arrays.sort(spans, new Comparator<AtSpan>() {
            @Override
            public int compare(AtSpan a, AtSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        List<StaffData> users = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (AtSpan span : spans) {
            if (span.id == null || ids.contains(span.id)) {
                continue;
            }
            ids.add(span.id);
            StaffData staff = new StaffData();
            staff.setId(span.id);
            staff.setName(span.name);
            users.add(staff);
        }
        return users;
    }

    /**
     * Colour of a mention, also marking which person it names.
     */
    private static class AtSpan extends ForegroundColorSpan {
        final String id;
        final String name;

        AtSpan(int color, String id, String name) {
            super(color);
            this.id = id;
            this.name = name;
        }
    }

    public interface AtListener {
        /** "@" was typed. */
        void triggerAt();
    }
}
