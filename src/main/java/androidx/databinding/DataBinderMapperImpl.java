package androidx.databinding;

import android.view.View;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.DialogBatteryUsageBinding;
import com.vellaria.speed.booster.databinding.DialogCleanConfirmBindingImpl;
import com.vellaria.speed.booster.databinding.GpuInfoFragmentBinding;
import com.vellaria.speed.booster.databinding.GuideDialogBinding;
import com.vellaria.speed.booster.databinding.NotificationCleanBinding;
import com.vellaria.speed.booster.databinding.RunningAppItemBinding;
import com.vellaria.speed.booster.databinding.ScanItemBindingImpl;

/**
 * Maps each data-bound layout to its binding class (what the data-binding compiler would
 * generate; the app's binding classes are kept in the sources instead).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        return App.getInstance().getResources().getIdentifier(name, "layout", App.getInstance().getPackageName());
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
