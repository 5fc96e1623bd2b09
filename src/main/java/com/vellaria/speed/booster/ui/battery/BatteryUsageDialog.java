/*
 * Dialog showing the ten first apps, after sorting by the model's own ordering, each with its
 * share of total process time. Each share is computed against the sum over every app passed in,
 * before the list is cut to ten, so the rows shown need not add up to 100 percent. The list is
 * handed over through a field set by showDialog.
 */
package com.vellaria.speed.booster.ui.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.DialogBatteryUsageBinding;
import com.vellaria.speed.booster.model.BatteryUsageModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatteryUsageDialog extends BaseDialogFragment {

    private List<BatteryUsageModel> apps;
    private DialogBatteryUsageBinding binding;

    /**
     * Null or empty data shows nothing. Copying the data keeps the sort and trim below from
     * touching the caller's list. Any exception from show is printed and sent to Crashlytics
     * instead of crashing.
     */
    public static void showDialog(FragmentManager fragmentManager, List<BatteryUsageModel> data) {
        if(data != null && !data.isEmpty()) {
            BatteryUsageDialog dialog = new BatteryUsageDialog();
            dialog.apps = new ArrayList<>(data);
            try {
                dialog.show(fragmentManager, "");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_battery_usage, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list lives only in this field, so a dialog the system recreates has none to show.
        if (apps == null) {
            dismissAllowingStateLoss();
            return;
        }
        BatteryProgressAdapter adapter = new BatteryProgressAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Summed as a long over all apps before trimming, then passed to the adapter as a float.
        long sumProcessTime = 0;
        for (BatteryUsageModel app : apps) {
            sumProcessTime += app.getProcessTime();
        }
        // Set before the items, so the first bind of each row already has the total.
        adapter.setSumProcessTime(sumProcessTime);
        Collections.sort(apps);

        if(apps.size() > 10) {
            // subList is a view over the copied list, keeping its first ten entries.
            apps = apps.subList(0, 10);
        }

        adapter.setItems(apps);
    }
}
