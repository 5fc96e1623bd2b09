/*
 * Hosts the device overview page, which contains four child fragments for device, CPU, battery and
 * GPU details inside a scroll view. The page also fades in a title background as the content
 * scrolls. The binding is kept in a BindingHolder tied to this fragment and is read back through
 * get() in the scroll listener.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentDeviceOverviewBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.BindingHolder;
import com.vellaria.speed.booster.util.DensityUtil;

public class DeviceOverviewFragment extends BaseFragment implements Injectable {

    private BindingHolder<FragmentDeviceOverviewBinding> bindingHolder;

    public static DeviceOverviewFragment newInstance() {
        return new DeviceOverviewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingHolder = new BindingHolder(this,
                DataBindingUtil.<FragmentDeviceOverviewBinding>inflate(inflater,R.layout.fragment_device_overview, container, false));
        return bindingHolder.get().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The four sections are added as child fragments into their containers the first time the
        // view is created; a re-created view gets back the ones the child manager still holds.
        if (getChildFragmentManager().findFragmentById(R.id.container_device_info) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container_device_info, DeviceInfoFragment.newInstance())
                    .add(R.id.container_cpu_info, CpuResultFragment.newInstance())
                    .add(R.id.container_battery_info, BatteryInfoFragment.newInstance())
                    .add(R.id.container_gpu_info, GpuInfoFragment.newInstance())
                    .commit();
        }

        bindingHolder.get().scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Twenty dp are converted to pixels once, when the listener is created.
            int threshold = DensityUtil.dpToPx(getContext(), 20);
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The ratio is clamped to [0, 1] below: with a 60 px threshold, scrollY 30 gives
                // alpha 0.5, and 60 or more gives full opacity.
                float alpha = (float)scrollY / threshold;
                // The holder's binding is checked for null before use, so a scroll callback that
                // arrives without a binding does nothing.
                if (bindingHolder.get() != null) {
                    bindingHolder.get().titleBackground.setAlpha(MathUtils.clamp(alpha, 0f ,1f));
                }
            }
        });

    }
}
