/*
 * Shows the installed apps that InstalledAppScanUseCase delivers. The uninstall button opens one
 * system delete screen per ticked app, and a package-removed receiver re-runs the scan after each
 * removal, so the list shows only what remains. The receiver is registered in onCreate and
 * unregistered in onDestroy, where the use case is also disposed.
 */
package com.vellaria.speed.booster.ui.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.clean.InstalledAppAdapter;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.usecase.InstalledAppScanUseCase;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.observers.DisposableObserver;

/**
 * App manager: the installed user apps with their sizes; the ticked ones are uninstalled through
 * the system, and the list follows each removal.
 */
public class AppManagerActivity extends BaseActivity implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    InstalledAppScanUseCase useCase;

    /**
     * Starts without items, so getItems() can return null until the first scan delivers.
     */
    private final InstalledAppAdapter adapter = new InstalledAppAdapter(null);
    /**
     * Fires for any package removed on the device, not only the ones removed from here, and each
     * time starts a full rescan.
     */
    private final BroadcastReceiver removed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            scan();
        }
    };

    public static void start(Context context) {
        launch(context, new Intent(context, AppManagerActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ((Toolbar) findViewById(R.id.tool_bar)).setNavigationOnClickListener(v -> finish());
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
        findViewById(R.id.btn_uninstall).setOnClickListener(v -> uninstallPicked());
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package-removed broadcasts carry a package: data URI, so without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        registerReceiver(removed, filter);
        scan();
    }

    private void scan() {
        // Each list delivered replaces the adapter's items as a whole.
        useCase.execute(new DisposableObserver<List<InstalledAppModel>>() {
            @Override
            public void onNext(List<InstalledAppModel> apps) {
                adapter.setItems(apps);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, Boolean.TRUE);
    }

    private void uninstallPicked() {
        // Covers a tap that comes before the first scan result.
        if (adapter.getItems() == null) {
            return;
        }
        for (InstalledAppModel app : adapter.getItems()) {
            if (app.isSelected()) {
                // Each removal waits for the user to confirm in the system screen; the list
                // changes only when the removal broadcast arrives.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so no broadcast reaches this activity after it
        // is destroyed.
        unregisterReceiver(removed);
        useCase.dispose();
        super.onDestroy();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
