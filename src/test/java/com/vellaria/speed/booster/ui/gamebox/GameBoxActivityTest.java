/*
 * Checks the game box screen. Setup installs three launchable apps: chess is a game by category,
 * racer is saved as a selected game, and notes is neither. It also gives chess an older but longer
 * use and racer a more recent but shorter one. open() builds the screen and waits until the list
 * and slot three are filled, since both arrive asynchronously. The tests cover the slot contents
 * and the one-time guide, adding a game through the edit dialog so that it persists, and launching
 * a game through GameBoosterActivity, including leaving before the delayed launch fires.
 */
package com.vellaria.speed.booster.ui.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameBoxActivityTest {

    @Before
    public void apps() {
        // Only chess is marked as a game and only racer is saved as selected, so the listed games
        // must combine category with the saved selection.
        app("com.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME);
        app("com.example.racer", "Racer", ApplicationInfo.CATEGORY_UNDEFINED);
        app("com.example.notes", "Notes", ApplicationInfo.CATEGORY_UNDEFINED);
        AppSettings.GameSettings.saveSelectedGames(Device.context(), Collections.singleton("com.example.racer"));
        long now = System.currentTimeMillis();
        // Chess was last used an hour ago with 5,000,000 ms in the foreground; racer a minute ago
        // with 1,000,000 ms.
        usage("com.example.chess", now - 3_600_000, 5_000_000);
        usage("com.example.racer", now - 60_000, 1_000_000);
    }

    /**
     * Installs the package and registers a launcher resolve (MAIN with LAUNCHER, limited to pkg)
     * that points at pkg + ".Main", which the launch test later expects as com.example.chess.Main.
     */
    private static void app(String pkg, String label, int category) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        info.category = category;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = info;
        shadowOf(Device.context().getPackageManager()).installPackage(packageInfo);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        resolve.activityInfo.applicationInfo = info;
        shadowOf(Device.context().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
    }

    /**
     * The record spans the second before lastUsed, and lastTimeUsed is set explicitly so that
     * recency is read from it.
     */
    private static void usage(String pkg, long lastUsed, long foreground) {
        UsageStatsManager usm = (UsageStatsManager) Device.context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(lastUsed - 1000).setLastTimeStamp(lastUsed)
                .setLastTimeUsed(lastUsed).setTotalTimeInForeground(foreground).build());
    }

    private static ActivityController<GameBoxActivity> open() {
        ActivityController<GameBoxActivity> controller = Robolectric.buildActivity(GameBoxActivity.class).setup();
        // The check passes only when the list has more than one item and slot three has text,
        // which covers both asynchronous fills.
        Device.waitFor(() -> games(controller.get()).getAdapter() != null && games(controller.get()).getAdapter().getItemCount() > 1
                && text(controller.get(), R.id.tv_slot_three).length() > 0);
        return controller;
    }

    /**
     * Measures and lays out on every call so that findViewHolderForAdapterPosition finds rows
     * after the adapter changes.
     */
    private static RecyclerView games(GameBoxActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_games);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(GameBoxActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments, or among each
     * fragment's own manager's fragments, and null when none matches.
     */
    private static DialogFragment dialog(GameBoxActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (DialogFragment) fragment;
            }
            for (Fragment child : fragment.getFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (DialogFragment) child;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheGamesWithTheirSlotsAndShowsTheGuideOnce() {
        GameBoxActivity activity = open().get();
        // The adapter holds 3 items with the two starting games.
        assertEquals(3, games(activity).getAdapter().getItemCount());
        // The slots expected from this setup are empty, Racer, Chess.
        assertEquals("", text(activity, R.id.tv_slot_one));
        assertEquals("Racer", text(activity, R.id.tv_slot_two));
        assertEquals("Chess", text(activity, R.id.tv_slot_three));

        DialogFragment guide = dialog(activity, ShortcutDialogFragment.class);
        // The guide cannot be cancelled, so the test has to get through it with its buttons.
        assertFalse(guide.isCancelable());
        ((CheckBox) guide.getView().findViewById(R.id.btn_shortcut)).setChecked(false);
        guide.getView().findViewById(R.id.btn_next).performClick();
        guide.getView().findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();

        // A newly opened screen must not show the guide again.
        assertEquals(null, dialog(open().get(), ShortcutDialogFragment.class));
    }

    @Test
    public void editingTheGamesChangesTheListAndThePreferredSlotForGood() {
        GameBoxActivity activity = open().get();
        RecyclerView list = games(activity);
        // Position 2 is the item the test expects to open the edit dialog.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment edit = dialog(activity, GameAppSelectDialog.class);
        RecyclerView apps = edit.getView().findViewById(R.id.recycler_view);
        // The dialog offers all three launchable apps: chess, racer and notes.
        Device.waitFor(() -> apps.getAdapter().getItemCount() == 3);
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 3; i++) {
            View row = apps.findViewHolderForAdapterPosition(i).itemView;
            // The Notes row is found by its label because the order of the dialog rows is not
            // asserted.
            if ("Notes".contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) {
                row.performClick();
            }
        }
        edit.getView().findViewById(R.id.confirm_button).performClick();
        // Confirming adds Notes, so the list grows to 4 and slot one shows Notes.
        Device.waitFor(() -> games(activity).getAdapter().getItemCount() == 4 && "Notes".equals(text(activity, R.id.tv_slot_one)));

        // A fresh screen shows the same result, so the change must have been stored.
        GameBoxActivity again = open().get();
        assertEquals(4, games(again).getAdapter().getItemCount());
        assertEquals("Notes", text(again, R.id.tv_slot_one));
    }

    @Test
    public void launchingAGameCountsItOpensItAndShowsTheResultOnReturn() {
        ActivityController<GameBoxActivity> box = open();
        GameBoxActivity activity = box.get();
        String before = text(activity, R.id.tv_boosted_count);
        // Slot three holds Chess, so the booster intent must carry its package name.
        activity.findViewById(R.id.layout_slot_three).performClick();
        Intent booster = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameBoosterActivity.class.getName(), booster.getComponent().getClassName());
        assertEquals("com.example.chess", booster.getStringExtra("KEY_PACKAGENAME"));
        // Idles 1.5 s so the boosted count can change before it is compared.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNotEquals(before, text(activity, R.id.tv_boosted_count));

        // Measures how long the launcher takes to open the game, so the second part can leave just
        // before that moment.
        long begin = SystemClock.uptimeMillis();
        GameBoosterActivity launcher = Robolectric.buildActivity(GameBoosterActivity.class, booster).setup().get();
        assertEquals("Chess", ((TextView) launcher.findViewById(R.id.app_name)).getText().toString());
        Device.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return launcher.isFinishing();
        });
        // Because the wait idles in 20 ms steps, opensAfter can exceed the real delay by up to one
        // step.
        long opensAfter = SystemClock.uptimeMillis() - begin;
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.chess", "com.example.chess.Main"), game.getComponent());

        // Pause and resume act as coming back from the game, and the box should then start the
        // result screen.
        box.pause().resume();
        assertEquals(OptimzeResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a launcher left 100 ms before the game would open opens nothing
        begin = SystemClock.uptimeMillis();
        ActivityController<GameBoosterActivity> left = Robolectric.buildActivity(GameBoosterActivity.class, booster).setup();
        // Idles until 100 ms before the earlier launch time, counted from begin. For example, with
        // opensAfter 1200 and 50 ms spent in setup, it idles 1050 ms.
        ShadowLooper.idleMainLooper(begin + opensAfter - 100 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // The launcher is destroyed before its delay runs out. The following second of idling
        // gives any leftover callback time to fire, and no activity may be started.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
