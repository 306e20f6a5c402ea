/*
 * Checks that MaxHeightScrollView caps its measured height, whether the cap comes from the
 * maxHeight XML attribute, from the default of half the display height, or from setMaxHeight.
 */
package com.ralsavel.android.downloader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.ralsavel.android.downloader.widget.MaxHeightScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gives the view a 5000 px child and measures it at most 4000 px tall, so any result below
     * 4000 comes from the cap rather than the parent's limit.
     */
    private int measuredHeight(MaxHeightScrollView view) {
        View child = new View(app);
        child.setMinimumHeight(5000);
        view.addView(child);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }

    @Test
    public void maxHeightCapsTheMeasuredHeight() {
        MaxHeightScrollView fromXml = new MaxHeightScrollView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxHeight, "120px").build());
        // "120px" in the attribute set becomes a 120 px cap.
        assertEquals(120, measuredHeight(fromXml));

        MaxHeightScrollView byDefault = new MaxHeightScrollView(app);
        assertEquals(app.getResources().getDisplayMetrics().heightPixels / 2, measuredHeight(byDefault));
        // Remeasured directly because the child is already added; calling measuredHeight again
        // would add a second child.
        byDefault.setMaxHeight(80);
        byDefault.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        assertEquals(80, byDefault.getMeasuredHeight());
    }
}
