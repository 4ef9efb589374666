// Stand-in for WaveformSeekBar (com.masoudss.lib; not served here): a plain view that draws the sample
// heights it is given as bars, fills them up to the progress, and reports the progress the user sets by
// touch. Only the members that the project calls.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws each sample as a bar scaled to the largest sample and centred vertically, filling bars
 * left of the progress point, and sets progress from the touch position. The bar colours are fixed
 * and the XML attributes are not read, unlike the library, which takes its wave colours and sizes
 * from them.
 */
public class WaveformSeekBar extends View {
    private int[] samples = new int[0];
    private float maxProgress = 100f;
    private float progress = 0f;
    private SeekBarOnProgressChanged onProgressChanged;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(Color.parseColor("#FF6200EE"));
        backgroundPaint.setColor(Color.LTGRAY);
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public SeekBarOnProgressChanged getOnProgressChanged() {
        return onProgressChanged;
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    // May be called off the main thread (the screens fill it from a background coroutine).
    public void setSampleFrom(int[] samples) {
        this.samples = samples;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] bars = samples;
        int width = getWidth();
        int height = getHeight();
        if (bars.length == 0 || width == 0 || height == 0) return;
        int maxSample = 1;
        for (int s : bars) maxSample = Math.max(maxSample, s);
        float slot = (float) width / bars.length;
        float barWidth = Math.max(slot * 0.7f, 1f);
        float filledTo = maxProgress > 0f ? width * Math.max(0f, Math.min(1f, progress / maxProgress)) : 0f;
        for (int i = 0; i < bars.length; i++) {
            float barHeight = Math.max(height * (float) Math.max(bars[i], 0) / maxSample, 1f);
            float left = i * slot;
            float top = (height - barHeight) / 2f;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, left < filledTo ? progressPaint : backgroundPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            setProgress(maxProgress * Math.max(0f, Math.min(1f, event.getX() / getWidth())));
            if (onProgressChanged != null) onProgressChanged.onProgressChanged(this, progress, true);
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
