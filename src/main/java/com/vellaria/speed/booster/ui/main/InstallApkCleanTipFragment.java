/*
 * Shows a prompt offering to delete the leftover APK file of a package, using the ApkInfoModel
 * handed to newInstance. The model is stored in a plain field rather than in the arguments bundle,
 * so a fragment that Android recreates has a null model and closes itself in onCreate.
 * onViewCreated takes the label for the message from the installed package if it can, or from the
 * model's own ApplicationInfo, and closes if neither is available. It then binds a listener to the
 * layout. Cancel closes the prompt. Clean deletes the file on a background thread, opens the
 * result screen and closes. The switch stores the auto-clean preference.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellaria.speed.booster.BoosterPrefs;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentInstallApkCleanBinding;
import com.vellaria.speed.booster.model.ApkInfoModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import com.vellaria.speed.booster.util.EventLogger;
import com.vellaria.speed.booster.util.ThreadUtils;

import java.io.File;

public class InstallApkCleanTipFragment extends BaseFragment {


    /**
     * Fields are assigned directly, so the values live only as long as this instance does.
     */
    public static InstallApkCleanTipFragment newInstance(ApkInfoModel apkInfo, boolean autoClean) {
        InstallApkCleanTipFragment fragment = new InstallApkCleanTipFragment();
        fragment.apkInfo = apkInfo;
        fragment.autoClean = autoClean;
        return fragment;
    }

    private ApkInfoModel apkInfo;
    private FragmentInstallApkCleanBinding binding;
    private boolean autoClean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null model means the fragment cannot show anything, so it closes at once.
        if (apkInfo == null) {
            close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_install_apk_clean, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // a restored fragment has no apk info and is already closing
        if (apkInfo == null) {
            return;
        }

        // This manager is kept for loadLabel below.
        PackageManager pm = getActivity().getPackageManager();

        ApplicationInfo appInfo = null;

        // If the package is not installed, the lookup throws NameNotFoundException and appInfo
        // stays null, which leads to the fallback below.
        try {
            appInfo = getActivity().getPackageManager().getApplicationInfo(apkInfo.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo == null) {
            appInfo = apkInfo.applicationInfo;
        }

        // With no ApplicationInfo from either source there is no label to show, so the prompt
        // closes instead of binding the view.
        if (appInfo == null) {
            close();

            return;
        }

        // The message resource takes two arguments: the app label and the APK size formatted from
        // a byte count into a short readable unit. Html.fromHtml renders any markup in that
        // resource.
        binding.tvMessage.setText(Html.fromHtml(getString(R.string.install_apk_clean_message, appInfo.loadLabel(pm), Formatter.formatFileSize(getContext(), apkInfo.apkSize))));

        Glide.with(this)
                .load(appInfo)
                .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                .into(binding.ivIcon);

        // The layout calls these methods through data binding, so the listener must be set before
        // the user can tap anything.
        binding.setListener(new ApkCleanListener() {
            @Override
            public void onCancel() {
                close();
            }

            @Override
            public void onCleanClicked() {

                // The deletion runs on another thread and can still be in progress after close()
                // below. It reads apkInfo, which stays set on this instance.
                deleteApkInBackground();

                String clean = Formatter.formatFileSize(getContext(), apkInfo.apkSize);

                OptimzeResultActivity.start(getContext(), 0, getString(R.string.icon_junk_files), getString(R.string.clean_optimized_desc), clean);

                EventLogger.logEvent("清除安装残余，展示广告");

                close();
            }

            @Override
            public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written on every toggle, not only when the prompt is
                // confirmed.
                BoosterPrefs.setAutoClean(isChecked);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void deleteApkInBackground() {
        try {
            // The catch only covers exceptions thrown while handing the task to ThreadUtils.
            ThreadUtils.execute(() -> deleteApkFile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteApkFile() {
        new File(apkInfo.apkPath).delete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface ApkCleanListener {

        void onCancel();

        void onCleanClicked();

        void onSwitchChanged(CompoundButton buttonView, boolean isChecked);
    }
}
