/*
 * Tests PullToRefreshGroupView wrapped around a ListView. Pulling down moves the header's top
 * margin from its hidden value toward zero; a long enough pull starts a refresh through listener,
 * and a short one springs back. setUp lays the group out so the header has a height, then records
 * hidden as minus that height, which must match hiddenTopMargin. pull feeds a down, two moves and
 * an up straight to the list.
 */
package elnolin.rest.phone.tdfwidgetmodule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import elnolin.rest.phone.tdfwidgetmodule.widget.pulltorefresh.view.PullToRefreshGroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshGroupViewTest {
    private PullToRefreshGroupView group;
    private ListView list;
    private int hidden;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new PullToRefreshGroupView(activity, null);
        list = new ListView(activity);
        group.addView(list);
        activity.setContentView(group);
        shadowOf(Looper.getMainLooper()).idle();
        // The header sits above the view by its own height, so hidden is negative.
        hidden = -group.headerView.getHeight();
        assertTrue(hidden < 0);
        assertEquals(hidden, group.hiddenTopMargin);
    }

    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {100, 100 + distance, 100 + distance, 100 + distance};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
    }

    @Test
    public void longPullRefreshes() throws Exception {
        CountDownLatch refreshed = new CountDownLatch(1);
        group.listener = refreshed::countDown;
        group.setCanPull(true);
        // The pull distance is twice the header height plus 100 px, which reaches a refresh.
        pull(-2 * hidden + 100);
        assertTrue(refreshed.await(2, TimeUnit.SECONDS));
        // Once the listener has fired, the header settles fully shown at margin 0 and the state
        // stays STATUS_REFRESHING.
        await(() -> group.headerParams.topMargin == 0, Duration.ZERO);
        assertEquals(PullToRefreshGroupView.STATUS_REFRESHING, group.state);
    }

    @Test
    public void shortPullHidesTheHeaderAgain() throws Exception {
        group.setCanPull(true);
        pull(40);
        assertEquals(PullToRefreshGroupView.STATUS_PULL_TO_REFRESH, group.state);
        // A 40 px pull moves the margin by only 20, half the finger's travel.
        assertEquals(20 + hidden, group.headerParams.topMargin);
        // On release the header animates back to hidden and ends in STATUS_REFRESH_FINISHED.
        await(() -> group.state == PullToRefreshGroupView.STATUS_REFRESH_FINISHED, Duration.ZERO);
        assertEquals(hidden, group.headerParams.topMargin);
    }

    @Test
    public void noPullUnlessCanPull() {
        // A listener that fails the test if it is ever called; without setCanPull(true), the pull
        // must leave the state and the margin unchanged.
        group.listener = () -> {
            throw new AssertionError("refreshed");
        };
        pull(-2 * hidden + 100);
        assertEquals(PullToRefreshGroupView.STATUS_REFRESH_FINISHED, group.state);
        assertEquals(hidden, group.headerParams.topMargin);
    }
}
