/*
 * Tests SingleSearchBox. Focus swaps its default layout for the search icon and button, the clear
 * icon shows only for non-blank text, and only IME_ACTION_SEARCH reports a search. The button
 * clears the text and cancels. Calls to the SearchListener and to the clear listener are logged in
 * calls, in order.
 */
package elnolin.rest.phone.tdfwidgetmodule.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import elnolin.rest.phone.tdfwidgetmodule.widget.search.SingleSearchBox;
import te.SearchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleSearchBoxTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void searchClearAndCancel() {
        // As on a phone being touched: clearing focus then leaves the field unfocused.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleSearchBox box = new SingleSearchBox(activity, null);
        activity.setContentView(box);
        box.setSearchBoxListener(new SearchListener() {
            @Override
            public void onSearch(String text) {
                calls.add("search " + text);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        // Logs the text at the moment the clear listener fires; the logged "clear " shows the text
        // is already empty by then.
        box.setSingleSearchBoxClearListener(() -> calls.add("clear " + box.getSearchTxt()));

        box.searchEdit.requestFocus();
        assertEquals(View.VISIBLE, box.searchIcon.getVisibility());
        assertEquals(View.VISIBLE, box.searchButton.getVisibility());
        assertEquals(View.GONE, box.defaultLayout.getVisibility());

        // Text of spaces only counts as blank and keeps the clear icon hidden.
        box.searchEdit.setText("   ");
        assertEquals(View.GONE, box.clearIcon.getVisibility());
        box.searchEdit.setText("tea");
        assertEquals(View.VISIBLE, box.clearIcon.getVisibility());
        // IME_ACTION_DONE is ignored; only IME_ACTION_SEARCH calls onSearch.
        box.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        box.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("search tea"), calls);

        box.clearIcon.performClick();
        assertEquals("", box.getSearchTxt());
        assertEquals(View.GONE, box.clearIcon.getVisibility());

        // After the button click the log holds one clear with empty text and one cancel, "milk" is
        // gone, and the default layout is back.
        box.setSearchTxt("milk");
        box.searchButton.performClick();
        assertEquals(List.of("search tea", "clear ", "cancel"), calls);
        assertEquals("", box.getSearchTxt());
        assertEquals(View.VISIBLE, box.defaultLayout.getVisibility());
        assertEquals(View.GONE, box.searchIcon.getVisibility());
        assertEquals(View.GONE, box.searchButton.getVisibility());
    }
}
