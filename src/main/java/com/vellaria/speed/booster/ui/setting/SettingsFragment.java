/*
 * Inflates the drawer settings and ties each switch to its stored setting, and the remove-ads
 * button to the host activity's purchase. onResume re-checks the button, so it hides once the
 * purchase is stored.
 */
package com.vellaria.speed.booster.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.service.NotificationService;
import com.vellaria.speed.booster.settings.AppSettings;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.ui.main.HomeActivity;

/**
 * The drawer: the notification bar and notification cleaner switches, and remove ads.
 */
public class SettingsFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        CompoundButton notificationBar = root.findViewById(R.id.switch_notification_bar);
        // Checked before the listener is set, so the initial value is not written back.
        notificationBar.setChecked(AppSettings.isNotificationEnabled(requireContext()));
        notificationBar.setOnCheckedChangeListener((button, checked) -> {
            AppSettings.setNotificationEnabled(requireContext(), checked);
            // Runs after saving, so the service starts with the new value already stored.
            NotificationService.start(requireContext());
        });
        CompoundButton notificationClean = root.findViewById(R.id.switch_notification_clean);
        // Read through the AppSettings instance, unlike the bar switch, which uses static calls.
        notificationClean.setChecked(AppSettings.getInstance().isNotificationCleanEnabled());
        notificationClean.setOnCheckedChangeListener((button, checked) ->
                AppSettings.getInstance().setNotificationCleanEnabled(checked));
        root.findViewById(R.id.btn_remove_ads).setOnClickListener(v ->
                ((HomeActivity) requireActivity()).startRemoveAdPurchase());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same test as PurchaseViewModel.shouldShowAds. getView is non-null here because
        // onCreateView always returns a view.
        getView().findViewById(R.id.btn_remove_ads).setVisibility(
                App.adsEnabled && !AppSettings.isAdFree(requireContext()) ? View.VISIBLE : View.GONE);
    }
}
