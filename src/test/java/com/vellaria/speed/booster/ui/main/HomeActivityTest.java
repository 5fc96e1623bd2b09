/*
 * Checks the main screen. start() builds HomeActivity, with or without an intent, and idles four
 * seconds so the splash can finish. The tests cover leaving during the splash, the three-page
 * pager with its bottom bar and back handling, the settings drawer, intent actions that open
 * tools, the all-files permission path into cleaning, the ad-removal purchase, prompts at given
 * open counts, and the RAM and storage gauges. The @After hook resets the purchases and ad
 * blocking, which the purchase test changes through static setters.
 */
package com.vellaria.speed.booster.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.common.rx.bus.RxBus;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.rx.event.PackageChangeEvent;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.clean.CleanActivity;
import com.vellaria.speed.booster.ui.memory.CleanMemoryActivity;
import com.vellaria.speed.booster.ui.scan.VirusScanActivity;
import com.vellaria.speed.booster.ui.setting.SettingsFragment;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import lib.tools.billing.BillingClientWrapper2;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void unpaid() {
        BillingClientWrapper2.setPurchasesForTest(Collections.emptyList());
        VellaRiaAd.setBlockAds(false);
    }

    private static HomeActivity start(Intent intent) {
        ActivityController<HomeActivity> controller = intent == null
                ? Robolectric.buildActivity(HomeActivity.class) : Robolectric.buildActivity(HomeActivity.class, intent);
        HomeActivity activity = controller.setup().get();
        idle(4000);
        return activity;
    }

    private static void idle(long millis) {
        // Runs whole 250 ms steps: idle(500) is two steps and idle(4000) sixteen.
        for (long t = 0; t < millis; t += 250) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    /** Draws a second of frames: the drawer slides while it is drawn. */
    private static void frames(HomeActivity activity) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms add up to about one second.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static ViewPager pager(HomeActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    private static void usageAccess(int mode) {
        access(AppOpsManager.OPSTR_GET_USAGE_STATS, mode);
    }

    private static void access(String op, int mode) {
        shadowOf((AppOpsManager) Device.context().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(op, Process.myUid(), Device.context().getPackageName(), mode);
    }

    @Test
    public void leavingBeforeTheSplashEndsLeavesNothingBehind() {
        // The activity is brought up with create, start and resume and then torn down at once, so
        // the splash is still pending. Four seconds of idling then runs anything it left
        // scheduled.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        controller.pause().stop().destroy();
        idle(4000);
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void splashEndsOnThreePagesThatTheBottomBarAndBackWalk() {
        HomeActivity activity = start(null);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.splash_container));
        assertEquals(3, pager(activity).getAdapter().getCount());
        // The red view shows on page 0 and should hide once another page is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_red_view).getVisibility());

        ((View) activity.findViewById(R.id.imgBottomNav1).getParent()).performClick();
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_red_view).getVisibility());
        ((View) activity.findViewById(R.id.imgBottomNav2).getParent()).performClick();
        assertEquals(2, pager(activity).getCurrentItem());

        // Back from page 2 returns to page 0, not page 1. Back on page 0 shows the exit toast, and
        // only a second back finishes.
        activity.onBackPressed();
        assertEquals(0, pager(activity).getCurrentItem());
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensTheSettingsDrawerAndBackClosesIt() {
        HomeActivity activity = start(null);
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // Clicks every ImageButton child of the toolbar, which includes its menu button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer only slides while it is drawn, so frames must be drawn before it reports open
        // or closed.
        frames(activity);
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.drawer);
        assertTrue(settings instanceof SettingsFragment);
        activity.onBackPressed();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
    }

    @Test
    public void intentActionsOpenTheirTools() {
        Class<?>[] tools = {CleanActivity.class, CleanMemoryActivity.class, BatteryAnalyzeActivity.class, VirusScanActivity.class};
        String[] actions = {"clean", "boost", "battery", "virus"};
        for (int i = 0; i < actions.length; i++) {
            // Each action gets its own HomeActivity built from an intent without the splash, and
            // its first started activity must be the matching tool.
            HomeActivity activity = start(HomeActivity.createIntentWithoutSplash(Device.context(), actions[i], "test"));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(actions[i], opened);
            assertEquals(tools[i].getName(), opened.getComponent().getClassName());
        }
        HomeActivity activity = start(null);
        // A package change event posted on the bus should open the system app details page for
        // that package.
        RxBus.getDefault().post(new PackageChangeEvent(0, "com.example.app"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.app", details.getDataString());
    }

    @Test
    public void grantingAllFilesAccessFromTheCleanDialogGoesOnIntoClean() {
        // Usage access is allowed but all-files access is not, so the clean card should show the
        // permission dialog.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED);
        HomeActivity activity = start(null);
        activity.findViewById(R.id.card_clean).performClick();
        idle(500);
        PermissionDialogFragment dialog = (PermissionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        // Clears earlier starts so the next recorded intent is the one from the dialog.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.second_permit_layout).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Access is granted while the screen is up. Within 500 ms it should open CleanActivity
        // exactly once, which the final null check confirms.
        access(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED);
        idle(500);
        assertEquals(CleanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void removeAdStaysUnpaidUntilAPurchaseIsHandedIn() throws JSONException {
        HomeActivity activity = start(null);
        View button = activity.findViewById(R.id.btn_remove_ad);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Clicking without any purchase must leave the button visible and the app not ad-free.
        button.performClick();
        idle(500);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(AppSettings.isAdFree(activity));

        // Hands the wrapper a purchased remove_ad item; a newly started screen should hide the
        // button, block ads and record the app as ad-free.
        BillingClientWrapper2.setPurchasesForTest(Collections.singletonList(
                new Purchase("{\"productId\":\"remove_ad\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "")));
        HomeActivity again = start(null);
        assertEquals(View.GONE, again.findViewById(R.id.btn_remove_ad).getVisibility());
        assertTrue(VellaRiaAd.isBlockAds());
        assertTrue(AppSettings.isAdFree(again));
    }

    @Test
    public void openCountPromptsAppearAtTheirCounts() {
        // Usage access is denied and the status refreshed first. Across this test's three
        // openings, the remove-ad prompt shows on the first, the other prompt on the second, and
        // neither on the third.
        usageAccess(AppOpsManager.MODE_IGNORED);
        AppSettings.StatusChecker.refresh(Device.context());
        HomeActivity second = start(null);
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("remove_ad_prompt") instanceof RemoveAdPrompt);

        HomeActivity third = start(null);
        assertTrue(third.getSupportFragmentManager().findFragmentByTag("prompt") instanceof PromptHelper);

        HomeActivity fourth = start(null);
        assertNull(fourth.getSupportFragmentManager().findFragmentByTag("prompt"));
        assertNull(fourth.getSupportFragmentManager().findFragmentByTag("remove_ad_prompt"));
    }

    @Test
    public void statusGaugesShowTheMemoryAndStorageReported() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB available gives 3 GiB used.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // /data reports 1000 blocks with 250 free and 250 available. The expected text takes 4096
        // bytes per block, so the total is 4,096,000 bytes and the used amount 3,072,000.
        ShadowStatFs.registerStats("/data", 1000, 250, 250);
        HomeActivity activity = start(null);
        ((View) activity.findViewById(R.id.imgBottomNav1).getParent()).performClick();
        // Six seconds of idling gives the gauges time to update after switching pages.
        idle(6000);
        TextView ram = activity.findViewById(R.id.tv_ram);
        assertEquals(BatteryUtilsText.used(3L << 30, 4L << 30), ram.getText().toString());
        TextView storage = activity.findViewById(R.id.tv_storage);
        assertEquals(BatteryUtilsText.used(750L * 4096, 1000L * 4096), storage.getText().toString());
    }

    /** The gauges' "used/total" text. */
    private static final class BatteryUtilsText {
        /**
         * Builds the expected text with the screen's own formatter, so the assertion does not
         * depend on how sizes are written out.
         */
        static String used(long used, long total) {
            return com.vellaria.speed.booster.util.BatteryUtils.formatSize(used) + "/"
                    + com.vellaria.speed.booster.util.BatteryUtils.formatSize(total);
        }
    }
}
