/*
 * Holds the permission state code as LiveData for observers. Callers set it through
 * updatePermissionState and switch a refresh flag off and on.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * The grants the tools need, as a state code (0 none, 1 usage access only, 2 storage only, 4 both),
 * and whether the permission dialog is closed so the state refreshes freely.
 */
public class PermissionViewModel extends ViewModel {

    /**
     * Starts with no value, so observers get nothing until the first update.
     */
    private final MutableLiveData<Integer> permissionState = new MutableLiveData<>();
    private boolean refreshEnabled = true;

    @Inject
    PermissionViewModel() {
    }

    LiveData<Integer> getPermissionState() {
        return permissionState;
    }

    void updatePermissionState(int state) {
        // setValue must run on the main thread, and it delivers to active observers at once.
        permissionState.setValue(state);
    }

    /** Off while the permission dialog is shown. */
    void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }
}
