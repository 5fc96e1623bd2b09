/*
 * Collects the other user apps with their requested permissions, then steps through them one
 * handler post at a time. Each step updates the progress views and collects risks, and the result
 * page is shown when the index reaches the end. The scan runs on the main thread in short steps,
 * so the progress can be drawn between them. risks is filled during the scan and read afterward by
 * the result list and the resolve button.
 */
package com.vellaria.speed.booster.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.ScanSecurityBinding;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Virus scan: goes through the installed apps one by one, then lists the risky ones. An app is a
 * risk when it asks to read or send SMS, which stays the plainest sign of a toll-fraud app.
 * Resolve opens the system's uninstall of the first risk.
 */
public class VirusScanActivity extends BaseActivity {

    /**
     * The delay between apps, so 100 apps take about 6 seconds.
     */
    private static final long STEP_MILLIS = 60;
    private static final List<String> RISKY_PERMISSIONS = Arrays.asList(
            Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);

    /**
     * Uses the main looper so each step can touch the views. onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PackageInfo> risks = new ArrayList<>();
    private ScanSecurityBinding binding;
    private List<PackageInfo> packages;

    public static void start(Context context) {
        launch(context, new Intent(context, VirusScanActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_scan_security);
        binding.toolBar.setNavigationOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.btnResolve.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DELETE,
                Uri.parse("package:" + risks.get(0).packageName))));
        packages = new ArrayList<>();
        // GET_PERMISSIONS is needed, or requestedPermissions stays null.
        for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (AppUtils.isOtherUserApp(this, info.applicationInfo)) {
                packages.add(info);
            }
        }
        // The max is at least 1, so it is never 0 when no app passes the filter. In that case
        // scan(0) ends at once with 0 apps.
        binding.pbScanning.setMax(Math.max(1, packages.size()));
        scan(0);
    }

    private void scan(int index) {
        if (index == packages.size()) {
            showResult();
            return;
        }
        PackageInfo info = packages.get(index);
        binding.tvScanningPkgName.setText(info.packageName);
        binding.pbScanning.setProgress(index + 1);
        // The percentage of apps reached, rounded down: app 3 of 8 gives 300 / 8 = 37. The empty
        // case never gets here, so this never divides by zero.
        binding.tvPercent.setText(getString(R.string.battery_percent_format, (index + 1) * 100 / packages.size()));
        // Packages that request no permissions have a null array.
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (RISKY_PERMISSIONS.contains(permission)) {
                    risks.add(info);
                    // One match is enough, so each app is added only once.
                    break;
                }
            }
        }
        // Each next step goes through the handler, so the stack does not grow with the number of
        // apps.
        handler.postDelayed(() -> scan(index + 1), STEP_MILLIS);
    }

    private void showResult() {
        // Child 1 of the flipper is the result page.
        binding.viewFlipper.setDisplayedChild(1);
        binding.tvAppsNum.setText(String.valueOf(packages.size()));
        binding.tvSumVirus.setText(String.valueOf(risks.size()));
        binding.tvRiskDesc.setText(risks.isEmpty() ? getString(R.string.scan_no_risk)
                : getString(R.string.scan_risks_found, risks.size()));
        // Resolve is shown only when there is a risk, and it uninstalls only the first one.
        binding.btnResolve.setVisibility(risks.isEmpty() ? View.GONE : View.VISIBLE);
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The padding is in raw pixels.
                row.setPadding(24, 16, 24, 16);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PackageInfo info = risks.get(position);
                ((TextView) holder.itemView).setText(getString(R.string.scan_risk_row,
                        getPackageManager().getApplicationLabel(info.applicationInfo), info.packageName));
            }

            @Override
            public int getItemCount() {
                return risks.size();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending step, so the scan stops when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
