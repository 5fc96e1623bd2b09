/*
 * Checks that OptimzeResultActivity.start packs its three texts into an intent, and that a result
 * screen built from that intent shows them as toolbar title, result title and description and puts
 * a view into the ad container. A bare Activity acts as the caller; the intent it records is then
 * used to build the result screen.
 */
package com.vellaria.speed.booster.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.vellaria.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OptimzeResultActivityTest {

    @Test
    public void resultPageShowsItsTextsAndTheResultAd() {
        Activity tool = Robolectric.buildActivity(Activity.class).setup().get();
        // The three strings map, in order, to the toolbar title, the result title and the
        // description asserted below.
        OptimzeResultActivity.start(tool, 0, "Junk Files", "Cleaned", "120 MB freed");
        Intent started = Shadows.shadowOf(tool).getNextStartedActivity();

        OptimzeResultActivity result = Robolectric.buildActivity(OptimzeResultActivity.class, started).setup().get();
        // Idles 200 ms so delayed work, such as filling the ad container, runs before the child
        // count is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals("Junk Files", ((Toolbar) result.findViewById(R.id.tool_bar)).getTitle().toString());
        assertEquals("Cleaned", ((TextView) result.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals("120 MB freed", ((TextView) result.findViewById(R.id.tv_result_desc)).getText().toString());
        assertTrue(((ViewGroup) result.findViewById(R.id.native_ad_view)).getChildCount() > 0);
    }
}
