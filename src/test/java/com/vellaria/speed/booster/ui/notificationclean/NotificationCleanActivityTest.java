/*
 * Checks notification cleaning from three sides: the guide while notification access is off,
 * NotificationCleanService pulling notifications of picked apps out of the shade, and the
 * NotificationCleanActivity list that opens, swipes away and clears them. Access is granted or
 * taken away by writing the enabled_notification_listeners secure setting. The picked apps and the
 * on/off switch go through AppSettings. Notifications are added through
 * ShadowNotificationListenerService and handed to onNotificationPosted by hand. After each UI step
 * the main looper is idled so that work the screens posted runs before the asserts.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.service.NotificationCleanService;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.testing.Device;
import com.vellaria.speed.booster.ui.notificationclean.adapter.SwipeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanActivityTest {

    @Test
    public void guideLeadsToNotificationAccessWhileItIsOff() {
        // This setting names no listener, so the app has no notification access.
        Settings.Secure.putString(Device.context().getContentResolver(), "enabled_notification_listeners", "");
        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        // While access is off, the apply button must open the system notification-listener
        // settings.
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void picksUpNotificationsOfPickedAppsAndCleansThem() {
        // Access is granted by naming the service as "package/class", the form this setting lists.
        Settings.Secure.putString(Device.context().getContentResolver(), "enabled_notification_listeners",
                Device.context().getPackageName() + "/" + NotificationCleanService.class.getName());
        Device.installApp("com.example.chat", "Chat");
        // Only the chat app is picked, so the mail notification below must stay.
        AppSettings.setInterceptedApps(Device.context(), Collections.singleton("com.example.chat"));
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        ShadowNotificationListenerService shadow = shadowOf(service);
        Intent open = new Intent(Intent.ACTION_VIEW).setPackage("com.example.chat");
        // Adds three chat notifications, ids 1 to 3, with timestamps 1000, 2000 and 3000. Each
        // PendingIntent gets its own request code i, so the three are not merged into one and each
        // opens the chat app.
        for (int i = 1; i <= 3; i++) {
            shadow.addActiveNotification("com.example.chat", i, notification("Chat " + i, i * 1000L,
                    PendingIntent.getActivity(Device.context(), i, open, PendingIntent.FLAG_IMMUTABLE)));
        }
        shadow.addActiveNotification("com.example.mail", 9, notification("Mail", 500L, null));
        // The service is fed its own active notifications, as if each had just been posted.
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        // The three picked-app notifications are removed from the shade; only the unpicked mail
        // one is left.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.example.mail", service.getActiveNotifications()[0].getPackageName());

        NotificationCleanActivity activity = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A measure and layout pass makes the RecyclerView bind view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The adapter holds four items for the three cleaned notifications.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start caused by the sent PendingIntent is recorded on the application's shadow, not
        // the activity's.
        Intent fired = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.example.chat", fired.getPackage());
        ShadowLooper.idleMainLooper();
        // Opening an item also removes it, so the count drops from 4 to 3.
        assertEquals(3, list.getAdapter().getItemCount());

        // The list is laid out again so that the holder at position 1 matches the changed data.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Stands in for a left swipe by calling onSwiped directly on a SwipeCallback over the same
        // adapter; the count goes from 3 to 2.
        new SwipeCallback((com.vellaria.speed.booster.ui.notificationclean.adapter.NotificationAdapter) list.getAdapter())
                .onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getItemCount());
        // One removed notification opens the result screen with "1 notifications cleaned".
        assertEquals("1 notifications cleaned", shadowOf(activity).getNextStartedActivity().getStringExtra("key_desc"));

        activity.findViewById(R.id.content_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is a child fragment of the activity's first fragment, so it is looked
        // up there.
        CleanConfirmDialog dialog = (CleanConfirmDialog) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming clears the list to zero items and starts the result screen, again reporting
        // one notification.
        assertEquals("1 notifications cleaned", shadowOf(activity).getNextStartedActivity().getStringExtra("key_desc"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * With the switch off, a notification of a picked app must stay in the shade.
     */
    @Test
    public void leavesNotificationsWhereTheyAreWhileTheSwitchIsOff() {
        Device.installApp("com.example.chat", "Chat");
        AppSettings.setInterceptedApps(Device.context(), Collections.singleton("com.example.chat"));
        AppSettings.getInstance().setNotificationCleanEnabled(false);
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        shadowOf(service).addActiveNotification("com.example.chat", 1, notification("Chat", 1000L, null));
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        assertEquals(1, service.getActiveNotifications().length);
    }

    /**
     * Builds a notification with the given title, timestamp and content intent; a null intent
     * leaves it with nothing to open.
     */
    private static Notification notification(String title, long when, PendingIntent intent) {
        return new Notification.Builder(Device.context(), "test").setContentTitle(title).setWhen(when)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentIntent(intent).build();
    }
}
