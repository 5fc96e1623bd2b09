/*
 * Runs the junk clean's scan screen on an activity-scoped CleanViewModel. onCreateView builds the
 * views and starts the spinning scan icon. onActivityCreated subscribes to each scan result and
 * starts the scans on first creation. Each kind of junk arrives on its own and becomes a ticked
 * checkbox kept in groups; app caches go to the adapter, and large files are only counted and
 * opened in their own screen. When the app scan finishes, the scanning overlay gives way to the
 * results and the total shows what is ticked. The clean button hands the ticked paths, the size
 * and the result texts to the view model.
 */
package com.vellaria.speed.booster.ui.clean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentScanningBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.ClearableGroup;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.model.clean.Clearable;
import com.vellaria.speed.booster.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The junk clean's scan and pick screen: scans app caches and the storage, shows each kind of
 * junk with its size and the total, and cleans what the user keeps ticked.
 */
public class CleanFragment extends BaseFragment implements Injectable {

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private CleanViewModel viewModel;
    private FragmentScanningBinding scanning;
    private InstalledAppAdapter appAdapter;
    private LinearLayout groupsLayout;
    private TextView totalView;
    private TextView largeFilesView;
    private View resultLayout;
    /**
     * Maps each checkbox to the group it stands for. Insertion order keeps the boxes and the loops
     * in the order the groups arrived. Every value is a ClearableGroup, which the cast in clean
     * relies on.
     */
    private final Map<CheckBox, Clearable> groups = new LinkedHashMap<>();
    /**
     * Refilled on each large-file result and passed to LargeFileActivity.
     */
    private final ArrayList<LargeFileModel> largeFiles = new ArrayList<>();

    public static CleanFragment newInstance() {
        return new CleanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_clean, container, false);
        scanning = FragmentScanningBinding.inflate(inflater, root.findViewById(R.id.scanning_container), true);
        groupsLayout = root.findViewById(R.id.groups_layout);
        totalView = root.findViewById(R.id.tv_total);
        largeFilesView = root.findViewById(R.id.tv_large_files);
        resultLayout = root.findViewById(R.id.result_layout);
        // Any change in the app selection recomputes the shown total.
        appAdapter = new InstalledAppAdapter(app -> showTotalSelected());
        ((RecyclerView) root.findViewById(R.id.recycler_view)).setAdapter(appAdapter);
        ((Toolbar) root.findViewById(R.id.tool_bar)).setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        root.findViewById(R.id.btn_clean).setOnClickListener(v -> clean());
        largeFilesView.setOnClickListener(v -> LargeFileActivity.start(getContext(), largeFiles));
        // Turns once per second around the icon's own center and repeats until the app scan
        // finishes.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        scanning.imgScanning.startAnimation(spin);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so this fragment shares one view model instance with its host
        // activity.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(CleanViewModel.class);
        // During the scan the running total appears both in the overlay and in the total view. The
        // finish handler later replaces the total view's text with the ticked size.
        viewModel.getTotalJunkLiveData().observe(getViewLifecycleOwner(), size -> {
            String text = Formatter.formatFileSize(getContext(), size);
            scanning.tvDesc.setText(getString(R.string.clean_scanning, text));
            totalView.setText(text);
        });
        // Only apps with some cache, a size above zero, are listed.
        viewModel.getInstalledLiveData().observe(getViewLifecycleOwner(), apps -> {
            List<InstalledAppModel> withCache = new ArrayList<>();
            for (InstalledAppModel app : apps) {
                if (app.getSize() > 0) {
                    withCache.add(app);
                }
            }
            appAdapter.setItems(withCache);
        });
        viewModel.getApkLiveData().observe(getViewLifecycleOwner(),
                files -> addGroup(new ClearableGroup(files, getString(R.string.apk_files))));
        viewModel.getCacheFileLiveData().observe(getViewLifecycleOwner(),
                files -> addGroup(new ClearableGroup(files, getString(R.string.cache_files))));
        // Every element must be a ClearableGroup; the cast throws for any other type.
        viewModel.getTempCacheLiveData().observe(getViewLifecycleOwner(), list -> {
            for (Clearable group : list) {
                addGroup((ClearableGroup) group);
            }
        });
        viewModel.getLargeFileLiveData().observe(getViewLifecycleOwner(), files -> {
            largeFiles.clear();
            for (Clearable file : files) {
                largeFiles.add((LargeFileModel) file);
            }
            largeFilesView.setText(getString(R.string.large_files_count, largeFiles.size()));
        });
        // Stops the spin started in onCreateView and shows the results.
        viewModel.getAppScanFinishLiveData().observe(getViewLifecycleOwner(), done -> {
            scanning.getRoot().setVisibility(View.GONE);
            scanning.imgScanning.clearAnimation();
            resultLayout.setVisibility(View.VISIBLE);
            showTotalSelected();
        });
        // The scans start only on a fresh creation, not when the fragment is restored from saved
        // state.
        if (savedInstanceState == null) {
            viewModel.executeInstalledAppScan();
            viewModel.executeLargeFiles(LoaderManager.getInstance(this));
        }
    }

    /**
     * Empty groups get no checkbox. New boxes start ticked, so everything found counts as selected
     * until the user unticks it.
     */
    private void addGroup(ClearableGroup group) {
        if (group.getItems().isEmpty()) {
            return;
        }
        CheckBox box = new CheckBox(getContext());
        box.setChecked(true);
        box.setText(getString(R.string.clean_group_format, group.getTitle(),
                Formatter.formatFileSize(getContext(), group.size())));
        box.setOnCheckedChangeListener((v, checked) -> showTotalSelected());
        groupsLayout.addView(box);
        groups.put(box, group);
    }

    /**
     * Adds the app adapter's selected size to the size of each ticked group. For example, apps at
     * 10 MB with ticked groups of 5 MB and 3 MB and an unticked one of 2 MB give 18 MB.
     */
    private long selectedSize() {
        long size = appAdapter.getSelectedSize();
        for (Map.Entry<CheckBox, Clearable> entry : groups.entrySet()) {
            if (entry.getKey().isChecked()) {
                size += entry.getValue().size();
            }
        }
        return size;
    }

    private void showTotalSelected() {
        totalView.setText(Formatter.formatFileSize(getContext(), selectedSize()));
    }

    /** Deletes what is ticked, then the activity plays the clean animation. */
    private void clean() {
        // Only files of ticked groups are gathered. App caches add to the size but give no paths
        // here.
        List<String> paths = new ArrayList<>();
        for (Map.Entry<CheckBox, Clearable> entry : groups.entrySet()) {
            if (entry.getKey().isChecked()) {
                for (Clearable item : ((ClearableGroup) entry.getValue()).getItems()) {
                    paths.add(item.getPath());
                }
            }
        }
        // The size and the result texts are stored on the shared view model before
        // startCleanOptimize is called.
        long size = selectedSize();
        viewModel.setCleanOptimizeSize(size);
        viewModel.setResultTitle(getString(R.string.clean_result_size, Formatter.formatFileSize(getContext(), size)));
        viewModel.setResultDesc(getString(R.string.clean_optimized_title));
        viewModel.clearFiles(paths);
        viewModel.cleanAppsCacheForBelowM();
        viewModel.controlNotification();
        viewModel.startCleanOptimize();
    }
}
