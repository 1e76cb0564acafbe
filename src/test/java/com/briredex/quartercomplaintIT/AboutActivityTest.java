/*
 * Robolectric tests for AboutActivity against AppTestBase's MockWebServer. One checks the GET to
 * /quarter/about, that the HTML markup in the about text is shown as plain text with a typeface,
 * and that the cross icon finishes the activity. The other checks that a refusal toasts msg and
 * that an unreachable server still produces a toast.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briredex.quartercomplaintIT.Activity.AboutActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsAboutTextsAsPlainTextAndCloses() throws Exception {
        server.enqueue(reply("true", "ok", "[{\"id\":\"1\",\"about\":\"<b>Sign up</b> <i>first</i>\"},{\"id\":\"2\",\"about\":\"Then log in\"}]"));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        RecordedRequest request = takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/quarter/about", request.getPath());
        waitFor(() -> about.recyclerView.getAdapter() != null);
        // The RecyclerView is measured and laid out by hand so that findViewByPosition has a child
        // view to return.
        about.recyclerView.measure(0, 0);
        about.recyclerView.layout(0, 0, 480, 800);
        TextView first = (TextView) about.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Sign up first", first.getText().toString());
        assertNotNull(first.getTypeface());
        assertEquals(2, about.recyclerView.getAdapter().getItemCount());

        click(about, R.id.iv_cross);
        assertTrue(about.isFinishing());
    }

    @Test
    public void refusalAndFailureAreToasted() throws Exception {
        // The upper-case FALSE checks that the refusal is matched ignoring case.
        server.enqueue(reply("FALSE", "No about text yet", ""));
        assertEquals("No about text yet", toastAfter(() -> Robolectric.buildActivity(AboutActivity.class).setup()));

        // With the server shut down the connection fails. The toast text then depends on the
        // exception, so only its presence is checked.
        server.shutdown();
        assertNotNull(toastAfter(() -> Robolectric.buildActivity(AboutActivity.class).setup()));
    }
}
