/*
 * A search box built from the single_search_box layout inflated into itself, switching between an
 * idle look and an active look. In the idle look defaultLayout shows the hint while the search
 * icon and button are gone; focus, setSearchTxt or a search action turn on the active look. The
 * keyboard's search action hides the keyboard and passes the text to SearchListener.onSearch. The
 * button returns to idle through resetSearch and calls onCancel, while the clear icon empties the
 * text and calls ClearListener.
 */
package elnolin.rest.phone.tdfwidgetmodule.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elnolin.rest.phone.tdfwidgetmodule.R;

import te.ClearListener;
import te.SearchListener;

public class SingleSearchBox extends LinearLayout {

    /**
     * Set in initViews; used to get the input method service for hiding and showing the keyboard.
     */
    public Context context;

    public View rootView;

    public EditText searchEdit;
    public TextView hintText;
    public ClearListener clearListener;
    public Button searchButton;
    public LinearLayout defaultLayout;
    public ImageView clearIcon;
    public ImageView searchIcon;
    public SearchListener searchBoxListener;

    /**
     * initViews must run first, because every other method uses the views it finds.
     */
    public SingleSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Returns the text as typed, without trimming.
     */
    public String getSearchTxt() {
        return searchEdit.getText().toString();
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Passing this with attach=true makes the inflated layout children of this box, so the
     * findViewById lookups search only its own views.
     */
    public final void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.single_search_box, this, true);
        searchIcon = rootView.findViewById(R.id.searchIcon);
        searchEdit = rootView.findViewById(R.id.searchEdit);
        clearIcon = rootView.findViewById(R.id.clearIcon);
        defaultLayout = rootView.findViewById(R.id.defaultLayout);
        searchButton = rootView.findViewById(R.id.searchButton);
        hintText = rootView.findViewById(R.id.hintText);
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
                if (searchBoxListener != null) {
                    searchBoxListener.onCancel();
                }
            }
        });
        // Returning false lets the EditText's default action handling run as well.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.setVisibility(VISIBLE);
                    searchEdit.clearFocus();
                    hideKeyboard();
                    if (searchBoxListener != null) {
                        searchBoxListener.onSearch(v.getText().toString());
                    }
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only whitespace counts as empty, so "  " keeps the clear icon
                // hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Losing focus does not return to idle; only resetSearch does that.
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchButton.setVisibility(View.VISIBLE);
                    defaultLayout.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing keeps the active look. setText("") fires the watcher above, which hides the
        // clear icon.
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });
    }

    /**
     * Returns to idle without calling any listener; the button's click handler calls onCancel
     * itself.
     */
    public void resetSearch() {
        searchEdit.setText("");
        defaultLayout.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        hideKeyboard();
        searchButton.setVisibility(View.GONE);
        searchEdit.clearFocus();
    }

    /**
     * Reacts only to this box's own visibility changes, not its ancestors'. Becoming visible
     * focuses the field, which also turns on the active look.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == SingleSearchBox.this) {
            if (visibility == View.VISIBLE) {
                searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEdit, 0);
                }
            }
        }
    }

    public void setSearchBoxListener(SearchListener searchBoxListener) {
        this.searchBoxListener = searchBoxListener;
    }

    public void setSearchHint(String hint) {
        hintText.setText(hint);
    }

    /**
     * Null is ignored, but an empty string still switches to the active look.
     */
    public void setSearchTxt(String searchTxt) {
        if (searchTxt != null) {
            searchEdit.setText(searchTxt);
            defaultLayout.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleSearchBoxClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Same as the String overload, but takes a string resource id.
     */
    public void setSearchHint(int stringResurce) {
        hintText.setText(stringResurce);
    }
}
