/*
 * A custom round view that both draws talk progress and reports touches. Each setter stores its
 * value and calls invalidate, so every change redraws. onDraw reads progress, maxProgress, status,
 * the hint and the pressed state to paint a filled centre, a grey ring, a coloured arc and a
 * centre label. Touch down, and touch up or cancel, go to the one listener.
 */
package com.fenvoza.ychat.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按住说话控件：圆形按钮，外圈为讲话进度。按下、松开分别通知监听器；颜色随状态变化：
 * 自己讲话（50060）红色，他人讲话（55050）绿色，其余为空闲蓝色。
 */
public class MyProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    /**
     * Progress counts against this value, 50 by default, so a progress of 25 fills half the ring.
     */
    private int maxProgress = 50;
    private int progress = 0;
    private int status = 0;
    private String mTxtHint1 = "";
    private OnPressedListener onPressedListener;

    public interface OnPressedListener {
        void pressed(View v);

        void release(View v);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPressedListener(OnPressedListener listener) {
        onPressedListener = listener;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setmTxtHint1(String hint) {
        // Null becomes empty, which makes onDraw show the progress number instead of a hint.
        mTxtHint1 = hint == null ? "" : hint;
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    private int color() {
        if (status == 50060) return Color.rgb(229, 57, 53);
        if (status == 55050) return Color.rgb(67, 160, 71);
        return Color.rgb(49, 167, 195);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches, so neither press nor release is reported.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (onPressedListener != null) onPressedListener.pressed(this);
                // Returning true on down is what lets the view receive the later up or cancel.
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel counts as a release, so a gesture taken over by a parent still ends the
            // press.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (onPressedListener != null) onPressedListener.release(this);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All sizes come from the shorter side, so the circle fits a non-square view; a 240 px
        // side gives a stroke of 20 and a ring radius of 100.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isPressed() ? Color.DKGRAY : color());
        // The fill radius is one stroke inside the ring, 80 in the 240 px example, leaving a gap;
        // the fill turns dark grey while pressed.
        canvas.drawCircle(cx, cy, r - stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        arc.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(color());
        // The arc starts at the top (-90 degrees) and sweeps clockwise 360 * progress /
        // maxProgress, so 10 of 50 gives 72 degrees; a maxProgress of 0 or less draws no arc.
        canvas.drawArc(arc, -90, maxProgress > 0 ? 360f * progress / maxProgress : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 10f);
        // The text size is a tenth of the side, and the baseline is moved down by size / 30 so the
        // text sits near the centre.
        canvas.drawText(mTxtHint1.isEmpty() ? String.valueOf(progress) : mTxtHint1, cx, cy + size / 30f, paint);
    }
}
