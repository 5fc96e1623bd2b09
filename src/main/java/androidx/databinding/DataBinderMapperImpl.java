/*
 * Maps a data-bound layout's resource id to the binding class built for it, and turns a view tag
 * back into a layout id. getDataBinder is one switch over layout ids: each known id constructs its
 * binding from the given component and root view, and any other id yields null. Bindings of
 * several root views and BR-id names are not mapped, and both of those methods return null.
 * getLayoutId strips the "layout/" prefix and the last underscore suffix from a tag, then asks the
 * app's resources for a layout of that name, so App.getInstance() must already be set.
 */
package androidx.databinding;

import android.view.View;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.AppItemBinding;
import com.vellaria.speed.booster.databinding.AppItemBindingImpl;
import com.vellaria.speed.booster.databinding.BatteryInfoFragmentBinding;
import com.vellaria.speed.booster.databinding.CleanAppsBindingImpl;
import com.vellaria.speed.booster.databinding.CpuSpeedItemBinding;
import com.vellaria.speed.booster.databinding.CpuUsageBindingImpl;
import com.vellaria.speed.booster.databinding.CpuUsageItemBinding;
import com.vellaria.speed.booster.databinding.DeviceInfoItemBinding;
import com.vellaria.speed.booster.databinding.DialogBatteryUsageBinding;
import com.vellaria.speed.booster.databinding.DialogCleanConfirmBindingImpl;
import com.vellaria.speed.booster.databinding.DialogGameAppSelectBinding;
import com.vellaria.speed.booster.databinding.DialogPermissionRequireBinding;
import com.vellaria.speed.booster.databinding.FragmentDeviceInfoBinding;
import com.vellaria.speed.booster.databinding.FragmentDeviceOverviewBinding;
import com.vellaria.speed.booster.databinding.FragmentGameBoxBinding;
import com.vellaria.speed.booster.databinding.FragmentGameLaunchBinding;
import com.vellaria.speed.booster.databinding.FragmentLottieScanningBindingImpl;
import com.vellaria.speed.booster.databinding.FragmentInstallApkCleanBinding;
import com.vellaria.speed.booster.databinding.FragmentOneTapBoostBinding;
import com.vellaria.speed.booster.databinding.FragmentScanningBindingImpl;
import com.vellaria.speed.booster.databinding.GpuInfoFragmentBinding;
import com.vellaria.speed.booster.databinding.GuideDialogBinding;
import com.vellaria.speed.booster.databinding.HomeActivityBindingImpl;
import com.vellaria.speed.booster.databinding.ItemGameAppBinding;
import com.vellaria.speed.booster.databinding.ItemInstalledAppInfoBinding;
import com.vellaria.speed.booster.databinding.MainScreenBinding;
import com.vellaria.speed.booster.databinding.NotificationCleanBinding;
import com.vellaria.speed.booster.databinding.PermissionGuideBindingImpl;
import com.vellaria.speed.booster.databinding.RunningAppItemBinding;
import com.vellaria.speed.booster.databinding.ScanActivityBindingImpl;
import com.vellaria.speed.booster.databinding.ScanItemBindingImpl;
import com.vellaria.speed.booster.databinding.SplashBinding;
import com.vellaria.speed.booster.databinding.StorageCapacityBinding;

/**
 * Maps each data-bound layout to its binding class (what the data-binding compiler would
 * generate; the app's binding classes are kept in the sources instead).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each call builds a new binding object from the component and the inflated root view; nothing
     * is cached, so two calls for the same view give two bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The case labels must be compile-time constants for this switch to compile, so they rely
        // on R.layout ids being constant in this module.
        switch (layoutId) {
            case R.layout.fragment_gpu_info:
                return new GpuInfoFragmentBinding(component, view);
            case R.layout.dialog_battery_usage:
                return new DialogBatteryUsageBinding(component, view);
            case R.layout.item_running_app:
                return new RunningAppItemBinding(component, view);
            case R.layout.item_battery_usage:
                return new ScanItemBindingImpl(component, view);
            case R.layout.fragment_notification_clean:
                return new NotificationCleanBinding(component, view);
            case R.layout.dialog_notification_clean_confirm:
                return new DialogCleanConfirmBindingImpl(component, view);
            case R.layout.fragment_notification_clean_animation:
                return new GuideDialogBinding(component, view);
            case R.layout.fragment_battery_info:
                return new BatteryInfoFragmentBinding(component, view);
            case R.layout.view_item_cpu_speed:
                return new CpuSpeedItemBinding(component, view);
            case R.layout.fragment_cpu_result_info:
                return new CpuUsageBindingImpl(component, view);
            case R.layout.view_chart_cpu_speed:
                return new CpuUsageItemBinding(component, view);
            case R.layout.item_device_info:
                return new DeviceInfoItemBinding(component, view);
            case R.layout.fragment_device_info:
                return new FragmentDeviceInfoBinding(component, view);
            case R.layout.fragment_device_overview:
                return new FragmentDeviceOverviewBinding(component, view);
            case R.layout.fragment_scanning:
                return new FragmentScanningBindingImpl(component, view);
            case R.layout.item_installed_app_info:
                return new ItemInstalledAppInfoBinding(component, view);
            case R.layout.activity_clean_memory:
                return new CleanAppsBindingImpl(component, view);
            case R.layout.fragment_lottie_scanning:
                return new FragmentLottieScanningBindingImpl(component, view);
            case R.layout.fragment_install_apk_clean:
                return new FragmentInstallApkCleanBinding(component, view);
            case R.layout.fragment_one_tap_boost:
                return new FragmentOneTapBoostBinding(component, view);
            case R.layout.fragment_scan_security:
                return new ScanActivityBindingImpl(component, view);
            case R.layout.item_game_edit:
                return new AppItemBinding(component, view);
            case R.layout.dialog_game_app_select:
                return new DialogGameAppSelectBinding(component, view);
            case R.layout.fragment_game_box:
                return new FragmentGameBoxBinding(component, view);
            case R.layout.fragment_game_launch:
                return new FragmentGameLaunchBinding(component, view);
            case R.layout.item_game_app:
                return new ItemGameAppBinding(component, view);
            case R.layout.dialog_shortcut:
                return new PermissionGuideBindingImpl(component, view);
            case R.layout.notification_app:
                return new AppItemBindingImpl(component, view);
            case R.layout.dialog_permission_require:
                return new DialogPermissionRequireBinding(component, view);
            case R.layout.activity_main:
                return new HomeActivityBindingImpl(component, view);
            case R.layout.fragment_device_status:
                return new MainScreenBinding(component, view);
            case R.layout.fragment_splash:
                return new SplashBinding(component, view);
            case R.layout.fragment_storage_capacity:
                return new StorageCapacityBinding(component, view);
            // Unknown layout ids, 0 included, give null rather than an exception.
            default:
                return null;
        }
    }

    /**
     * Layouts with several root views are not mapped; this overload returns null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root view's tag into a layout resource id, or 0 when the tag is null or is not a
     * layout tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // Tags without the "layout/" prefix are rejected with 0 before any parsing.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // Keeps the text between the prefix and the last underscore: "layout/fragment_splash_0"
        // gives "fragment_splash", because only the trailing suffix is cut and underscores inside
        // the name stay. The tag must have an underscore after the prefix for this substring to be
        // valid.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        // getIdentifier looks the name up among the app package's layouts and returns 0 when no
        // such layout exists; the lookup runs again on every call.
        return App.getInstance().getResources().getIdentifier(name, "layout", App.getInstance().getPackageName());
    }

    /**
     * No BR id is given a name; every id maps to null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
