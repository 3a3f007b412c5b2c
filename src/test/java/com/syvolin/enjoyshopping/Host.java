package com.syvolin.enjoyshopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.StubServer;

/**
 * The host's part under Robolectric: the server stand-in on a free port as the device's HTTP
 * proxy, and an activity stack that starts what the app starts and drops what it finishes (handing
 * its result to the activity below when that one started it for a result, and bringing the activity
 * below back to the front), while the main looper's clock runs.
 */
public class Host {
    private static StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An activity started for a result: its caller and request code, to hand the result back. */
    private final Map<Activity, Object[]> requests = new HashMap<>();

    /**
     * The server stand-in, started once, as the proxy, with its seeded data back; a new test also
     * re-arms ButterKnife's click debouncer, whose re-arming post is lost when the screen that
     * took the last click was torn down first.
     */
    public static StubServer server() throws Exception {
        // A static field, so setBoolean takes null as its target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            // Port 0 lets the system pick a free port. The server is made once per JVM and shared
            // by all tests; reset restores the seeded rows.
            server = new StubServer(0);
            // The app's HTTP requests go through the proxy named by these system properties.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.reset();
        return server;
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, as a normal launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    /** Creates and starts the service of this class that the app has started, as the system does. */
    public <T extends Service> T service(Class<T> type) {
        Intent intent;
        // Services of other classes are taken off the queue and skipped.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) {
            throw new AssertionError(type + " was not started");
        }
        // Flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** A tap after half a second of real time, as the screens ignore taps closer than that. */
    public static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
    }

    /** The activity on screen. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for this long on its clock, following activity starts and finishes. */
    public Activity run(long millis) throws Exception {
        // Steps of 50 ms: run(120) takes three steps, so 150 ms pass on the clock.
        for (long t = 0; t < millis; t += 50) {
            step(50);
        }
        return top();
    }

    /**
     * Runs until the condition holds (at least 10 s on the clock and 20 s of real time, for a busy
     * machine's network and threads), failing if it never does.
     */
    public Activity until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // 400 steps of 25 ms make the 10 s on the clock. Real time keeps the loop going to 20 s as
        // well.
        for (int i = 0; (i < 400 || System.currentTimeMillis() < end) && !condition.getAsBoolean(); i++) {
            step(25);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition never held; on screen: " + top());
        }
        return top();
    }

    private void step(long millis) throws Exception {
        // A few real milliseconds let network and worker threads make progress between clock
        // steps.
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // The caller: the top activity still running (Robolectric keeps one app-wide list).
            Activity caller = null;
            // Walks down from the top, skipping activities already finishing.
            for (int i = stack.size() - 1; i >= 0 && (caller == null || caller.isFinishing()); i--) {
                caller = stack.get(i).get();
            }
            ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
            // Paired only when the pending for-result request is this same intent. filterEquals
            // compares action, data, type, class and categories, not extras.
            Integer requestCode = forResult != null && forResult.intent.filterEquals(next)
                    ? shadowOf(caller).getNextStartedActivityForResult().requestCode : null;
            String cls = next.getComponent() == null ? null : next.getComponent().getClassName();
            // Only the app's own activities are launched; intents for anything else are dropped.
            if (cls != null && cls.startsWith("com.syvolin.enjoyshopping.")) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
                Activity started = launch(type, next);
                if (requestCode != null) {
                    requests.put(started, new Object[] {caller, requestCode});
                }
            }
        }
        // Walking from the top down keeps the lower indexes valid while entries are removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                // Activities that called finish are torn down here; ones already destroyed are not
                // destroyed twice.
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                Object[] request = requests.remove(c.get());
                if (request != null) {
                    // The caller gets the finished activity's result code and data under its
                    // request code.
                    shadowOf((Activity) request[0]).callOnActivityResult((Integer) request[1],
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                // The activity below, now on top, comes back to the front.
                if (i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) {
                    // Pausing and resuming replays the return to the front, so its onResume runs
                    // again.
                    stack.get(i - 1).pause().resume();
                }
            }
        }
    }
}
