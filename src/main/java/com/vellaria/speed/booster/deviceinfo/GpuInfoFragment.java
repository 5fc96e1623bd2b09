/*
 * Shows the GPU renderer and vendor strings, reading them once through a temporary OpenGL surface
 * when the view model has no stored values. onViewCreated obtains the view model and, if data is
 * missing, adds a 1x1 GLSurfaceView. Its renderer passes both strings to the view model on the GL
 * thread, then removes the view on the UI thread. onActivityCreated observes the view model so the
 * text views update when the values arrive. onPause and onResume forward to the GL view only while
 * it still exists.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.databinding.GpuInfoFragmentBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GpuInfoFragment extends BaseFragment implements Injectable {

    private GpuInfoFragmentBinding binding;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private GpuViewModel viewModel;

    /**
     * Non-null only from setupGlView until removeGlView runs.
     */
    private GLSurfaceView glView;


    private void setModelText(String modelName) {
        binding.tvGpuModel.setText(modelName);

    }

    private void setGpuVendorText(String gpu) {
        binding.tvGpuVendor.setText(gpu);
    }


    private void setupGlView() {
        glView = new GLSurfaceView(getContext());
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil.
        glView.setEGLConfigChooser(8,8,8,8,16,0);
        glView.setRenderer(new GLSurfaceView.Renderer() {

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // Runs on the GL thread, which is why the view model posts these values rather
                // than setting them.
                String glVendor = gl.glGetString(GL10.GL_VENDOR);
                viewModel.setModel(gl.glGetString(GL10.GL_RENDERER));
                viewModel.setGpuVendor(glVendor);

                // Removal is posted to the UI thread because views may only be changed there.
                ThreadUtils.runOnUiThread(() -> removeGlView());
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {

            }

            private void removeGlView() {
                // Returns early when the view was already removed or the binding is not set, so a
                // second call does nothing.
                if (glView == null || binding == null) {
                    return;
                }
                glView.setVisibility(View.GONE);
                binding.glContainer.removeView(glView);
                glView = null;
            }
        });

        // The 1x1 size keeps the surface tiny while still creating the GL context that triggers
        // onSurfaceCreated.
        binding.glContainer.addView(glView, 1, 1);

    }

    public static GpuInfoFragment newInstance() {
        Bundle args = new Bundle();

        GpuInfoFragment fragment = new GpuInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel was set in onViewCreated, which runs first. getViewLifecycleOwner ties these
        // observers to the view, so they stop when the view is destroyed.
        viewModel.getModelLiveData().observe(getViewLifecycleOwner(), model -> setModelText(model));
        viewModel.getGpuVendorLiveData().observe(getViewLifecycleOwner(), gpuVendor -> setGpuVendorText(gpuVendor));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gpu_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glView != null) {
            // GLSurfaceView must be told when its host pauses and resumes so that its render
            // thread pauses and resumes too.
            glView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (glView != null) {
            glView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GpuViewModel.class);

        // If either stored string is missing or empty, the GL view is set up again each time the
        // view is created.
        if (!viewModel.isDataLoaded()) {
            // a 1x1 GL view is added only to read the renderer and vendor strings
            ThreadUtils.runOnUiThread(() -> setupGlView());
        }


    }

}
