/*
 * Draws a three-bar animated equalizer inflated from view_equalizer. Construction reads color and
 * duration attributes, then inflates the bars and pins each bar's scale pivot to its bottom edge
 * once it has a height. animateBars builds one AnimatorSet looping scripted scaleY keyframes on
 * all three bars and, on later calls, resumes it if paused; stopBars pauses that set and shrinks
 * the bars with a short separate AnimatorSet. Both sets are created lazily and then reused.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public class EqualizerAnimView extends LinearLayout {

    public View bar1;

    public View bar2;

    public View bar3;

    /**
     * Bar color from the foregroundColor attribute, black by default.
     */
    public int foregroundColor;
    /**
     * Length in ms of one pass through each bar's keyframes, from the animDuration attribute, 3000
     * by default.
     */
    public int animDuration;
    /**
     * True after animateBars and false after stopBars; it starts false.
     */
    public Boolean isPlaying = false;

    /**
     * Each is null until its first use in animateBars or stopBars, then reused on every later
     * call.
     */
    public AnimatorSet playAnimator, hideAnimator;


    public EqualizerAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initViews, since initViews paints the bars with
        // foregroundColor; in the other order they would get 0, a fully transparent color.
        readAttributes(context, attrs);
        initViews();
    }

    public EqualizerAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public void animateBars() {
        isPlaying = true;
        // The first call builds and starts the set; later calls only resume a paused one, so a set
        // that is already running is left alone.
        if (playAnimator == null) {
            // Each bar has 26 scale values spread evenly over the duration: with the default 3000
            // ms that is 25 segments of 120 ms each.
            ValueAnimator bar1Animation = ObjectAnimator.ofFloat(bar1, "scaleY", 0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f);
            // An infinite repeat jumps back to the first keyframe each cycle, so the set never
            // ends on its own.
            bar1Animation.setRepeatCount(ValueAnimator.INFINITE);

            ValueAnimator bar2Animation = ObjectAnimator.ofFloat(bar2, "scaleY", 0.2f, 0.5f, 1f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1f, 0.6f, 0.7f, 0.4f, 0.1f);
            bar2Animation.setRepeatCount(ValueAnimator.INFINITE);

            ValueAnimator bar3Animation = ObjectAnimator.ofFloat(bar3, "scaleY", 0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f, 0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f);
            bar3Animation.setRepeatCount(ValueAnimator.INFINITE);

            playAnimator = new AnimatorSet();
            playAnimator.playTogether(bar2Animation, bar3Animation, bar1Animation);
            // Duration set on the AnimatorSet overrides each child's own, so all three bars cycle
            // in lockstep.
            playAnimator.setDuration(animDuration);
            // Applied to every child so the motion between keyframes is even.
            playAnimator.setInterpolator(new LinearInterpolator());
            playAnimator.start();
        } else if (playAnimator.isPaused()) {
            // Reached only after stopBars paused the set; a set that is not paused falls through
            // with nothing done.
            playAnimator.resume();
        }
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated bars become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_equalizer, this, true);
        bar1 = findViewById(R.id.music_bar1);
        bar2 = findViewById(R.id.music_bar2);
        bar3 = findViewById(R.id.music_bar3);

        bar1.setBackgroundColor(foregroundColor);
        bar2.setBackgroundColor(foregroundColor);
        bar3.setBackgroundColor(foregroundColor);

        setupPivots();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are resolved through the theme; the TypedArray must be recycled, hence the
        // finally block.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EqualizerView, 0, 0);
        try {
            foregroundColor = typedArray.getInt(R.styleable.EqualizerView_foregroundColor, Color.BLACK);
            animDuration = typedArray.getInt(R.styleable.EqualizerView_animDuration, 3000);
        } finally {
            typedArray.recycle();
        }
    }

    // Bars scale from their bottom edge once their height is known.
    public final void setupPivots() {
        // Each listener waits for a layout pass that gives a non-zero height, sets pivotY to that
        // height, then removes itself; a zero-height pass keeps it registered for the next layout.
        bar1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bar1.getHeight() > 0) {
                    bar1.setPivotY(bar1.getHeight());
                    bar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        bar2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bar2.getHeight() > 0) {
                    bar2.setPivotY(bar2.getHeight());
                    bar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        bar3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bar3.getHeight() > 0) {
                    bar3.setPivotY(bar3.getHeight());
                    bar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void stopBars() {
        isPlaying = false;
        // Only a set that is started and running is paused; if animateBars was never called, the
        // null set is skipped.
        if (playAnimator != null && playAnimator.isRunning() && playAnimator.isStarted()) {
            playAnimator.pause();
        }

        // The hide set is built once; later stopBars calls restart it only if it is not already
        // started, so repeated stops don't restart a shrink in progress.
        if (hideAnimator == null) {
            // With a single target value, each bar animates from its current scaleY (for example
            // 0.7 where the pause left it) down to 0.1.
            ObjectAnimator hideAnimator1 = ObjectAnimator.ofFloat(bar1, "scaleY", 0.1f);
            ObjectAnimator hideAnimator2 = ObjectAnimator.ofFloat(bar2, "scaleY", 0.1f);
            ObjectAnimator hideAnimator3 = ObjectAnimator.ofFloat(bar3, "scaleY", 0.1f);

            hideAnimator = new AnimatorSet();
            hideAnimator.playTogether(hideAnimator3, hideAnimator2, hideAnimator1);
            // Fixed at 200 ms, independent of animDuration.
            hideAnimator.setDuration(200);
            hideAnimator.start();
        } else {
            if (!hideAnimator.isStarted()) {
                hideAnimator.start();
            }
        }
    }

    public void setForegroundColor(Integer color) {
        // Only the bars are repainted; the foregroundColor field keeps the value read from the
        // attributes.
        bar1.setBackgroundColor(color);
        bar2.setBackgroundColor(color);
        bar3.setBackgroundColor(color);
    }

}
