/*
 * Drives EnterActivity's splash by advancing the clock of Robolectric's paused main looper.
 */
package com.elnorix.pdftojpg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    @Test
    public void splashFillsOverThreeSecondsThenOpensFirstActivity() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).create().get();
        // Halfway through the three seconds, the label reads " 50%" with a leading space and the
        // progress equals the elapsed 1500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(" 50%", ((TextView) activity.findViewById(R.id.ptext)).getText().toString());
        assertEquals(1500, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        // At 3000 ms the splash starts FirstActivity and finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
