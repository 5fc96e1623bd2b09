/*
 * Game-launcher screen that shows three featured app slots, a grid of selected games ending in an
 * "add" tile, and a running boosted counter, all fed by LiveData from an activity-scoped
 * GameBoxViewModel. Views are inflated in onCreateView, the toolbar and adapter are set up in
 * onViewCreated, and observers are wired in onActivityCreated, so the view model exists only from
 * that point on. Tapping any slot or grid item goes through launchApp, which starts
 * GameBoosterActivity, schedules a launch record and sets boostPending. The next onResume consumes
 * that flag once to open the result page, after optionally preloading ads.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.BidIntersAdManager;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentGameBoxBinding;
import com.vellaria.speed.booster.databinding.ItemGameAppBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.ItemClickListener;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.ui.common.ThrottledClickListener;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.ThreadUtils;
import com.vellaria.speed.booster.util.glide.GlideLoader;

import javax.inject.Inject;

import java.util.List;

public class GameBoxFragment extends BaseFragment implements Injectable {

    /**
     * Set through GameBoxFragment_MembersInjector before onActivityCreated reads it; it must be
     * package-private because the injector writes it directly.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private GameBoxViewModel viewModel;

    private BindingHolder<FragmentGameBoxBinding> binding;
    private BindingHolder<GameBoxAdapter> appsAdapter;
    /**
     * True between a launch and the next onResume; it ensures the result page opens once per
     * launch, not on every resume.
     */
    private boolean boostPending = false;

    /**
     * Ads are requested only for users without the ad-free setting, so they can load while the
     * result activity starts; the percentage shown is viewModel.getBoostProgress(), taken from the
     * most recent recordBoost.
     */
    private void showResultPage() {
        if (!AppSettings.isAdFree(getContext())) {
            BidIntersAdManager.getInstance().requestInterstitialAd();
            NativeAdManager.getInstance(getString(R.string.slot_result),
                    getString(R.string.admob_result),
                    getString(R.string.facebook_result)).preloadAd();
        }

        OptimzeResultActivity.start(getContext(),
                11, getString(R.string.game_launcher),
                getString(R.string.game_launcher),
                getString(R.string.gameboosted, String.valueOf(viewModel.getBoostProgress())));
    }

    /**
     * A null app blanks the slot, resets the icon and removes the click listener, so an empty slot
     * does nothing when tapped; otherwise the name, icon and a launch handler are bound.
     */
    private void bindAppSlotOne(@Nullable InstalledAppModel app) {
        if (app == null) {
            binding.get().tvSlotOne.setText("");
            binding.get().ivSlotOne.setImageResource(R.drawable.ic_others);
            binding.get().layoutSlotOne.setOnClickListener(null);
        } else {
            binding.get().tvSlotOne.setText(app.getAppName());
            GlideLoader.with(this).load(app.getApplicationInfo())
                    .placeholder(R.drawable.ic_others)
                    .into(binding.get().ivSlotOne);
            binding.get().layoutSlotOne.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View v) {
                    launchApp(app);
                }
            });
        }
    }

    /**
     * Same binding rules as slot one, applied to the slot-two views, which show the last-used app.
     */
    private void bindAppSlotTwo(@Nullable InstalledAppModel app) {
        if (app == null) {
            binding.get().tvSlotTwo.setText("");
            binding.get().ivSlotTwo.setImageResource(R.drawable.ic_others);
            binding.get().layoutSlotTwo.setOnClickListener(null);
        } else {
            binding.get().tvSlotTwo.setText(app.getAppName());
            GlideLoader.with(this).load(app.getApplicationInfo())
                    .placeholder(R.drawable.ic_others)
                    .into(binding.get().ivSlotTwo);
            binding.get().layoutSlotTwo.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View v) {
                    launchApp(app);
                }
            });
        }
    }

    /**
     * Same binding rules as slot one, applied to the slot-three views, which show the most-used
     * app.
     */
    private void bindAppSlotThree(@Nullable final InstalledAppModel app) {
        if (app == null) {
            binding.get().tvSlotThree.setText("");
            binding.get().ivSlotThree.setImageResource(R.drawable.ic_others);
            binding.get().layoutSlotThree.setOnClickListener(null);
        } else {
            binding.get().tvSlotThree.setText(app.getAppName());
            GlideLoader.with(this).load(app.getApplicationInfo())
                    .placeholder(R.drawable.ic_others)
                    .into(binding.get().ivSlotThree);
            binding.get().layoutSlotThree.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSingleClick(View v) {
                    launchApp(app);
                }
            });
        }
    }

    /**
     * Common launch path for the slots and the grid; the order matters because boostPending must
     * be set before the fragment resumes again for the result page to appear.
     */
    private void launchApp(final InstalledAppModel installedAppModel) {
        EventLogger.logEvent("");
        // The record is posted with a 1000L delay, so it runs after GameBoosterActivity has been
        // started rather than inside the click.
        ThreadUtils.postDelayed(() -> recordAppLaunch(installedAppModel), 1000L);
        GameBoosterActivity.start(getContext(), installedAppModel.getPackageName());
        boostPending = true;
        // Each launch also rescans installed packages so the per-app battery data stays current.
        viewModel.scanInstalledGames();
    }

    /**
     * The delayed callback can fire after the view or host is gone; the binding and context checks
     * skip recording in that case.
     */
    private void recordAppLaunch(InstalledAppModel installedAppModel) {
        if (binding.get() != null && getContext() != null) {
            viewModel.recordBoost(installedAppModel);
        }
    }

    private void submitApps(List<InstalledAppModel> apps) {
        appsAdapter.get().setApps(apps);
    }

    /**
     * The count is the cumulative boostProgress from the view model, converted to text.
     */
    private void showBoostedCount(Integer count) {
        binding.get().tvBoostedCount.setText(String.valueOf(count));
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        private ItemGameAppBinding binding;

        AppViewHolder(ItemGameAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adapter whose list always ends with one synthetic "add" tile after the real apps; the app
     * list can be null until the first setApps.
     */
    static class GameBoxAdapter extends RecyclerView.Adapter<AppViewHolder> {
        private List<InstalledAppModel> apps;
        private final OnAppClickListener listener;

        interface OnAppClickListener extends ItemClickListener<InstalledAppModel> {
            void onAddRequested();
        }

        private void onAddClick(View v) {
            if (listener != null) {
                listener.onAddRequested();
            }
        }

        // One extra item at the end for the "add" entry
        @Override
        public int getItemCount() {
            // Example: three apps give four items, positions 0 to 2 being apps and 3 the add tile;
            // a null list gives one item, the add tile alone.
            return apps != null ? apps.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            // The last position is always the add tile, so apps.get is never reached for it, even
            // when apps is null.
            if (getItemCount() - 1 == position) {
                holder.itemView.setOnClickListener(v -> onAddClick(v));
                holder.binding.ivIcon.setImageResource(R.drawable.icon_add_main);
                holder.binding.tvName.setText(R.string.game_add_tips);
            } else {
                final InstalledAppModel app = apps.get(position);
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(app);
                        }
                    }
                });

                holder.binding.tvName.setText(app.getAppName());
                Glide.with(holder.binding.getRoot().getContext())
                        .load(app.getApplicationInfo())
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_others))
                        .into(holder.binding.ivIcon);
            }

        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(ItemGameAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * The list reference is stored as given and every row is rebound; no diffing is done.
         */
        void setApps(List<InstalledAppModel> apps) {
            this.apps = apps;
            notifyDataSetChanged();
        }

        private GameBoxAdapter(OnAppClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Adds the launcher shortcut directly without showing ShortcutDialogFragment.
     */
    private void onShortcutClicked(View view) {
        ShortcutDialogFragment.addShortcut(getContext());
    }

    public static GameBoxFragment newInstance() {
        return new GameBoxFragment();
    }

    /**
     * Any failure here, such as a host without a support action bar, is logged and recorded to
     * Crashlytics instead of crashing the screen.
     */
    private void setupToolbar() {
        try {
            binding.get().toolbar.setTitle("");
            getAppCompatActivity().setSupportActionBar(binding.get().toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so other fragments of the same activity that
        // request GameBoxViewModel share the same instance and its LiveData.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(GameBoxViewModel.class);
        // The observer is attached before loadInstalledApps so the first scan result reaches the
        // adapter; view-lifecycle owners drop these observers when the view is destroyed.
        viewModel.getInstalledApps().observe(getViewLifecycleOwner(), this::submitApps);
        viewModel.loadInstalledApps();
        // Most-used app fills slot three, last-used fills slot two and the preferred game fills
        // slot one.
        viewModel.getMostUsedApp().observe(getViewLifecycleOwner(), this::bindAppSlotThree);
        viewModel.getLastUsedApp().observe(getViewLifecycleOwner(), this::bindAppSlotTwo);
        viewModel.getPreferredApp().observe(getViewLifecycleOwner(), this::bindAppSlotOne);
        viewModel.getBoostedCount().observe(getViewLifecycleOwner(), this::showBoostedCount);

        binding.get().btnShortcut.setOnClickListener(this::onShortcutClicked);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The holder is created with this fragment as owner, and every later binding.get() call
        // depends on it.
        binding = new BindingHolder<>(this, FragmentGameBoxBinding.inflate(inflater, container, false));
        return binding.get().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Usage stats are refreshed on every resume, so returning from a game updates the
        // last-used and most-used slots.
        viewModel.loadUsageStats();
        // Cleared before showResultPage so a second resume does not open the result page again.
        if (boostPending) {
            boostPending = false;
            showResultPage();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // The add tile opens GameAppSelectDialog, and app tiles take the same launch path as the
        // three slots.
        appsAdapter = new BindingHolder<>(this, new GameBoxAdapter(new GameBoxAdapter.OnAppClickListener() {
            @Override
            public void onAddRequested() {
                GameAppSelectDialog.show(getFragmentManager());
            }

            @Override
            public void onItemClick(InstalledAppModel item) {
                launchApp(item);
            }
        }));

        // Disabled so the list does not scroll on its own inside the surrounding scrolling layout.
        binding.get().rvGames.setNestedScrollingEnabled(false);
        binding.get().rvGames.setAdapter(appsAdapter.get());
    }
}
