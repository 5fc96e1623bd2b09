/*
 * Checks that the application object is App and that its dependency graph reaches fragments.
 * GpuInfoFragment, hosted in a bare activity, must show the GPU model and vendor saved in
 * SelectionStore. The test also checks that App records the started activity as its current one.
 */
package com.vellaria.speed.booster.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.deviceinfo.GpuInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void appGraphInjectsFragmentsAndBuildsTheirViewModels() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.getInstance must return the same object that Robolectric created as the application.
        assertSame(app, App.getInstance());
        // Saved before the fragment is added, so the fragment can read these values when its view
        // is built.
        SelectionStore.saveGpuModel("Test Renderer");
        SelectionStore.saveGpuVendor("Test Vendor");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GpuInfoFragment.newInstance()).commitNow();
        // Runs the work the fragment posted while starting, so the texts are set before they are
        // read.
        ShadowLooper.idleMainLooper();

        assertNotNull(app.androidInjector());
        // After setup, the bare activity is the one App holds as current.
        assertSame(activity, app.getCurrentActivity());
        assertEquals("Test Renderer", ((TextView) activity.findViewById(R.id.tv_gpu_model)).getText().toString());
        assertEquals("Test Vendor", ((TextView) activity.findViewById(R.id.tv_gpu_vendor)).getText().toString());
    }
}
