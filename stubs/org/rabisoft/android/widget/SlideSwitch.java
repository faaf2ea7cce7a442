/*
 * Stand-in for the outside slide switch widget: a small working replacement. The user drags the
 * knob from the left; let go past four fifths of the track, the switch turns checked, otherwise
 * the knob goes back.
 */
package org.rabisoft.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideSwitch extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SlideSwitch view, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCheckedChangeListener listener;
    private boolean checked;
    private float knobX;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        knobX = checked ? getWidth() - getHeight() : 0;
        invalidate();
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        knobX = Math.max(0, Math.min(event.getX() - getHeight() / 2f, getWidth() - getHeight()));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setChecked(knobX + getHeight() >= getWidth() * 4 / 5f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(checked ? 0xff33bb33 : 0xffdddddd);
        canvas.drawRect(knobX, 0, knobX + getHeight(), getHeight(), paint);
    }
}
