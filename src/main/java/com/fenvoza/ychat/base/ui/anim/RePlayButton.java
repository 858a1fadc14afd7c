/*
 * A button with two looks: the idle replay state, set on creation and by stopPlayAnim, and a
 * playing state with a green background and an endless blink; callers switch between them.
 */
package com.fenvoza.ychat.base.ui.anim;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 重播按钮：播放上一段语音时闪烁并变为绿色，停止后恢复。
 */
public class RePlayButton extends android.support.v7.widget.AppCompatButton {

    public RePlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public void initState() {
        // Clearing the animation first stops any blink left from the playing state.
        clearAnimation();
        setText("重播");
        setBackgroundColor(Color.rgb(49, 167, 195));
        setTextColor(Color.WHITE);
    }

    public void startPlayAnim() {
        setText("播放中");
        setBackgroundColor(Color.rgb(67, 160, 71));
        AlphaAnimation blink = new AlphaAnimation(1f, 0.4f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        // Fades alpha from 1 to 0.4 over 500 ms and back, indefinitely, until clearAnimation in
        // initState stops it.
        blink.setRepeatCount(Animation.INFINITE);
        startAnimation(blink);
    }

    public void stopPlayAnim() {
        initState();
    }
}
