// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
// from this project's callers: a pull-to-refresh / pull-to-load-more layout around one content
// child, with a plain text header and footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int triggerDistance;
    private final int touchSlop;
    private View content;

    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private float downY;
    private float offset;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeBar(context);
        footer = makeBar(context);
        addView(header);
        addView(footer);
        updateTexts();
    }

    private TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setTextSize(14);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                // Only the first child besides the two bars becomes content, and any other child
                // is neither measured nor laid out; the library instead reads three children as
                // header, content and footer.
                content = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int barSpec = MeasureSpec.makeMeasureSpec(triggerDistance, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(widthSpec, barSpec);
        footer.measure(widthSpec, barSpec);
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, content.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, -triggerDistance, width, 0);
        footer.layout(0, height, width, height + triggerDistance);
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches the content leaves to us (an empty area) can still pull.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE && !startPull(dy)) return true;
                if (state == PULLING_DOWN) {
                    offset = Math.max(0, dy / 2);
                } else if (state == PULLING_UP) {
                    offset = Math.min(0, dy / 2);
                } else {
                    return true;
                }
                applyOffset();
                updateTexts();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull when the drag is past the slop and the content can't scroll that way. */
    private boolean startPull(float dy) {
        if (state != IDLE) return state == PULLING_DOWN || state == PULLING_UP;
        if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
            state = PULLING_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
            // Load more starts only from a pull past the trigger distance; the library by default
            // also starts it when the content is scrolled to its end.
            state = PULLING_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        return true;
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void release(boolean up) {
        boolean reached = up && Math.abs(offset) >= triggerDistance;
        if (state == PULLING_DOWN) {
            state = IDLE;
            if (reached) {
                autoRefresh();
                return;
            }
        } else if (state == PULLING_UP) {
            state = IDLE;
            if (reached && !noMoreData) {
                autoLoadMore();
                return;
            }
        } else {
            return;
        }
        offset = 0;
        applyOffset();
        updateTexts();
    }

    private void applyOffset() {
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
        if (content != null) content.setTranslationY(offset);
    }

    private void updateTexts() {
        boolean pastTrigger = Math.abs(offset) >= triggerDistance;
        header.setText(state == REFRESHING ? "正在刷新..." : pastTrigger ? "释放立即刷新" : "下拉可以刷新");
        footer.setText(noMoreData ? "没有更多数据了" : state == LOADING ? "正在加载..."
                : pastTrigger ? "释放立即加载" : "上拉加载更多");
    }

    private void settle() {
        if (state == IDLE) offset = 0;
        applyOffset();
        updateTexts();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shows the header and calls onRefresh, as a finished pull at the top does. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state == REFRESHING || state == LOADING) return false;
        state = REFRESHING;
        offset = triggerDistance;
        settle();
        // onRefresh runs synchronously inside this call, while the library calls it only after the
        // header has animated open.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Shows the footer and calls onLoadMore, as a finished pull at the bottom does; not after no-more-data. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state == REFRESHING || state == LOADING) return false;
        state = LOADING;
        offset = -triggerDistance;
        settle();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), delayed);
        return this;
    }

    /** A successful refresh reloads from the first page, so it also clears no-more-data. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success) noMoreData = false;
        if (state == REFRESHING) state = IDLE;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        if (state == REFRESHING) state = IDLE;
        noMoreData = true;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored, so a failed load ends just like a finished one; the
        // library's classic footer shows a failure text instead.
        if (state == LOADING) state = IDLE;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (state == LOADING) state = IDLE;
        noMoreData = true;
        settle();
        return this;
    }
}
