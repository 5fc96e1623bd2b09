/*
 * Shows a list of device details in a RecyclerView, plus an underlined link for granting camera
 * permission. onActivityCreated obtains the view model, observes its label/value pairs and
 * triggers the first load. onViewCreated hides the link when the permission is already held and
 * wires the binding callback to a runtime permission request. A grant hides the link and reloads
 * the details. A denial where no rationale should be shown offers a snackbar whose OK action opens
 * the app's details screen.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.FragmentDeviceInfoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.DensityUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

public class DeviceInfoFragment extends BaseFragment implements Injectable {
    private FragmentDeviceInfoBinding binding;
    private DeviceInfoViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * The package name is passed as a fixed string rather than read from the context.
     */
    private void openAppSettings(View view) {
        DensityUtil.openAppDetails(getContext(), "com.vellaria.speed.booster");
    }

    /**
     * binding.setCallback receives a lambda for this interface in onViewCreated; its refresh
     * starts the camera permission request.
     */
    public interface Callback {
        void refresh();
    }

    /**
     * A denial that still allows a rationale falls through both branches and changes nothing on
     * screen.
     */
    private void handlePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            binding.tvGrantCamera.setVisibility(View.GONE);
            // Reloads the details once the permission is granted.
            viewModel.loadDeviceInfo();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            //need to go to app details in settings
            Snackbar.make(
                    binding.getRoot(),
                    R.string.please_turn_on_camera_permission,
                    Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    public static DeviceInfoFragment newInstance() {
        return new DeviceInfoFragment();
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // requestEach emits one Permission result per requested permission. The error consumer is
        // empty, so failures are dropped, and the returned Disposable is not kept.
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> handlePermissionResult(permission), ex -> {

                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.viewModel  = ViewModelProviders.of(this, viewModelFactory).get(DeviceInfoViewModel.class);
        // Using the view lifecycle owner removes the observer when the view is destroyed, so a
        // re-created view does not get a duplicate observer.
        this.viewModel.getDeviceInfoItems().observe(getViewLifecycleOwner(), new Observer<List<Pair<String, String>>>() {
            @Override
            public void onChanged(@Nullable List<Pair<String, String>> pairs) {
                // Each emission installs a new adapter over the whole list instead of updating the
                // previous one.
                DeviceInfoAdapter adapter = new DeviceInfoAdapter(pairs);
                binding.recyclerView.setAdapter(adapter);
            }
        });
        // Starts a load right away; the result arrives through the observer registered above.
        viewModel.loadDeviceInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // setFlags replaces every paint flag with the underline flag alone, which is why
        // antialiasing is switched back on in the next line.
        binding.tvGrantCamera.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvGrantCamera.getPaint().setAntiAlias(true);

        // Hides the grant link when the permission is already held; the callback stays wired
        // either way.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.tvGrantCamera.setVisibility(View.GONE);
        }

        binding.setCallback(() -> {
            requestCameraPermission();
        });
    }
}
