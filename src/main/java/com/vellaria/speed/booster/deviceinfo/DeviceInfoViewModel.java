/*
 * Gathers device facts off the main thread and exposes them as display strings. loadDeviceInfo
 * creates an Observable whose emitter fills a DeviceInfoModel.Builder from battery, display and
 * storage readings. That builder is zipped with the "hardware" system property, which sets the
 * hardware field before the model is built. The model is posted to a LiveData that
 * getDeviceInfoItems maps into localized label/value pairs. The active subscription is disposed on
 * every reload and when the view model is cleared.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.BatteryStatus;
import com.vellaria.speed.booster.model.DeviceInfoModel;
import com.vellaria.speed.booster.rx.scheduler.RxSchedulers;
import com.vellaria.speed.booster.system.SystemProperties;
import com.vellaria.speed.booster.util.AndroidVersion;
import com.vellaria.speed.booster.util.BatteryUtils;
import com.vellaria.speed.booster.util.DensityUtil;
import com.vellaria.speed.booster.util.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class DeviceInfoViewModel extends ViewModel {
    /**
     * The application context, used for system services, battery and storage queries, and string
     * resources.
     */
    private App app;
    private MutableLiveData<DeviceInfoModel> deviceInfoLiveData = new MutableLiveData<>();
    private Disposable subscription;

    @Inject
    DeviceInfoViewModel(App app) {
        this.app = app;
    }

    /**
     * Returns the full physical display size in pixels as (width, height), or null when neither
     * lookup works; the caller then falls back to DensityUtil.
     */
    private Pair<Integer, Integer> getDisplaySize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        if(AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            // getRealMetrics reports the whole display size, including areas taken by system bars.
            display.getRealMetrics(metrics);
            return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
        }

        // older versions: read the raw size through hidden Display getters
        try {
            Method getRawHeight = Display.class.getMethod("getRawHeight");
            Method getRawWidth = Display.class.getMethod("getRawWidth");
            int realHeight = (Integer) getRawHeight.invoke(display);
            int realWidth = (Integer) getRawWidth.invoke(display);
            return new Pair<Integer,Integer>(realWidth, realHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Null tells emitDeviceInfo to fall back to the DensityUtil screen dimensions.
            return null;
        }
    }

    private void emitDeviceInfo(ObservableEmitter<DeviceInfoModel.Builder> emitter) throws Exception{
        DeviceInfoModel.Builder builder = new DeviceInfoModel.Builder();

        // The battery level comes from the last stored status and is set only when one exists;
        // health comes from a fresh reading.
        BatteryStatus batteryStatusFirst = BatteryUtils.getLastBatteryStatus();
        BatteryStatus batteryStatusSecond = BatteryUtils.getBatteryStatus(app);
        if (batteryStatusFirst != null) {
            builder.setBatteryLevel(batteryStatusFirst.value);
        }
        builder.setBatteryHealth(batteryStatusSecond.value);

        builder.setBatteryTechnology(BatteryUtils.getBatteryTechnology(app));
        Pair<Integer, Integer> displaySize = getDisplaySize();
        if (null == displaySize) {
            displaySize = new Pair<Integer, Integer>(DensityUtil.getScreenWidth(app),
                    DensityUtil.getScreenHeight(app));
        }
        builder.setScreenWidth(displaySize.first);
        builder.setScreenHeight(displaySize.second);
        // Density is computed from the same width and height chosen above, whether real or
        // fallback.
        builder.setScreenDensity(DensityUtil.getScreenDensity(app, displaySize.first, displaySize.second));



        List<Pair<Integer, Long>> storages = StorageUtils.getStorages(app);

        // The first value of each pair is a type code: 0 sets external and 1 sets internal
        // storage, and other codes are ignored. A later pair with the same code overwrites an
        // earlier one.
        for(Pair<Integer, Long> storage : storages) {
            switch (storage.first) {
                case 0:
                    builder.setExternalStorage(storage.second);
                    break;
                case 1:
                    builder.setInternalStorage(storage.second);
                    break;
            }
        }
        // Exactly one builder is emitted and the stream completes, so the zip in loadDeviceInfo
        // produces at most one model per load.
        emitter.onNext(builder);
        emitter.onComplete();
    }

    private void storeDeviceInfo(DeviceInfoModel deviceInfo) throws Exception{
        // postValue delivers the model on the main thread whichever scheduler the subscriber runs
        // on.
        deviceInfoLiveData.postValue(deviceInfo);
    }

    /**
     * Each call returns a new mapped LiveData; the mapping runs again for every model posted to
     * deviceInfoLiveData.
     */
    public LiveData<List<Pair<String, String>>> getDeviceInfoItems() {
        return Transformations.map(deviceInfoLiveData, new Function<DeviceInfoModel, List<Pair<String,String>>>() {
            @Override
            public List<Pair<String, String>> apply(DeviceInfoModel deviceInfo) {
                Context context = app;
                List<Pair<String,String>> infoList = new ArrayList<>();
                infoList.add(new Pair<>(context.getString(R.string.model), deviceInfo.getModel()));
                infoList.add(new Pair<>(context.getString(R.string.cpu),deviceInfo.getCpu()));
                infoList.add(new Pair<>(context.getString(R.string.screen_size),
                        context.getString(R.string.format_inch, Math.round(deviceInfo.getScreenSize() * 10f) / 10f)));
                infoList.add(new Pair<>(context.getString(R.string.ram),
                        String.format(Locale.getDefault(), "%dGB",
                                Math.round(deviceInfo.getRam() / (1024 *1024*1024f)))));

                StringBuilder str = new StringBuilder();
                // External storage is listed only when positive and is joined to the internal size
                // with " + ".
                if(deviceInfo.getExternalStorage() > 0) {
                    str.append(context.getString(R.string.external)).append(" ")
                            .append(String.format(Locale.getDefault(), "%dGB",
                                    Math.round(deviceInfo.getExternalStorage() / (1024 *1024*1024f))))
                            .append(" + ");
                }
                str.append(context.getString(R.string.internal)).append(" ")
                        .append(String.format(Locale.getDefault(), "%dGB",
                                roundStorageSize(Math.round(deviceInfo.getInternalStorage()/(1024 *1024*1024f)))));
                infoList.add(new Pair<>(context.getString(R.string.storage), str.toString()));
                infoList.add(new Pair<>(context.getString(R.string.resoulution),
                        String.format(Locale.getDefault(), "%1$dx%2$d",deviceInfo.getScreenWidth(), deviceInfo.getScreenHeight())));
                infoList.add(new Pair<>(context.getString(R.string.android_version),
                        deviceInfo.getAndroidVersion()));

                // Cameras are listed only for positive values, in megapixels to one decimal:
                // 12,192,768 becomes 121.9, then 122, then "12.2".
                if(deviceInfo.getFrontCamera() > 0f) {
                    infoList.add(new Pair<>(context.getString(R.string.front_camera),
                            context.getString(R.string.format_mega_pixels, Math.round(deviceInfo.getFrontCamera() / 1000000f * 10f) / 10f)));
                }

                if(deviceInfo.getRearCamera() > 0f) {
                    infoList.add(new Pair<>(context.getString(R.string.rear_camera),
                            context.getString(R.string.format_mega_pixels, Math.round(deviceInfo.getRearCamera() / 1000000f * 10f) / 10f)));
                }

                return infoList;
            }

            // rounds a size in GB up to the next common storage capacity
            private int roundStorageSize(int iSize) {
                // The bounds are inclusive, so 16 stays 16 while 17 becomes 32. Zero or negative
                // sizes give 8, and anything above 512 gives 1024.
                if (iSize <= 8) {
                    return 8;
                } else if(iSize <= 16){
                    return 16;
                } else if (iSize <= 32) {
                    return 32;
                } else if (iSize <= 64) {
                    return 64;
                } else if (iSize <= 128) {
                    return 128;
                } else if (iSize <= 256) {
                    return 256;
                } else if (iSize <= 512) {
                    return 512;
                } else {
                    return 1024;
                }
            }
        });
    }


    /**
     * A still-running earlier load is disposed first, so only the latest load posts a model.
     */
    void loadDeviceInfo() {
        if (this.subscription != null && !subscription.isDisposed()) {
            this.subscription.dispose();
        }

        // zipWith pairs the single builder with the hardware property's first emission and uses
        // the second value of that pair as the hardware string. The two compose steps apply the
        // project's scheduler transformers before the result is stored.
        this.subscription = Observable.create(this::emitDeviceInfo)
                .zipWith(SystemProperties.observe("hardware"), (builder, info) -> builder.setHardware(info.second).build())
                .compose(RxSchedulers.defaultObservable())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::storeDeviceInfo);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing here stops a load still in flight from posting after the view model is
        // cleared.
        if (this.subscription != null && !subscription.isDisposed()) {
            this.subscription.dispose();
        }

    }
}
