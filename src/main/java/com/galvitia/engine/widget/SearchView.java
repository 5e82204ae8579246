package com.galvitia.engine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitia.engine.R;

/**
 * Search bar of the list screens: an input whose keyboard search key (or Enter) hands the trimmed
 * text to OnSearchClickListener, and a clear button that empties the input and searches for "" so
 * the full list comes back. With onClickListener set the bar is not editable and a tap goes to
 * that listener instead (for screens that open a separate search page).
 */
public class SearchView extends LinearLayout {

    Context context;
    EditText etSearch;
    ImageView ivClear;

    OnSearchClickListener searchListener;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_search, this);
        etSearch = view.findViewById(R.id.et_search);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setVisibility(GONE);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 && etSearch.isEnabled() ? VISIBLE : GONE);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                search();
            }
        });
    }

    private void search() {
        hideKeyboard();
        if (searchListener != null) {
            searchListener.onSearch(etSearch.getText().toString().trim());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    public SearchView setHint(String hint) {
        etSearch.setHint(hint);
        return this;
    }

    public SearchView onSearchListener(OnSearchClickListener listener) {
        this.searchListener = listener;
        return this;
    }

    /**
     * Turns the bar into a button: the input can no longer be focused or typed into, and taps on
     * the bar or the input go to listener.
     */
    public SearchView onClickListener(View.OnClickListener listener) {
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.setCursorVisible(false);
        etSearch.setOnClickListener(listener);
        setOnClickListener(listener);
        return this;
    }

    public interface OnSearchClickListener {
        void onSearch(String text);
    }
}
