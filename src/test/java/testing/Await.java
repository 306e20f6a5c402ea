package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Await {
    /** Waits up to 30 s for a condition met on other threads, idling the main looper with its clock moved on by step. */
    public static void await(BooleanSupplier condition, Duration step) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(step);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
