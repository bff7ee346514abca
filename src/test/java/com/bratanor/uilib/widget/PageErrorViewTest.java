/*
 * Opens the error page with PageErrorView.show in a Robolectric activity, then checks that the
 * message reaches the error text view and that one tap on the retry view calls the listener
 * exactly once.
 */
package com.bratanor.uilib.widget;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bratanor.uilib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageErrorViewTest {

    @Test
    public void retryCallsTheListenerOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] retries = {0};
        PageErrorView.show(activity.getSupportFragmentManager(), "网络错误", () -> retries[0]++, null);
        // Runs pending main-looper work so what show queued on the fragment manager is in place
        // before the views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络错误", ((TextView) activity.findViewById(R.id.error_tv)).getText().toString());
        activity.findViewById(R.id.retry_tv).performClick();
        assertEquals(1, retries[0]);
    }
}
