/*
 * Stores the ad-free flag in settings and mirrors it in two LiveData values, which
 * setPurchaseState updates together.
 */
package com.vellaria.speed.booster.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.settings.AppSettings;

import javax.inject.Inject;

/**
 * The remove-ad purchase: its state (0 not bought, 1 bought), kept as the "ads removed" setting,
 * and whether ads may show.
 */
public class PurchaseViewModel extends ViewModel {

    private final App app;
    private final MutableLiveData<Integer> adState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> purchaseState = new MutableLiveData<>();

    @Inject
    PurchaseViewModel(App app) {
        this.app = app;
        // Seeded from the stored setting, so an earlier purchase shows at once. purchaseState
        // starts with no value.
        adState.setValue(AppSettings.isAdFree(app) ? 1 : 0);
    }

    LiveData<Integer> getAdState() {
        return adState;
    }

    LiveData<Boolean> getPurchaseState() {
        return purchaseState;
    }

    void setPurchaseState(int state) {
        // The flag is stored before it is published, so shouldShowAds agrees with the observers.
        // Any state other than 1 counts as not bought: a state of 2 stores false and publishes
        // false, while adState gets 2 as given.
        AppSettings.setAdFree(app, state == 1);
        purchaseState.setValue(state == 1);
        adState.setValue(state);
    }

    boolean shouldShowAds() {
        // Ads need the app-wide switch on and no stored purchase.
        return App.adsEnabled && !AppSettings.isAdFree(app);
    }
}
