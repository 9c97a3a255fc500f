// Stand-in for the lapism SearchView library (com.lapism:searchview:4.0.0) search bar, with the short member
// names the project code uses: a navigation icon, a text field and a list of suggestions.
package com.lapism.searchview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends FrameLayout {
    /** Navigation icon click listener. */
    public interface a_2 {
        void a();
    }

    /** Query listener: a(query) on submit (true when handled), b() when the text changes. */
    public interface c_2 {
        boolean a(String query);

        boolean b();
    }

    private final ImageView navigationIcon;
    private final EditText editText;
    private final RecyclerView suggestions;
    private a_2 navigationListener;
    private c_2 queryListener;
    private b_2 adapter;
    private boolean settingText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        navigationIcon = new ImageView(context);
        navigationIcon.setOnClickListener(v -> {
            if (navigationListener != null) {
                navigationListener.a();
            }
        });
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                return submit();
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(s);
                }
                if (!settingText && queryListener != null) {
                    queryListener.b();
                }
            }
        });
        row.addView(navigationIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        suggestions = new RecyclerView(context);
        suggestions.setLayoutManager(new LinearLayoutManager(context));
        suggestions.setVisibility(View.GONE);
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(suggestions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private boolean submit() {
        String query = editText.getText().toString();
        if (queryListener != null && queryListener.a(query)) {
            return true;
        }
        m();
        return false;
    }

    /** Sets the text without submitting it. */
    public void a(CharSequence text) {
        settingText = true;
        try {
            editText.setText(text);
            if (text != null) {
                editText.setSelection(editText.length());
            }
        } finally {
            settingText = false;
        }
    }

    /** Sets the navigation icon. */
    public void a(int drawableRes) {
        navigationIcon.setImageResource(drawableRes);
    }

    public void a(a_2 listener) {
        this.navigationListener = listener;
    }

    public void a(c_2 listener) {
        this.queryListener = listener;
    }

    /** Sets the suggestion adapter. */
    public void a(b_2 adapter) {
        this.adapter = adapter;
        suggestions.setAdapter(adapter);
    }

    /** The current text. */
    public Editable f() {
        return editText.getText();
    }

    /** Shows the suggestions. */
    public void j() {
        if (adapter != null) {
            adapter.filter(editText.getText());
        }
        suggestions.setVisibility(View.VISIBLE);
    }

    /** Hides the keyboard. */
    public void k() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /** Hides the suggestions. */
    public void m() {
        suggestions.setVisibility(View.GONE);
    }

    public boolean isSuggestionsShown() {
        return suggestions.getVisibility() == View.VISIBLE;
    }
}
