/*
 * Binds AppInfo rows into the notification_app layout and loads each app's icon with Glide from
 * the app's ApplicationInfo. If the package can no longer be found, the row falls back to the
 * default icon. submitApps swaps in a whole new list and redraws every row instead of diffing.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.AppInfo;
import com.vellaria.speed.booster.databinding.NotificationAppBinding;
import com.vellaria.speed.booster.ui.common.BaseBindingAdapter;
import com.vellaria.speed.booster.util.ItemDiffer;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseBindingAdapter<AppInfo, NotificationAppBinding> {
    @Override
    protected boolean areItemsTheSame(AppInfo oldItem, AppInfo newItem) {
        return ItemDiffer.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(AppInfo oldItem, AppInfo newItem) {
        // Returning false makes any pair matched by areItemsTheSame count as changed, so it is
        // rebound on every diff.
        return false;
    }

    @Override
    protected void bindItem(NotificationAppBinding dataBinding, AppInfo item) {
        dataBinding.setAppInfo(item);
        // An app removed since the list was built throws NameNotFoundException. The error is
        // logged and the row shows the default icon.
        try {
            Glide
                    .with(dataBinding.getRoot().getContext())
                    .load(dataBinding.getRoot().getContext().getPackageManager().getApplicationInfo(item.getPackageName(), PackageManager.GET_META_DATA))
                    .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                    .into(dataBinding.imgIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Glide.with(dataBinding.getRoot().getContext()).load(android.R.drawable.sym_def_app_icon).into(dataBinding.imgIcon);
        }

    }

    @NonNull
    @Override
    protected NotificationAppBinding createBinding(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.notification_app, parent, false);
    }

    public void submitApps(List<AppInfo> appList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        String sizeText = "" + appList.size();
        // The caller's list is kept by reference, so later changes to it show at the next bind.
        items = appList;
        notifyDataSetChanged();
    }
}
