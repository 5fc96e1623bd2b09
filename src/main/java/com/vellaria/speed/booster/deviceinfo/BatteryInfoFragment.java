/*
 * Shows a list of battery name/value rows and a button that opens battery analysis, gating that
 * screen behind usage-access permission on Android O and later. A view model from the injected
 * factory publishes the rows, which pass through updateDeviceInfo into the adapter built in
 * onViewCreated. onStart and onStop switch the view model's updates on and off. The analysis path
 * runs from openBatteryAnalysis to requestUsageAccess, then either straight to the analysis screen
 * or to system settings, and onActivityResult re-checks the permission when the user returns.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.BatteryInfoFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.battery.BatteryAnalyzeActivity;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.main.PermissionOpenTipActivity;
import com.vellaria.speed.booster.util.AndroidVersion;
import com.vellaria.speed.booster.util.OverlayUtils;

import java.util.List;

import javax.inject.Inject;

public class BatteryInfoFragment extends BaseFragment implements Injectable {

    /**
     * Request code matched in onActivityResult, so only the return from the usage-access settings
     * screen triggers the permission re-check.
     */
    private static final int REQUEST_USAGE_ACCESS = 4;

    public interface Action {
        void execute();
    }

    private BatteryInfoFragmentBinding binding;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private BatteryInfoViewModel viewModel;

    private DeviceInfoAdapter adapter;

    /**
     * When access is missing, the settings screen is opened for a result and the tip screen is
     * started right after it. In that case the analysis screen opens only from onActivityResult,
     * and only if access was granted there.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestUsageAccess() {

        boolean isUsageStateAccessGranted = OverlayUtils.hasUsagePermission(getActivity());

        if (isUsageStateAccessGranted) {

            BatteryAnalyzeActivity.start(getContext());

        } else {
            startActivityForResult(
                    new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    , REQUEST_USAGE_ACCESS);

            PermissionOpenTipActivity.start(getContext());

        }
    }

    /**
     * Replaces the adapter's rows with each list the view model publishes. It relies on
     * onViewCreated having created the adapter first.
     */
    private void updateDeviceInfo(List data) {
        adapter.setItems(data);
    }


    private void openBatteryAnalysis() {

        // Below O, usage access is not checked and analysis opens directly.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {
            requestUsageAccess();
        } else {
            BatteryAnalyzeActivity.start(getContext());
        }
    }


    /**
     * The arguments are an empty Bundle, so no state is passed in.
     */
    public static BatteryInfoFragment newInstance() {
        Bundle args = new Bundle();

        BatteryInfoFragment fragment = new BatteryInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter exists before the first list arrives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BatteryInfoViewModel.class);
        viewModel.getBatteryInfo().observe(this, l -> updateDeviceInfo(l));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_USAGE_ACCESS) {
            return;
        }
        // The result code is not used; access is checked again because the user may have left
        // settings without granting it, in which case nothing opens.
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.O)) {

            boolean isUsageStateAccessGranted = OverlayUtils.hasUsagePermission(getActivity());

            if (isUsageStateAccessGranted) {

                BatteryAnalyzeActivity.start(getContext());

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_battery_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewModel is set in onActivityCreated, which comes before onStart, so it is non-null
        // here. Updates run only while the fragment is started.
        viewModel.startUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopUpdates();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new DeviceInfoAdapter();
        binding.rvBatteryInfo.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls along with its parent.
        binding.rvBatteryInfo.setNestedScrollingEnabled(false);

        // The analyze click is wired through data binding to openBatteryAnalysis.
        binding.setOnAnalyzeClick(() -> openBatteryAnalysis());
    }

}
