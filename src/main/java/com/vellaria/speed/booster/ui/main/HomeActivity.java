/*
 * Runs the main screen: a three-page pager with bottom-nav icons, a settings drawer, an optional
 * splash overlay, a remove-ad button tied to in-app billing, and a polling monitor that feeds
 * storage, memory and CPU figures to view models. onCreate builds the view models first, then
 * initViews (which may add the splash), then billing, the stats monitor and the observers. onStart
 * and onStop start and stop polling, and onDestroy releases the bus subscription, the billing
 * client and the battery receiver. Launch intents may carry an action type and source, which are
 * read once the splash finishes (or at once without a splash) and dispatched to the home fragment
 * after a short delay. Static flags shared by every instance in the process track the splash, the
 * first seconds after launch and the double-back exit window.
 */
package com.vellaria.speed.booster.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import lib.tools.billing.BillingClientWrapper2;
import com.common.rx.bus.RxBus;
import lib.logger.core.LogUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.SelectionStore;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.databinding.ActivityMainBinding;
import com.vellaria.speed.booster.deviceinfo.CpuResultViewModel;
import com.vellaria.speed.booster.deviceinfo.DeviceOverviewFragment;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.rx.event.PackageChangeEvent;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.service.NotificationService;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.setting.SettingsFragment;
import com.vellaria.speed.booster.util.AppUtils;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.InterstitialHelper;
import com.vellaria.speed.booster.util.ItemDiffer;
import com.vellaria.speed.booster.util.OverlayUtils;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.glide.ImageCache;
import com.vellaria.speed.booster.service.scheduler.LocalPushScheduler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * App main entrance
 */
public class HomeActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Set when the splash is added and cleared in onSplashFinished; while true, onResume shows no
     * interstitial.
     */
    private static boolean splashShowing;
    /**
     * getBooleanExtra defaults this key to true, so an intent without it, such as one from
     * start(), shows the splash.
     */
    private static final String EXTRA_SHOW_SPLASH = "KEY_SHOW_SPLASH";
    private static final String EXTRA_ACTION_TYPE = "KEY_ACTION_TYPE";
    private static final String EXTRA_ACTION_FROM = "KEY_ACTION_FROM";
    /**
     * True only until five seconds after an onCreate; being static it is never set back to true,
     * so later instances in the same process start with it false.
     */
    private static boolean firstLaunch = true;
    /**
     * True during the two seconds after the first back press on page 0; a second press in that
     * window finishes the activity.
     */
    private static boolean backPressedOnce;

    /**
     * Returned by supportFragmentInjector so fragments hosted here can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Must be set by the time onCreate builds the three view models from it.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    
    private ActivityMainBinding binding;
    private PurchaseViewModel purchaseViewModel;
    /**
     * StatsMonitor writes the memory figures through setExternalStorage and the storage figures
     * through setInternalStorage on every poll.
     */
    private MainViewModel memoryViewModel;
    private CpuResultViewModel cpuViewModel;

    /**
     * Created in onCreate, which runs before onStart calls startMonitoring on it.
     */
    private StatsMonitor statsMonitor;
    /**
     * Null until onCreate creates it; startRemoveAdPurchase and onDestroy check for that.
     */
    private BillingHolder billingHolder;
    /**
     * Bus subscription from observeViewModels; unlike the LiveData observers it is not
     * lifecycle-bound and is disposed in onDestroy.
     */
    private Disposable subscription;
    
    /**
     * Non-null from showSplashIfNeeded until hideSplash; onBackPressed ignores back presses while
     * it is set.
     */
    private SplashFragment splashFragment;
    /**
     * Created once in initViews and returned by the pager adapter for page 0; runJumpAction calls
     * into it.
     */
    private HomeFragment homeFragment;

    /**
     * Both fields stay null when the launch intent lacks the extras; the jump then runs nothing
     * but still logs, e.g. Home_Action_null_null.
     */
    private String actionType = null;
    private String actionFrom = null;
    
    private void onRemoveAdRequested() {
        startRemoveAdPurchase();
    }

    /**
     * A tap inside the prompt reaches onRemoveAdRequested and so starts the purchase flow.
     */
    private void scheduleRemoveAdPrompt() {
        RemoveAdPrompt.show(getSupportFragmentManager(), this::onRemoveAdRequested);
    }

    private void showCleanPrompt() {
        PromptHelper.show(getSupportFragmentManager());
    }

    /**
     * Click handler for the remove-ad button: starts the purchase, then logs the click.
     */
    private void onRemoveAdClick(View v) {
        startRemoveAdPurchase();
        EventLogger.logEventDetail("home_action", "click", "remove_ad");
    }

    /**
     * Run the action when user comes from an internal trigger like notification
     */
    private void runJumpAction() {
        // Returns without logging when there is no home fragment to run the action on.
        if (homeFragment == null) {
            return;
        }

        // Objects.equals tolerates a null type; only these four values run anything, any other
        // value falls through to the log.
        if (Objects.equals(actionType, "clean")) {
            homeFragment.runClean();

        } else if (Objects.equals(actionType, "boost")) {
            homeFragment.runBoost();

        } else if (Objects.equals(actionType, "battery")) {
            homeFragment.runBattery();

        } else if (Objects.equals(actionType, "virus")) {
            homeFragment.runVirusScan();
        }

        // The event name joins source and type, e.g. source local_push and type boost give
        // Home_Action_local_push_boost.
        EventLogger.logEvent("Home_Action_" + actionFrom + "_" + actionType);
    }

    /**
     * Splash callback: schedules the intent action, picks a promotion, removes the splash, then
     * clears the static flag so onResume may show interstitials again.
     */
    private void onSplashFinished(boolean isAnim) {
        handleIntentAction();
        showPromotion();
        hideSplash(isAnim);
        splashShowing = false;
    }

    private void showSplashIfNeeded() {
        // Intents from startWithoutSplash, createIntentWithoutSplash or createIntent(false) skip
        // the splash; any other launch shows it.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_SPLASH, true)) {
            splashFragment = new SplashFragment();
            // The lambda routes the splash's finish back into onSplashFinished with its animate
            // choice.
            splashFragment = SplashFragment.newInstance(isAnim -> onSplashFinished(isAnim));

            // commitAllowingStateLoss lets the splash be added even after state was saved, at the
            // cost of losing the transaction on restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splash_container, splashFragment)
                    .commitAllowingStateLoss();
            splashShowing = true;
        } else {
            // Without a splash the intent action is handled at once, and showPromotion is never
            // called on this path.
            handleIntentAction();
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }

    private void hideSplash(boolean isAnim) {
        if (splashFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // No enter animation and the splash-out animation on exit; without isAnim the splash
            // disappears at once.
            if (isAnim) {
                transaction = transaction.setCustomAnimations(0, R.anim.trans_splash_out);
            }
            transaction.remove(splashFragment).commitAllowingStateLoss();
            // Clearing the field re-enables back handling and makes a second call do nothing.
            splashFragment = null;
        }
    }
    
    /**
     * Blanks the toolbar title and writes a two-colour HTML title into a separate view; any
     * failure, such as a missing view, is recorded in Crashlytics instead of crashing.
     */
    private void setupToolbar() {
        try {
            Toolbar toolbar = findViewById(R.id.tool_bar);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(Html.fromHtml("PHONE <font color='#6082e6'>CLEANER</font>"));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * No extras, so the splash shows by default.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }

    private void startNotificationService() {
        NotificationService.start(this);
    }

    public static void startWithoutSplash(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        starter.putExtra(EXTRA_SHOW_SPLASH, false);
        context.startActivity(starter);
    }

    /**
     * The two LiveData observers follow this activity's lifecycle; the bus subscription passes
     * only PackageChangeEvents of type 0 to openAppSettings and ignores errors.
     */
    private void observeViewModels() {

        purchaseViewModel.getAdState().observe(this, this::updateRemoveAdVisibility);
        purchaseViewModel.getPurchaseState().observe(this, this::onPurchaseStateChanged);
        subscription = RxBus.getDefault().toObservable(PackageChangeEvent.class)
                .filter(event -> event.type == 0)
                .subscribe(this::openAppSettings, err -> {});
    }

    /**
     * NEW_TASK with CLEAR_TASK lets a non-activity context such as a notification start it and
     * leaves this activity alone in a fresh task.
     */
    public static Intent createSplashIntent(Context context, String actionType, String actionFrom) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(EXTRA_SHOW_SPLASH, true);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_ACTION_FROM, actionFrom);

        return intent;
    }

    /**
     * Same flags and extras as createSplashIntent, but the splash is skipped and the action runs
     * straight from handleIntentAction.
     */
    public static Intent createIntentWithoutSplash(Context context, String actionType, String actionFrom) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(EXTRA_SHOW_SPLASH, false);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        intent.putExtra(EXTRA_ACTION_FROM, actionFrom);

        return intent;
    }
    
    /**
     * No flags and no action extras, so only the splash choice is carried.
     */
    public static Intent createIntent(Context context, boolean needSplash) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_SHOW_SPLASH, needSplash);
        return intent;
    }

    /**
     * Show some promotion like remove ad
     */
    private void showPromotion() {
        try {
            AppSettings.StatusChecker.refresh(HomeActivity.this);
            // The count is read right after refresh, so the branches below see the updated value.
            int appOpenCount = AppSettings.StatusChecker.getState(this);

            // At most one prompt per call: count 2 without ad-free and usage permission gets the
            // remove-ad prompt, count 3 without overlay permission the clean prompt, and counts
            // 10, 20 or any multiple of 40 (0 included) without usage and accessibility permission
            // the boost prompt; e.g. 80 misses the first two and takes the third.
            if (appOpenCount == 2 && !AppSettings.isAdFree(this) && !OverlayUtils.hasUsagePermission(this)) {
                // show remove ad prompt
                binding.getRoot().postDelayed(this::scheduleRemoveAdPrompt, 500);

            } else if (appOpenCount == 3 && !OverlayUtils.isOverlayGranted(this)) {
                ThreadUtils.postDelayed(this::showCleanPrompt, 500);

            } else if ((appOpenCount == 10 || appOpenCount == 20 || appOpenCount % 40 == 0)
                    && !OverlayUtils.hasUsagePermission(this)
                    && !OverlayUtils.isAccessibilityGranted(this)) {
                ThreadUtils.postDelayed(this::showBoostPrompt, 500);
            }

        } catch (Exception e) {
            // Failures in the permission or setting checks are recorded and no prompt is shown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Order matters: homeFragment must exist before the adapter can return it, and
     * showSplashIfNeeded runs last because its no-splash path posts runJumpAction, which needs
     * homeFragment.
     */
    private void initViews() {

        setupToolbar();
        // Handler given to the layout's data binding; the tab methods move the pager
        // (selectHomeTab to 1, selectDocsTab to 2, selectWidgetsTab to 0) and report the event as
        // handled.
        binding.setHomeHandler(new TabSelectionListener() {
            @Override
            public boolean selectHomeTab() {
                binding.viewPager.setCurrentItem(1);
                return true;
            }

            @Override
            public boolean selectDocsTab() {
                binding.viewPager.setCurrentItem(2);
                return true;
            }

            @Override
            public boolean selectWidgetsTab() {
                binding.viewPager.setCurrentItem(0);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                // All three icons are reset to their plain drawables first, then only the current
                // page's icon is swapped; e.g. position 2 leaves nav0 and nav1 plain and sets nav2
                // to ic_docs_ms.
                binding.imgBottomNav0.setImageResource(R.drawable.ic_home_m);
                binding.imgBottomNav1.setImageResource(R.drawable.ic_widgets_m);
                binding.imgBottomNav2.setImageResource(R.drawable.ic_docs_m);
                if (position == 1) {
                    binding.imgBottomNav1.setImageResource(R.drawable.ic_widgets_ms);
                    // Visiting page 1 marks it seen and hides the red dot that initViews shows
                    // while SelectionStore reports one.
                    SelectionStore.markWidgetsSeen();
                    binding.lyRedView.setVisibility(View.GONE);

                } else if (position == 2) {
                    binding.imgBottomNav2.setImageResource(R.drawable.ic_docs_ms);

                } else {
                    binding.imgBottomNav0.setImageResource(R.drawable.ic_home_ms);
                }
            }
        });
        homeFragment = HomeFragment.newInstance();

        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

        // Settings go into the drawer container with a normal commit, unlike the splash
        // transactions.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drawer, SettingsFragment.newInstance())
                .commit();

        binding.btnRemoveAd.setOnClickListener(this::onRemoveAdClick);

        if (SelectionStore.hasRedDot()) {
            binding.lyRedView.setVisibility(View.VISIBLE);
        }

        showSplashIfNeeded();

    }
    
    /**
     * Reads the action extras into fields; a null intent keeps earlier values.
     */
    private void handleIntentAction() {
        Intent intent = getIntent();
        if (intent != null) {
            actionType = intent.getStringExtra(EXTRA_ACTION_TYPE);
            actionFrom = intent.getStringExtra(EXTRA_ACTION_FROM);
        }
        // A launch from a local push reschedules the periodic check, on top of the reschedule
        // already done in onCreate.
        if (ItemDiffer.areEqual(actionFrom, "local_push")) {
            LocalPushScheduler.reschedulePeriodicCheck(this);
        }

        DebugLog.logD("zzz", "HomeActivity jumpIntentAction = " + actionFrom+"_"+actionType);

        // Posted 150 ms later on the root view rather than run inline.
        binding.getRoot().postDelayed(this::runJumpAction, 150);

    }
    
    /**
     * The outcome comes from the stored ad-free setting read on each call: ad-free hides the
     * button and blocks ads; otherwise ads are unblocked and the button shows only when
     * App.adsEnabled is set.
     */
    private void updateRemoveAdVisibility(Integer adState) {
        if (AppSettings.isAdFree(getApplicationContext())) {
            binding.btnRemoveAd.setVisibility(View.GONE);
            VellaRiaAd.setBlockAds(true);

        } else {
            VellaRiaAd.setBlockAds(false);
            binding.btnRemoveAd.setVisibility(App.adsEnabled ? View.VISIBLE : View.GONE);
        }
    }
    
    private void onPurchaseStateChanged(Boolean isPurchased) {
        // A change of the purchase state only shows or hides the remove-ad button.
        updateRemoveAdVisibility(isPurchased ? 1 : 0);
    }

    /**
     * Opens the system app-details page for the event's package; NO_HISTORY drops that page from
     * the back stack once the user leaves it, and the throws clause matches the Rx consumer
     * signature.
     */
    private void openAppSettings(PackageChangeEvent event) throws Exception {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + event.packageName));
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
        // reset animation here
        overridePendingTransition(0, 0);
    }
    
    private void showBoostPrompt() {
        PromptHelper.show(getSupportFragmentManager());
    }

    /**
     * Lets Dagger inject fragments hosted by this activity.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
    
    /**
     * Public entry point for the purchase flow; does nothing while billingHolder is null.
     */
    public void startRemoveAdPurchase() {
        if (billingHolder != null) {
            billingHolder.purchaseRemoveAd();
        }
    }


    /**
     * Page 0 reuses the single homeFragment; pages 1 and 2 get a new fragment each time getItem
     * runs, which FragmentPagerAdapter does only when the manager has no fragment for that
     * position yet.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return homeFragment;

                case 1:
                    return DeviceStatusFragment.newInstance();

                case 2:
                    return DeviceOverviewFragment.newInstance();

            }

            // Not reached for positions 0 to 2, the only ones getCount allows.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Back handling in order: ignored while the splash is up, closes an open drawer, returns to
     * page 0 from any other page, and only on page 0 uses the double-press exit.
     */
    @Override public void onBackPressed() {

       try {

           if (splashFragment != null) {
               // just ignore if splash is shown
               return;
           }

           if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
               binding.drawerLayout.closeDrawer(GravityCompat.START);
               return;
           }

           if (binding.viewPager.getCurrentItem() != 0) {
               binding.viewPager.setCurrentItem(0);
               return;
           }

           // Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast
           // twice, because the flag resets after 2000 ms.
           if (!backPressedOnce) {
               backPressedOnce = true;
               Toast.makeText(this, getText(R.string.press_2_exit), Toast.LENGTH_SHORT).show();
               ThreadUtils.postDelayed(() -> backPressedOnce = false, 2000);
           } else {
               finish();
           }

       } catch (Exception e) {
           e.printStackTrace();
           FirebaseCrashlytics.getInstance().recordException(e);
       }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notification service is started before any layout work.
        startNotificationService();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // View models must exist before observeViewModels, which reads purchaseViewModel.
        purchaseViewModel = ViewModelProviders.of(this, viewModelFactory).get(PurchaseViewModel.class);
        memoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        cpuViewModel = ViewModelProviders.of(this, viewModelFactory).get(CpuResultViewModel.class);

        // May add the splash or post the jump action, so binding and view models must already be
        // set.
        initViews();

        // AppUtils.init runs only on an onCreate that finds the store not yet initialized.
        if (!SelectionStore.isInitialized()) {
            SelectionStore.markInitialized();
            AppUtils.init(this);
        }
        // The holder shares purchaseViewModel, so billing results reach the observers registered
        // below.
        billingHolder = new BillingHolder(purchaseViewModel);
        billingHolder.connectBilling(this);
        // The constructor registers the battery receiver at once; polling waits for onStart.
        statsMonitor = new StatsMonitor();

        observeViewModels();

        // Five seconds after this onCreate interstitials become allowed in onResume.
        ThreadUtils.postDelayed(() -> firstLaunch = false, 5000);
        LocalPushScheduler.reschedulePeriodicCheck(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image cache's memory for the whole application when this activity goes away.
        ImageCache.get(this.getApplication()).clearMemory();

        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (billingHolder != null) {
            billingHolder.disposeBilling();
        }
        if (statsMonitor != null) {
            statsMonitor.unregisterBatteryReceiver();
        }
        binding = null;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
            // Both the platform home id and the app's own home id open the drawer.
            case R.id.home:
                binding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests an interstitial preload unless ad-free, but one is shown only
        // after the first five seconds, with no splash up, and when the purchase view model allows
        // ads.
        try {
            if (!AppSettings.isAdFree(this)) {
                BidIntersAdManager.getInstance().requestInterstitialAd();
            }
            if (!firstLaunch && !splashShowing && purchaseViewModel.shouldShowAds()) {
                InterstitialHelper.show(this, "home_resume");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling runs only between onStart and onStop.
        statsMonitor.startMonitoring();
    }

    @Override
    protected void onStop() {
        super.onStop();
        statsMonitor.stopMonitoring();
    }


    /**
     * Implemented inline in initViews and set on the binding as the home handler.
     */
    public interface TabSelectionListener {
        boolean selectHomeTab();
        boolean selectDocsTab();
        boolean selectWidgetsTab();
        void onPageSelected(int pos);
    }

    /**
     * Inner class using the activity's context and view models; its battery receiver lives from
     * construction until onDestroy, while polling follows onStart and onStop.
     */
    private class StatsMonitor {

        private BroadcastReceiver batteryReceiver;
        private float temperature;
        private Disposable refreshSubscription;

        StatsMonitor() {
            batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && intent.getAction() != null) {
                        switch (intent.getAction()) {
                            case Intent.ACTION_BATTERY_CHANGED:
                                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 312
                                // becomes 31.2; a missing extra gives 0.
                                temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;

                                break;

                        }
                    }
                }
            };

            // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the current value right
            // after registering.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        private void refreshMemoryStats() {
            long available = BatteryUtils.getAvailableMemory(getApplication());
            long total = BatteryUtils.getTotalMemory(getApplication());

            if (SelectionStore.isOptimized("phone_booster")) {
                // After the phone_booster optimisation the used part is shown at 90%: total 8000,
                // available 2000 gives used 6000, shown as 5400, so available becomes 2600.
                available = (long) (total - (total - available) * 0.9f);
            }

            memoryViewModel.setExternalStorage(new BatteryStatus(total, available));
        }

        private void refreshJunkStats() {
            // total and available using external storage first
            long total;
            long available;
            BatteryStatus exStorage = BatteryUtils.getExternalStorage();
            BatteryStatus inStorage = BatteryUtils.getInternalStorage(getApplication());

            // With external storage present its figures are added to the internal ones; otherwise
            // only internal storage counts.
            if (exStorage != null) {
                available = exStorage.available + inStorage.available;
                total = exStorage.total + inStorage.total;
            } else {
                available = inStorage.available;
                total = inStorage.total;
            }

            // Same 90% scaling: total 64000, available 16000 gives used 48000, shown as 43200, so
            // available becomes 20800.
            if (SelectionStore.isOptimized("junk_files")) {
                available = (long) (total - (total - available) * 0.9f);
            }
            memoryViewModel.setInternalStorage(new BatteryStatus(total, available));
        }

        /**
         * The tick value is not used; each poll refreshes storage, then memory, then CPU figures.
         */
        private void refreshStats(Long tick) throws Exception {
            refreshJunkStats();
            refreshMemoryStats();
            cpuViewModel.refresh();
        }

        private void startMonitoring() {
            startPolling();
        }

        private void stopMonitoring() {
            cancelPolling();
        }

        private void startPolling() {
            // Cancelling first means repeated starts never leave two intervals running.
            cancelPolling();

            // First tick after 300 ms, then every 5 s, e.g. at 0.3 s, 5.3 s and 10.3 s; an
            // exception thrown by refreshStats ends this stream until the next startPolling.
            refreshSubscription = Observable.interval(300, 5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::refreshStats);
        }

        /**
         * Can be called when nothing is running; the field is null afterwards either way.
         */
        private void cancelPolling() {
            if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
                refreshSubscription.dispose();
            }
            refreshSubscription = null;
        }

        /**
         * Failures from unregistering are recorded instead of thrown.
         */
        public void unregisterBatteryReceiver() {
            try {
                unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        private void reset() {
        }
    }

    /**
     * Static, so it holds no reference to the activity, only the view model and the billing
     * wrapper; billing callbacks become purchase state 1 or 0 plus the ad-block switch.
     */
    private static class BillingHolder implements BillingClientWrapper2.BillingUpdatesListener {

        /**
         * The %s is filled with the name of the callback being logged.
         */
        private static final String LOG_FORMAT = "PresentHolder--->call:  %s";

        private BillingClientWrapper2 billingClient;
        private PurchaseViewModel viewModel;

        BillingHolder(PurchaseViewModel viewModel) {
            this.viewModel = viewModel;
        }


        
        /**
         * Needs connectBilling to have created the client first.
         */
        private void purchaseRemoveAd() {
            billingClient.initiatePurchaseFlow("remove_ad", BillingClient.SkuType.INAPP);
        }
        
        /**
         * Can be called more than once; later calls find the client already null.
         */
        private void disposeBilling() {
            if (billingClient != null) {
                billingClient.destroy();
                billingClient = null;
            }
        }

        /**
         * Returns the first SKU only, or null for a null purchase or one without SKUs.
         */
        private String getPurchaseSku(Purchase purchase) {
            if (purchase != null && purchase.getSkus().size() > 0) {
                return purchase.getSkus().get(0);
            }

            return null;
        }

        /**
         * Creates the wrapper with this holder as listener; setup completion comes back through
         * onBillingClientSetupFinished.
         */
        private void connectBilling(Activity activity) {
            billingClient = new BillingClientWrapper2(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY", this);
        }

        @Override
        public void onConsumeFinished(String purchaseToken, int responseCode) {
            LogUtils.d(LOG_FORMAT, "onConsumeFinished");
        }

        @Override
        public void onPurchaseError(int responseCode, String debugMessage) {
            String message = "onPurchaseError:" + debugMessage;
        }

        @Override
        public void onPurchaseQueryFinished(List<Purchase> purchases) {
            LogUtils.d(LOG_FORMAT, "onPurchaseQueryFinished");
            // A null or empty list sets state 0 and unblocks ads; a non-empty list only ever sets
            // state 1, so a list without remove_ad leaves state and blocking as they were.
            if (viewModel != null) {
                if (purchases == null || purchases.isEmpty()) {
                    VellaRiaAd.setBlockAds(false);
                    viewModel.setPurchaseState(0);
                } else {
                    for (Purchase p:purchases) {
                        if (ItemDiffer.areEqual(getPurchaseSku(p), "remove_ad")) {
                            viewModel.setPurchaseState(1);
                            VellaRiaAd.setBlockAds(true);
                        }
                    }

                }
            }

        }

        @Override
        public void onBillingClientSetupFinished() {
            LogUtils.d(LOG_FORMAT, "onBillingClientSetupFinished");
            // Returns early if disposeBilling ran before setup finished.
            if (billingClient == null) {
                return;
            }
            List<String> skuList = Arrays.asList("remove_ad");

            // The SKU-details response is only logged.
            billingClient.querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList, (responseCode, skuDetailsList) -> LogUtils.d(LOG_FORMAT, "responseCode:" + responseCode));

            try {
                // Purchases are queried through the app's current activity and skipped when there
                // is none; failures are only printed.
                if (App.getInstance().getCurrentActivity() != null) {
                    billingClient.queryPurchases(App.getInstance().getCurrentActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            LogUtils.d(LOG_FORMAT, "onPurchasesUpdated");
            // Same rules as onPurchaseQueryFinished: empty or null clears the state, a remove_ad
            // purchase sets it.
            if (viewModel != null) {
                if (purchases == null || purchases.isEmpty()) {
                    VellaRiaAd.setBlockAds(false);
                    viewModel.setPurchaseState(0);
                } else {
                    for (Purchase p:purchases) {
                        if (ItemDiffer.areEqual(getPurchaseSku(p), "remove_ad")) {
                            viewModel.setPurchaseState(1);
                            VellaRiaAd.setBlockAds(true);
                        }
                    }
                }
            }


        }

        /**
         * Re-queries purchases with the given activity; does nothing after disposeBilling.
         */
        public void resumeBilling(Activity activity) {
            if (billingClient != null) {
                billingClient.queryPurchases(activity);
            }
        }


    }
}
