// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
// registry serves: a frame around a list. startRefresh shows the header and calls onRefresh;
// with auto load more, each time the list is scrolled to its end the footer shows and onLoadMore
// is called; the finish calls end those states.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loading;
    private boolean atEnd;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub takes any View, while the library's setHeaderView takes an IHeaderView.
     */
    public void setHeaderView(View view) {
        headerView = place(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = place(bottomView, view, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                ((AbsListView) getChildAt(i)).setOnScrollListener(autoLoadMore ? new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (total == 0 || first + visible < total) {
                            atEnd = false;
                        } else if (!atEnd && !refreshing && !loading && listener != null) {
                            atEnd = true;
                            loading = true;
                            show(bottomView, true);
                            listener.onLoadMore(TwinklingRefreshLayout.this);
                        }
                    }
                } : null);
            }
        }
    }

    /**
     * Refresh starts only from this call in this stub, while the library also starts it when the
     * list is pulled down; load more comes only from scrolling to the end with auto load more on,
     * not from pulling up.
     */
    public void startRefresh() {
        refreshing = true;
        atEnd = false;
        show(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loading = false;
        show(bottomView, false);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
