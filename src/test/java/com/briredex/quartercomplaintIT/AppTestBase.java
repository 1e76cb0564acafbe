package com.briredex.quartercomplaintIT;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric with a MockWebServer where the link strings point. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // The port is fixed because the app's link strings name it, and the server must be
        // listening before any activity sends its first request.
        server.start(InetAddress.getByName("127.0.0.1"), 8089);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The fixed ANDROID_ID and regId give every request stable device and token values.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
                .edit().putString("regId", "push-token").commit();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static MockResponse reply(String res, String msg, String data) {
        // Map.of rejects null values, so res, msg and data must all be non-null. data goes in as a
        // string, so a JSON array arrives quoted and the app must parse it a second time.
        return new MockResponse().setBody(new org.json.JSONObject(java.util.Map.of("res", res, "msg", msg, "data", data)).toString());
    }

    /** Runs the main looper until the condition holds, as OkHttp answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second deadline turns a reply that never comes into an AssertionError instead of
        // a hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs the callbacks OkHttp has posted to the main looper, and the sleep gives
            // its threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // One more idle after the condition holds lets work posted in the same step finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        if (request == null) throw new AssertionError("no request");
        return request;
    }

    /** The value of one multipart form field in a recorded request. */
    protected static String field(RecordedRequest request, String name) {
        // clone reads a copy of the buffer, so the same request can be searched again for another
        // field.
        String body = request.getBody().clone().readUtf8();
        // The quotes keep type_id from matching complaint_type_id.
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) return null;
        // Example: after a part header with name="area_id" comes a blank line and then 52. start
        // lands just past the blank line, and the value ends at the next CRLF, giving 52.
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String toastAfter(Runnable action) {
        // Resetting first means a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return lastToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent page(Class<? extends Activity> type, String page) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("page", page);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs what the click posted but does not wait for network replies, so callers use
        // waitFor for those.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
