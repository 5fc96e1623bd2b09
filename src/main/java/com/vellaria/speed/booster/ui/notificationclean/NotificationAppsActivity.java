/*
 * Builds a multi-choice list of the other user apps and saves each tick at once to the
 * intercepted-apps setting, a set of package names. apps and the label list are filled in the same
 * loop, so list position i always maps to apps.get(i).
 */
package com.vellaria.speed.booster.ui.notificationclean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks the apps whose notifications the cleaner intercepts.
 */
public class NotificationAppsActivity extends BaseActivity {

    private final List<ApplicationInfo> apps = new ArrayList<>();

    public static void start(Context context) {
        launch(context, new Intent(context, NotificationAppsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.notification_apps_title);
        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Only apps that AppUtils.isOtherUserApp accepts are listed.
            if (AppUtils.isOtherUserApp(this, info)) {
                apps.add(info);
                labels.add(String.valueOf(pm.getApplicationLabel(info)));
            }
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Ticks come from the stored set. Stored packages that are not listed stay in the set
        // untouched.
        Set<String> picked = AppSettings.getInterceptedApps(this);
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, picked.contains(apps.get(i).packageName));
        }
        // The list flips the check before it calls this listener, so isItemChecked gives the new
        // state. The set is read again on each tap and written back whole.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Set<String> packages = AppSettings.getInterceptedApps(this);
            String pkg = apps.get(position).packageName;
            if (list.isItemChecked(position)) {
                packages.add(pkg);
            } else {
                packages.remove(pkg);
            }
            AppSettings.setInterceptedApps(this, packages);
        });
        // The list is the whole content view, with no toolbar layout.
        setContentView(list);
    }
}
