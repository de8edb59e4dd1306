/*
 * Composite view that shows a phone icon swinging inside a ProgressRing and fires an
 * InteractionListener once the device has turned about its vertical axis by threshold degrees.
 * start() sets isEnabled and the MotionTrigger's onVisible sets isVisibleToUser; startListening
 * runs only when enabled and starts the swing loop and the rotation-vector listener together.
 * TwistListener accumulates the signed azimuth change, updates the ring's progress on every sample
 * and, on reaching the threshold, stops the view, vibrates and notifies. Focus loss, detaching,
 * onInvisible and stop() all end in stopListening.
 */
package com.norvabex.sspsdk.component.interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.util.MotionTrigger;
import com.norvabex.sspsdk.util.ShakeFeedback;
import com.norvabex.sspsdk.util.AppContextProvider;

public class QyTwistView extends ConstraintLayout implements Interactive {
    /**
     * Tint for the phone icon and one of the ring's two colors, read from qy_color with white as
     * default; coverColor comes from qy_cover_color with gray as default.
     */
    private int color;
    private int coverColor;

    private ProgressRing progressView;
    private ImageView phoneIcon;

    private AnimatorSet rotationAnimator;
    private SensorManager sensorManager;
    private Sensor sensor;
    private TwistListener sensorListener = new TwistListener();
    private MotionTrigger trigger;

    /**
     * True between startListening and stopListening; the animator's end listener reads it to
     * decide whether to loop.
     */
    private boolean isListening = false;
    private boolean isEnabled = false;
    private boolean isVisibleToUser = false;

    private InteractionListener listener;

    /**
     * Degrees of accumulated rotation needed, compared against the truncated absolute total.
     */
    private int threshold = 40;

    public QyTwistView(Context context) {
        this(context, null);
    }

    public QyTwistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QyTwistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes must be read before init, which passes color and coverColor to the ring and
        // the icon.
        readStyleAttributes(context, attrs);
        init();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.qy_twist_view);
        try {
            this.color = a.getColor(R.styleable.qy_twist_view_qy_color, Color.WHITE);
            this.coverColor = a.getColor(R.styleable.qy_twist_view_qy_cover_color, Color.GRAY);
        } finally {
            a.recycle();
        }
    }

    private void init() {
        progressView = new ProgressRing(getContext());
        progressView.setId(R.id.qy_twist_progress);
        progressView.setColors(color, coverColor);
        // Zero width and height with constraints to all four parent sides and a 1:1 ratio let the
        // constraints size the ring as a square centered in the parent.
        LayoutParams progressParams = new LayoutParams(0, 0);
        progressParams.dimensionRatio = "1:1";
        progressParams.topToTop = LayoutParams.PARENT_ID;
        progressParams.bottomToBottom = LayoutParams.PARENT_ID;
        progressParams.leftToLeft = LayoutParams.PARENT_ID;
        progressParams.rightToRight = LayoutParams.PARENT_ID;
        addView(progressView, progressParams);

        phoneIcon = new ImageView(getContext());
        phoneIcon.setImageResource(R.drawable.qy_phone);
        phoneIcon.setId(R.id.qy_twist_phone_icon);
        phoneIcon.setColorFilter(color);
        LayoutParams imageParams = new LayoutParams(0, 0);
        // The icon hangs from the ring's top and is centered horizontally by its left and right
        // constraints; onLayout later overwrites its width, height and top margin.
        imageParams.dimensionRatio = "4:6";
        imageParams.topToTop = R.id.qy_twist_progress;
        imageParams.leftToLeft = R.id.qy_twist_progress;
        imageParams.rightToRight = R.id.qy_twist_progress;
        addView(phoneIcon, imageParams);

        ObjectAnimator leftSwingAnimator = ObjectAnimator.ofFloat(phoneIcon, "rotation",
                0.0f, 30.0f, 0.0f);
        ObjectAnimator rightSwingAnimator = ObjectAnimator.ofFloat(phoneIcon, "rotation",
                0.0f, -30.0f, 0.0f);
        rotationAnimator = new AnimatorSet();
        rotationAnimator.playSequentially(leftSwingAnimator, rightSwingAnimator);
        // setDuration on an AnimatorSet applies to each child, so each swing takes 1 s and a full
        // left-right cycle takes 2 s.
        rotationAnimator.setDuration(1000);
        // AnimatorSet has no repeat count, so the loop comes from restarting when the set ends
        // while listening; the cancel in stopListening stops it until startListening runs again.
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isListening) {
                    rotationAnimator.start();
                }
            }
        });

        sensorManager = (SensorManager) AppContextProvider.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // size and offset the phone icon relative to the progress view's width
        LayoutParams phoneLayoutParams = (LayoutParams) phoneIcon.getLayoutParams();
        double progressWidth = progressView.getMeasuredWidth();
        // Example: a ring 200 px wide gives a 60 px top margin and an 80 by 120 px icon, using the
        // width measured in the layout pass just run.
        int top = (int) (0.3 * progressWidth);
        phoneLayoutParams.setMargins(0, top, 0, 0);
        phoneLayoutParams.width = (int) (0.4 * progressWidth);
        phoneLayoutParams.height = (int) (0.6 * progressWidth);
        phoneIcon.setLayoutParams(phoneLayoutParams);
    }

    private void stopListening() {
        if (isListening) {
            // The flag is cleared before cancel because cancel delivers onAnimationEnd, whose
            // listener would otherwise start the set again.
            isListening = false;
            rotationAnimator.cancel();
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void startListening() {
        // Requires start() to have been called; the isListening check keeps a repeated onVisible
        // from resetting progress or registering twice.
        if (!isEnabled || isListening) {
            return;
        }

        // The accumulated rotation restarts at zero whenever listening starts, so a twist must be
        // completed within one listening session.
        sensorListener.reset();
        rotationAnimator.start();
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);

        isListening = true;
    }

    private void startTrigger() {
        if (trigger == null) {
            trigger = new MotionTrigger(this, 1.0f, 200L);
        }
        trigger.addListener(triggerListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTrigger();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopListening();
        if (trigger != null) {
            trigger.release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus or window visibility stops listening just as a detach does; regaining both
        // re-arms the trigger so that a later onVisible can resume listening.
        if (hasFocus && getWindowVisibility() == VISIBLE) {
            startTrigger();
        } else {
            stopListening();
            if (trigger != null) {
                trigger.release();
            }
        }
    }

    private final MotionTrigger.MotionListener triggerListener = new MotionTrigger.MotionListener() {
        @Override
        public void onVisible() {
            isVisibleToUser = true;
            startListening();
        }

        @Override
        public void onInvisible() {
            isVisibleToUser = false;
            stopListening();
        }
    };


    @Override
    public void start() {
        isEnabled = true;
        // If the view is not yet reported visible, a later onVisible starts listening now that
        // isEnabled is set.
        if (isVisibleToUser) {
            startListening();
        }
    }


    @Override
    public void stop() {
        // Clearing isEnabled keeps later onVisible calls from resuming until start() runs again.
        isEnabled = false;
        stopListening();
    }

    /**
     * Set twist angle threshold for twist success.
     * @param threshold Twist threshold angle
     */
    public void setThreshold(int threshold) {
        // Takes effect on the next sensor sample, even mid-twist; a value of 0 lets the first
        // sample already meet the trigger condition.
        this.threshold = threshold;
    }

    /**
     * Sets the listener notified when the twist threshold is reached.
     * @param listener listener to notify
     */
    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Accumulates the device's azimuth rotation from the rotation vector sensor.
     */
    class TwistListener implements SensorEventListener {
        private float totalRotation;
        private float lastAngle;
        private boolean hasLastAngle;

        TwistListener() {
            totalRotation = 0;
            lastAngle = 0;
            hasLastAngle = false;
        }

        void reset() {
            totalRotation = 0;
            lastAngle = 0;
            hasLastAngle = false;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                float[] rotation = new float[9];
                SensorManager.getRotationMatrixFromVector(rotation, event.values);
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                // orientation[0] is the azimuth in radians from -π to π, so angle lies between
                // -180 and 180 degrees.
                float angle = (float) Math.toDegrees(orientation[0]);

                // The first sample only sets the reference, so its delta is 0.
                if (!hasLastAngle) {
                    lastAngle = angle;
                    hasLastAngle = true;
                }

                float rotationDelta = angle - lastAngle;
                // Crossing the ±180 seam would look like a jump of nearly a full turn; folding the
                // delta into -180..180 keeps it small. Example: last 170, now -175 gives -345,
                // corrected to +15.
                if (rotationDelta > 180) {
                    rotationDelta -= 360;
                } else if (rotationDelta < -180) {
                    rotationDelta += 360;
                }
                totalRotation += rotationDelta;
                lastAngle = angle;

                // Progress is the signed fraction of the threshold: with threshold 40, a total of
                // 20 gives 0.5 and -20 gives -0.5; the modulo only changes the value past a full
                // turn.
                progressView.setProgress((totalRotation % 360) / threshold);

                // The cast truncates, so with threshold 40 a total of -39.9 does not trigger but
                // -40.2 does; stop() unregisters this listener first, and without a listener the
                // rotation keeps accumulating.
                if (((int) Math.abs(totalRotation)) >= threshold && listener != null) {
                    QyTwistView.this.stop();
                    ShakeFeedback.vibrate();
                    listener.onTriggered();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    }
}
