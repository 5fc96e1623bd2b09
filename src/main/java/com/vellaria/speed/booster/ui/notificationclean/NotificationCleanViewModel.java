/*
 * Exposes the notification repository's list to the screen with an optional header row merged in,
 * and forwards clear, click and dismiss actions to the repository and AppSettings. The repository
 * comes from its singleton accessor, while AppSettings is injected. Header visibility, auto-clear
 * and the prompt and cleaned flags all live in AppSettings, so the fragment reads them through
 * this class.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.NotificationRepository;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NotificationCleanViewModel extends AndroidViewModel {

    private AppSettings appSettings;

    private NotificationRepository notificationRepository;

    @Inject
    public NotificationCleanViewModel(App application, AppSettings appSettings) {
        super(application);
        this.notificationRepository = NotificationRepository.getInstance();
        this.appSettings = appSettings;
    }


    /**
     * Builds a new list on each emission, so the repository's own list is not reordered. After
     * sorting, the header sits wherever AppInfo's ordering puts it.
     */
    private List addHeaderItem(List<AppInfo> list) {
        List<AppInfo> models = new ArrayList<>();
        if (shouldShowHeader()) {
            // The id Integer.MAX_VALUE is the marker that the fragment's click handler and
            // dismissNotification test for.
            models.add(new AppInfo(Integer.MAX_VALUE, "","",
                   "",null, "com.vellaria.speed.booster",System.currentTimeMillis(), null));
        }

        models.addAll(list);
        Collections.sort(models);
        return models;
    }

    public void clearAll() {
        appSettings.markCleaned();
        notificationRepository.clear();
    }

    public void clickNotification(AppInfo notificationModel) {
        try {
            // A missing or failing pending intent is reported, and the notification is removed
            // from the repository regardless.
            notificationModel.getPendingIntent().send();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        notificationRepository.removeNotification(notificationModel);
    }

    public LiveData<List<AppInfo>> getNotifications() {
        // Each call wraps the repository LiveData in a new mapping, so a caller should observe one
        // result rather than calling this repeatedly.
        return Transformations.map(notificationRepository.getNotifications(), list -> addHeaderItem(list));
    }

    public boolean shouldAutoClear() {
        return appSettings.isAutoClear();
    }

    public void markPromptShown() {
        appSettings.markPromptShown();
    }

    public void dismissNotification(AppInfo notificationModel) {
        // The header row is recognised by its package string or its max id. Dismissing it marks
        // the screen cleaned and refreshes the repository instead of removing an entry.
        if (ObjectsCompat.equals(notificationModel.getPackageName(), "com.vellaria.speed.booster") || notificationModel.getId() == Integer.MAX_VALUE) {
            appSettings.markCleaned();
            notificationRepository.refresh();
        } else {
            notificationRepository.removeNotification(notificationModel);
        }
    }

    public boolean shouldShowHeader() {
        return !appSettings.isHeaderDismissed();
    }
}
