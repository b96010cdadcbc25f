// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not
// served by any registry): a layout around one content view. Dragging the content down while it is
// at its top, or up while it is at its end, moves it with the finger; let go past PULL_DP and it
// stays pulled and calls onRefresh or onLoadmore, until finishRefresh or finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 60;

    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    private boolean dragging;
    private boolean busy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(reset, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(reset, delayed);
    }

    /**
     * The content snaps straight back, and no header or footer view is drawn in the gap; the
     * library animates the content back and shows its RefreshHeader or RefreshFooter.
     */
    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            busy = false;
            if (getChildCount() > 0) {
                getChildAt(0).setTranslationY(0);
            }
        }
    };

    /** Whether a drag of dy (down > 0) pulls: the content can scroll no further that way. */
    private boolean pulls(float dy) {
        if (busy || getChildCount() == 0 || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View content = getChildAt(0);
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pulls(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    // The pull follows half the finger's travel in a straight line, while the
                    // library damps the drag more strongly the further it goes.
                    getChildAt(0).setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging || pulls(dy)) {
                    release(dy);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    getChildAt(0).setTranslationY(0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release(float dy) {
        View content = getChildAt(0);
        if (dy / 2 >= pullDistance && onRefreshListener != null) {
            busy = true;
            content.setTranslationY(pullDistance);
            onRefreshListener.onRefresh(this);
        } else if (-dy / 2 >= pullDistance && onLoadmoreListener != null) {
            busy = true;
            content.setTranslationY(-pullDistance);
            onLoadmoreListener.onLoadmore(this);
        } else {
            content.setTranslationY(0);
        }
    }
}
