/*
 * Adds a pull-down header above a ListView and animates it by changing the header's top margin.
 * The constructor puts the inflated header at child index 0, and the first layout that finds a
 * ListView at index 1 registers this view as that list's touch listener. Touches on the list then
 * move between the four status constants: while the list is at its top and setCanPull(true) has
 * been called, a downward drag lowers the header from hiddenTopMargin. On release, RefreshTask or
 * HideHeaderTask steps the margin by 20 px off the UI thread and applies each value through
 * onProgressUpdate, with headerParams, state and hiddenTopMargin shared among them all.
 */
package elnolin.rest.phone.tdfwidgetmodule.widget.pulltorefresh.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import elnolin.rest.phone.tdfwidgetmodule.R;

public class PullToRefreshGroupView extends LinearLayout implements View.OnTouchListener {
    /**
     * 下拉状态
     */
    public static final int STATUS_PULL_TO_REFRESH = 0;
    /**
     * 释放立即刷新状态
     */
    public static final int STATUS_RELEASE_TO_REFRESH = 1;
    /**
     * 正在刷新状态
     */
    public static final int STATUS_REFRESHING = 2;
    /**
     * 刷新完成或未刷新状态
     */
    public static final int STATUS_REFRESH_FINISHED = 3;
    public SharedPreferences preferences;
    // 下拉刷新监听器
    public RefreshListener listener;
    // 下拉头的View
    public View headerView;
    // 需要去掉点击后的按下效果的View
    public ListView listView;
    // 下拉头的布局参数
    public MarginLayoutParams headerParams;
    // 当前处理什么状态的事件，可以是下拉、释放、刷新、完成这四种状态
    public int state;
    // 记录最后一次的状态
    public int lastState;
    // 按下时的y坐标
    public float downY;
    // 下拉头隐藏时的上边距
    public int hiddenTopMargin;
    // 活动的手指id
    public int activePointerId = -1;
    // listView是否已经绑定
    public boolean listViewBound;
    // 是否可以进行下拉
    public boolean ableToPull;
    // 在被判定为滚动之前用户手指可以移动的最大值。
    public int touchSlop;
    // 是否允许下拉刷新
    public boolean canPull = false;

    /**
     * Starting in STATUS_REFRESH_FINISHED means a tap with no drag starts neither task when the
     * finger lifts.
     */
    public PullToRefreshGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        state = STATUS_REFRESH_FINISHED;
        lastState = STATUS_REFRESH_FINISHED;
        // 加载布局
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null, true);

        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();

        setOrientation(VERTICAL);
        // Index 0 keeps the header first, so the layout's own content child lands at index 1,
        // where onLayout looks for the ListView.
        addView(headerView, 0);
    }

    /**
     * Pulling is allowed when the list is empty, or when its first item is at position 0 with its
     * top at 0. downY is reset on the first event that turns pulling on, so the drag distance
     * counts from where the list reached its top, not from the original press. Otherwise a header
     * that is partly shown is snapped back to hidden.
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            if (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0) {
                if (!ableToPull) {
                    downY = event.getRawY();
                }
                ableToPull = true;
            } else {
                if (headerParams.topMargin != hiddenTopMargin) {
                    headerParams.topMargin = hiddenTopMargin;
                    headerView.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            ableToPull = true;
        }
    }

    // 空实现，不做任何处理
    public final void resetListViewTouch() {
    }

    /**
     * 利用AsyncTask类，在子线程中执行下拉刷新更新逻辑
     */
    public class RefreshTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Example: margin 45 publishes 25 and 5, then -15 clamps to 0, sets STATUS_REFRESHING and
         * publishes 0. The header stays fully shown, and the listener is called on this background
         * thread without any sleep between steps.
         */
        @Override
        public Void doInBackground(Void... params) {
            int topMargin = headerParams.topMargin;
            // 循环把头部慢慢往上推，直至接近零的位置再结束循环
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= 0) {
                    // 头部已经滚回去了，应该将状态设置为正在刷新
                    state = STATUS_REFRESHING;
                    topMargin = 0;
                    publishProgress(topMargin);
                    break;
                }
                publishProgress(topMargin);
            }
            if (listener != null) {
                listener.onRefresh();
            }
            return null;
        }

        /**
         * Runs on the UI thread, the only place the header's layout params are applied for this
         * task.
         */
        @Override
        public void onProgressUpdate(Integer... topMargin) {
            resetListViewTouch();
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }
    }

    /**
     * 利用AsyncTask类，在子线程中执行隐藏下拉头逻辑
     */
    public class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * Example with hiddenTopMargin -100 and margin -30: publishes -50, -70 and -90, then -110
         * clamps to -100. That final value is not published; it is returned for onPostExecute.
         */
        @Override
        public Integer doInBackground(Void... params) {
            int topMargin = headerParams.topMargin;
            // 循环把头部慢慢往上推，直至隐藏才结束
            while (true) {
                topMargin = topMargin - 20;
                if (topMargin <= hiddenTopMargin) {
                    topMargin = hiddenTopMargin;
                    break;
                }
                publishProgress(topMargin);
                // 为了要有真实的感觉
                sleepMillis(10);

            }
            return topMargin;
        }

        @Override
        public void onProgressUpdate(Integer... topMargin) {
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        @Override
        public void onPostExecute(Integer topMargin) {
            headerParams.topMargin = topMargin;
            headerView.setLayoutParams(headerParams);
            // 头部完全隐藏，改变状态
            state = STATUS_REFRESH_FINISHED;
        }

    }

    /**
     * An interruption is only printed; the caller's loop carries on.
     */
    public final void sleepMillis(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The header's height is only known after layout, so hiddenTopMargin is taken here. The work
     * repeats on each changed layout until a ListView is found at index 1 and bound.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !listViewBound) {
            hiddenTopMargin = -headerView.getHeight();
            headerParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenTopMargin;
            View childView = getChildAt(1);
            if (childView != null) {
                if (childView instanceof ListView) {
                    listView = (ListView) getChildAt(1);
                    listView.setOnTouchListener(this);
                    listViewBound = true;
                }
            }
        }
    }

    /**
     * Returns true, taking the event from the list, only while the state is pull or release. Every
     * other case returns false so the list scrolls and clicks normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setIsAbleToPull(event);
        if (ableToPull && canPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int distance = (int) (event.getRawY() - downY);
                    // An upward drag while the header is already hidden belongs to the list.
                    if (distance <= 0 && headerParams.topMargin <= hiddenTopMargin) {
                        return false;
                    }
                    // This also catches any negative distance, so an upward drag that starts with
                    // the header shown is ignored too.
                    if (distance < touchSlop) {
                        return false;
                    }
                    // The state is chosen from the margin before this move updates it, so it lags
                    // by one event. During a refresh the header does not follow the finger.
                    if (state != STATUS_REFRESHING) {
                        if (headerParams.topMargin > 0) {
                            state = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            state = STATUS_PULL_TO_REFRESH;
                        }
                        // 通过偏移下拉头的topMargin值，来实现下拉效果
                        headerParams.topMargin = (distance / 2) + hiddenTopMargin;
                        headerView.setLayoutParams(headerParams);
                    }
                    break;
                // Every action other than down and move, cancel included, is treated as a release.
                // The state is not changed here, so the check below still consumes this event.
                case MotionEvent.ACTION_UP:
                default:
                    if (state == STATUS_RELEASE_TO_REFRESH) {
                        // 松手时如果是释放立即刷新状态，就去调用正在刷新的任务
                        new RefreshTask().execute();
                    } else if (state == STATUS_PULL_TO_REFRESH) {
                        // 松手时如果是下拉状态，就去调用隐藏下拉头的任务
                        new HideHeaderTask().execute();
                    }
                    break;
            }
            if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
                resetListViewTouch();
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                lastState = state;
                return true;
            }
        }
        return false;
    }

    /**
     * 是否可以进行下拉刷新
     */
    public void setCanPull(boolean canPull) {
        // Starts false, so no pull happens until a caller enables it.
        this.canPull = canPull;
    }

    /**
     * 需要外部监听这个监听器，接受下拉开的回调
     */
    public interface RefreshListener {
        /**
         * Called from RefreshTask's doInBackground, so it runs off the UI thread.
         */
        void onRefresh();
    }
}
