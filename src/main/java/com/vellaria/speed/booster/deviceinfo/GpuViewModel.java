/*
 * Holds the GPU model and vendor strings. It seeds them from SelectionStore when constructed and
 * saves each new value back there as it is set.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.SelectionStore;

import javax.inject.Inject;

public class GpuViewModel extends ViewModel {

    private App app;
    private MutableLiveData<String> modelLiveData = new MutableLiveData<>();
    private MutableLiveData<String> gpuVendorLiveData = new MutableLiveData<>();

    private String model;
    private String gpuVendor;

    @Inject
    GpuViewModel(App app) {
        this.app = app;
        // Stored values are published at once, so a recreated screen shows them without reading GL
        // again. A null value leaves its LiveData without a value.
        model = SelectionStore.getGpuModel();
        gpuVendor = SelectionStore.getGpuVendor();

        if (model != null) {
            modelLiveData.setValue(model);
        }

        if (gpuVendor != null) {
            gpuVendorLiveData.setValue(gpuVendor);
        }

    }

    public LiveData<String> getModelLiveData() {
        return modelLiveData;
    }

    public LiveData<String> getGpuVendorLiveData() {
        return gpuVendorLiveData;
    }

    public boolean isDataLoaded() {
        // Both values must be non-empty. Because the setters use postValue, this can still be
        // false just after they are called, until the main thread applies the values.
        return !TextUtils.isEmpty(modelLiveData.getValue()) && !TextUtils.isEmpty(gpuVendorLiveData.getValue());
    }

    public void setModel(String model) {
        SelectionStore.saveGpuModel(model);
        // postValue lets this be called from a background thread such as the GL renderer's.
        modelLiveData.postValue(model);
    }

    public void setGpuVendor(String gpuVendor) {
        SelectionStore.saveGpuVendor(gpuVendor);
        gpuVendorLiveData.postValue(gpuVendor);
    }


}
