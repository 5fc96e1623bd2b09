/*
 * Process-wide singleton that holds the list of intercepted notifications and publishes a copy of
 * it through LiveData after every change. All mutating methods are synchronized, so additions from
 * a service thread and clears from the UI do not interleave. Observers never get the backing list
 * itself, only snapshots of it.
 */
package com.vellaria.speed.booster;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.util.OverlayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications the notification cleaner intercepted, as LiveData; the listener service adds
 * to it.
 */
public final class NotificationRepository {

    private static final NotificationRepository INSTANCE = new NotificationRepository();

    private final List<AppInfo> notifications = new ArrayList<>();
    /**
     * Starts with an empty list, so observers get a non-null value before anything is added.
     */
    private final MutableLiveData<List<AppInfo>> liveData = new MutableLiveData<>(new ArrayList<>());

    private NotificationRepository() {
    }

    public static NotificationRepository getInstance() {
        return INSTANCE;
    }

    /** Whether the app may read notifications (notification-listener access). */
    public boolean isEnabled() {
        return OverlayUtils.hasNotificationAccess(App.getInstance());
    }

    public LiveData<List<AppInfo>> getNotifications() {
        return liveData;
    }

    public synchronized void addNotification(AppInfo info) {
        // Duplicates are allowed; removeNotification removes only the first entry that AppInfo's
        // equals matches.
        notifications.add(info);
        refresh();
    }

    public synchronized void removeNotification(AppInfo info) {
        notifications.remove(info);
        refresh();
    }

    public synchronized void clear() {
        notifications.clear();
        refresh();
    }

    /** Publishes the current list again. */
    public synchronized void refresh() {
        // postValue may be called from any thread; if several posts happen before the main thread
        // runs, observers get only the latest snapshot.
        liveData.postValue(new ArrayList<>(notifications));
    }
}
