/*
 * Image view that rocks back and forth as a shake prompt and reports an accelerometer-detected
 * shake to an InteractionListener. Two gates must both be open before the animation runs and the
 * sensor listener is registered: start() sets isActive, and the MotionTrigger's onVisible callback
 * sets isVisibleToUser, with whichever comes last actually starting things. Losing window focus,
 * detaching, onInvisible and stop() all cancel the animation and unregister the sensor. When
 * ShakeListener sees a shake it calls stop() itself, vibrates and notifies the listener.
 */
package com.norvabex.sspsdk.component.interaction;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.util.MotionTrigger;
import com.norvabex.sspsdk.util.ShakeFeedback;
import com.norvabex.sspsdk.util.AppContextProvider;

public class QySharkView extends AppCompatImageView implements Interactive {
    private ObjectAnimator rotateAnimator;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ShakeListener shakeListener;
    private MotionTrigger trigger;
    private InteractionListener listener;
    /**
     * True while shakeListener is registered with the sensor manager, so the start and stop paths
     * neither register twice nor unregister when nothing is registered.
     */
    private boolean isRegistered = false;
    /**
     * Set only by start() and cleared only by stop(); startShaking returns early while it is
     * false, so visibility alone never begins the prompt.
     */
    private boolean isActive = false;
    private boolean isVisibleToUser = false;
    /**
     * Minimum change in tilt, in degrees, between the first sample of a session and the latest one
     * for a shake to count.
     */
    private float angleThreshold = 20.0f;
    /**
     * Compared against each signed axis value; a sample passes only if at least one axis reaches
     * 10, so a device resting flat (about 9.8 on z) does not pass.
     */
    private float accelerationThreshold = 10.0f;

    public QySharkView(Context context) {
        this(context, null, 0);
    }

    public QySharkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QySharkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view rocks between 0 and 30 degrees, 500 ms each way, reversing forever, so one full
        // swing takes 1 s.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 30f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shakeListener = new ShakeListener();
        sensorManager = (SensorManager) AppContextProvider.getAppContext().getSystemService(Context
                .SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The trigger is created once and kept after release(), so each attach or focus gain re-adds
     * triggerListener to the same instance.
     */
    private void startTrigger() {
        if (trigger == null) {
            trigger = new MotionTrigger(this, 0.01f, 200L);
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
        stopShaking();
        if (trigger != null) {
            trigger.release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus alone is not enough; the window must also be visible, otherwise the view is
        // treated as hidden.
        if (hasFocus && getWindowVisibility() == VISIBLE) {
            startTrigger();
        } else {
            stopShaking();
            if (trigger != null) {
                trigger.release();
            }
        }
    }

    private void startShaking() {
        if (!isActive) {
            return;
        }
        rotateAnimator.start();
        // Registration only happens on the first start after a stop, and the tilt samples are
        // reset so the shake is measured from the first reading of this session.
        if (!isRegistered) {
            shakeListener.reset();
            sensorManager.registerListener(shakeListener, sensor, SensorManager
                    .SENSOR_DELAY_NORMAL);
        }
        isRegistered = true;
    }

    private void stopShaking() {
        rotateAnimator.cancel();
        if (isRegistered) {
            sensorManager.unregisterListener(shakeListener);
            shakeListener.reset();
        }
        isRegistered = false;
    }

    private final MotionTrigger.MotionListener triggerListener = new MotionTrigger
            .MotionListener() {
        @Override
        public void onVisible() {
            isVisibleToUser = true;
            startShaking();
        }

        @Override
        public void onInvisible() {
            isVisibleToUser = false;
            stopShaking();
        }
    };

    @Override
    public void start() {
        isActive = true;
        // If the trigger has not yet reported the view visible, a later onVisible calls
        // startShaking now that isActive is set.
        if (isVisibleToUser) {
            startShaking();
        }
    }

    @Override
    public void stop() {
        // Unlike stopShaking, this clears isActive, so a later onVisible cannot restart the prompt
        // until start() is called again.
        isActive = false;
        rotateAnimator.cancel();
        if (isRegistered) {
            sensorManager.unregisterListener(shakeListener);
            shakeListener.reset();
        }
        isRegistered = false;
    }

    public void setListener(InteractionListener listener) {
        this.listener = listener;
    }

    class ShakeListener implements SensorEventListener {
        private float firstAngle = Float.MAX_VALUE;
        private float secondAngle = Float.MAX_VALUE;

        void reset() {
            firstAngle = Float.MAX_VALUE;
            secondAngle = Float.MAX_VALUE;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // tilt of the device relative to the z axis
                float angle = (float) Math.acos(z / Math.sqrt(x * x + y * y + z * z));
                // Example: lying flat at rest gives z about 9.8 and angle 0 degrees; standing on
                // an edge gives z near 0 and about 90 degrees.
                float degree = (float) Math.toDegrees(angle);

                // firstAngle is fixed at the first sample after reset while secondAngle follows
                // every later sample, so the test compares the current tilt with the starting
                // tilt, not with the previous one.
                if (firstAngle == Float.MAX_VALUE) {
                    firstAngle = degree;
                } else {
                    secondAngle = degree;
                }

                // The angles are recorded before this check, so quiet readings still move
                // secondAngle even though they cannot trigger.
                if (x < accelerationThreshold && y < accelerationThreshold
                        && z < accelerationThreshold) {
                    return;
                }

                // Example: a first flat reading gives 0 degrees; a later one with x = 12, y = 0, z
                // = 5 gives acos(5/13), about 67 degrees, which differs by more than 20, and x
                // passes 10, so it counts.
                boolean isShake = firstAngle != Float.MAX_VALUE && secondAngle != Float.MAX_VALUE
                        && Math.abs(secondAngle - firstAngle) > angleThreshold;
                if (isShake && listener != null) {
                    // stop() unregisters this listener before notifying, so one shake gives one
                    // callback; with no listener set nothing stops and samples keep arriving.
                    QySharkView.this.stop();
                    ShakeFeedback.vibrate();
                    listener.onTriggered();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
