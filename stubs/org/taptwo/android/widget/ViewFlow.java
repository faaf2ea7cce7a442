/*
 * Stand-in for the outside page flow widget: a small working replacement. The adapter's pages
 * stand side by side, one page wide each; a horizontal swipe of a quarter page moves to the next
 * or previous one, and the flow indicator follows.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

public class ViewFlow extends ViewGroup {

    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private int current;
    private float downX;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Builds and adds a view for every page of the adapter at once, unlike the library's
        // ViewFlow, which keeps only a side buffer of views around the current page.
        for (int position = 0; position < adapter.getCount(); position++) {
            addView(adapter.getView(position, null, this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setSelection(0);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setSelection(int position) {
        current = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(current * getWidth(), 0);
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public int getSelectedItemPosition() {
        return current;
    }

    /**
     * Lays the pages out again for the new screen size, staying on the same page.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(current * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float moved = ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (current * getWidth() - moved), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the page changes by a plain jump through setSelection, whereas the
                // library's ViewFlow scrolls to it with an animated snap.
                if (Math.abs(moved) > getWidth() / 4) {
                    setSelection(moved < 0 ? current + 1 : current - 1);
                } else {
                    setSelection(current);
                }
                break;
        }
        return true;
    }
}
