/*
 * Lists captured notifications in a swipeable RecyclerView and lets the user open, dismiss or
 * clear them, then opens a result screen. onViewCreated builds the binding and adapter, and
 * onActivityCreated then fetches the view model and starts observing, so the observer can assume
 * both exist. Each list update switches between the empty and content layouts. When the fragment
 * was created with clearImmediately, the first non-empty list triggers a single clear-all.
 * Clearing either asks first through CleanConfirmDialog or clears at once, depending on the view
 * model's auto-clear setting, and each clear path ends in showCleanResult.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.NotificationCleanBinding;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.notificationclean.adapter.NotificationAdapter;
import com.vellaria.speed.booster.ui.notificationclean.adapter.SwipeCallback;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DensityUtil;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.util.List;

import javax.inject.Inject;

public class NotificationCleanFragment extends BaseFragment implements Injectable {

    /**
     * Filled by NotificationCleanFragmentMembersInjector; it must be set before onActivityCreated
     * requests the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private NotificationCleanViewModel viewModel;
    private BindingHolder<NotificationAdapter> notificationAdapterHolder;


    public static NotificationCleanFragment newInstance(boolean clearImmediately) {
        Bundle args = new Bundle();
        NotificationCleanFragment fragment = new NotificationCleanFragment();
        // Stored in a plain field, not in the argument bundle, so it is not restored when the
        // framework recreates the fragment.
        fragment.clearImmediately = clearImmediately;
        fragment.setArguments(args);
        return fragment;
    }

    private BindingHolder<NotificationCleanBinding> binding;

    /**
     * One-shot flag: the observer resets it to false before the first automatic clear, so later
     * list updates do not clear again.
     */
    private boolean clearImmediately = false;

    private void setupToolbar() {
        // A toolbar setup failure is reported to Crashlytics rather than thrown, and the screen is
        // left without the action bar.
        try {
            binding.get().toolbar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.get().toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showCleanResult(int notificationCount) {

        // preload ads
        if (!AppSettings.isAdFree(getContext())) {
            BidIntersAdManager.getInstance().requestInterstitialAd();
            NativeAdManager.getInstance(getString(R.string.slot_result),
                    getString(R.string.admob_result), getString(R.string.facebook_result)).preloadAd();
        }

        // show result
        OptimzeResultActivity.start(
                getContext(),
                10,
                getString(R.string.clean_notification_title),
                getString(R.string.clean_result_title),
                getString(R.string.clean_notification_bar_tips, notificationCount)
        );

    }



    /**
     * Replaces whatever is in container_show_tip with a new guide, so repeated taps never stack
     * guides.
     */
    private void showTipFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container_show_tip, GuideFragment.newInstance())
                .commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void observeNotifications() {
        viewModel.getNotifications().observe(this, new Observer<List<AppInfo>>() {
            @Override
            public void onChanged(@Nullable List<AppInfo> notificationModels) {
                // The list already contains the header row merged in by the view model, when the
                // header is shown.
                notificationAdapterHolder.get().setItems(notificationModels);
                if (notificationModels.isEmpty()) {
                    binding.get().emptyLayout.setVisibility(View.VISIBLE);
                    binding.get().contentLayout.setVisibility(View.GONE);
                } else {
                    binding.get().emptyLayout.setVisibility(View.GONE);
                    binding.get().contentLayout.setVisibility(View.VISIBLE);
                }

                // The header row counts toward non-empty, and the flag is cleared before the clear
                // is posted, so the clear runs only once.
                if (clearImmediately && !notificationModels.isEmpty()) {
                    clearImmediately = false;
                    ThreadUtils.runOnUiThread(() ->
                            cleanAllNotifications()
                    );
                }

            }
        });
    }

    private void cleanAllNotifications() {
        EventLogger.logEvent("");

        // The header row is no notification, so it is not counted.
        int cleanerCount = notificationAdapterHolder.get().getItemCount() - (viewModel.shouldShowHeader() ? 1 : 0);

        // The count is taken before clearing, because clearAll empties the repository that feeds
        // the adapter; for example, 5 adapter rows with the header shown report 4.
        if (viewModel.shouldAutoClear()) {
            // With auto-clear on, nothing is cleared until the user confirms, and cancelling
            // leaves every notification in place.
            CleanConfirmDialog.show(getChildFragmentManager(), checked -> cleanAndShowResult(cleanerCount, checked));
        } else {
            viewModel.clearAll();
            showCleanResult(cleanerCount);
        }
    }

    private void cleanAndShowResult(int cleanerCount, boolean autoClear) {
        // A checked box also records that the prompt was shown; the clear itself happens either
        // way.
        if (autoClear) {
            viewModel.markPromptShown();
        }
        viewModel.clearAll();
        showCleanResult(cleanerCount);
    }


    private void openNotificationApps(View view) {
        NotificationAppsActivity.start(getContext());
    }

    private void onCleanButtonClick(View view) {
        cleanAllNotifications();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment shares the same view model instance with
        // anything else in that activity that requests it.
        viewModel = ViewModelProviders.of(getAppCompatActivity(), viewModelFactory).get(NotificationCleanViewModel.class);
        // getNotifications builds a new mapped LiveData on each call, so it is called once here
        // and that result is observed.
        observeNotifications();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (clearImmediately) {
            EventLogger.logEvent("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new BindingHolder<>(this, NotificationCleanBinding.inflate(inflater, container, false));
        return binding.get().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();

        // The clean button opens the list of notification apps, while taps on the content layout
        // run clear-all.
        binding.get().cleanButton.setOnClickListener(this::openNotificationApps);

        notificationAdapterHolder = new BindingHolder<>(this, new NotificationAdapter(new NotificationAdapter.Callback() {
            @Override
            public void onClick(AppInfo model) {
                // Rows with an empty package name or id Integer.MAX_VALUE, such as the header row
                // built by the view model, open the guide instead of firing a notification.
                if (ObjectsCompat.equals(model.getPackageName(), "") || model.getId() == Integer.MAX_VALUE) {
                    showTipFragment();
                } else {
                    viewModel.clickNotification(model);
                }

            }

            @Override
            public void onDismiss(AppInfo model) {
                // Each dismissal reports one cleaned item to the result screen, and that includes
                // the header row.
                viewModel.dismissNotification(model);
                showCleanResult(1);
            }

        }));

        binding.get().recyclerView.setAdapter(notificationAdapterHolder.get());
        binding.get().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converted to pixels once, when the decoration is created; each item gets a 12 dp
            // bottom gap and no other offset.
            int margin = DensityUtil.dpToPx(getContext(), 12.0F);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, margin);
            }
        });

        // Swipe handling is driven by the same adapter instance that the RecyclerView shows.
        SwipeCallback callback = new SwipeCallback(notificationAdapterHolder.get());
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.get().recyclerView);



        binding.get().contentLayout.setOnClickListener(view1 -> onCleanButtonClick(view1));

    }

}
