/*
 * Holds the views of fragment_game_launch in typed fields: four start icons, the game's icon and
 * name, and the container. mapBindings fills an 8-slot array, the private constructor casts the
 * slots into fields, and inflate builds tree and binding together.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellaria.speed.booster.R;

/**
 * Binds fragment_game_launch: the four icons that fly onto the game's icon, its name and the launch background.
 */
public class FragmentGameLaunchBinding extends SimpleViewBinding {

    /**
     * Slots 1 to 4 are the four start icons in order, so startIcon0 is slot 1, not slot 0. Slot 0
     * belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.start_icon0, 1);
        sViewsWithIds.put(R.id.start_icon1, 2);
        sViewsWithIds.put(R.id.start_icon2, 3);
        sViewsWithIds.put(R.id.start_icon3, 4);
        sViewsWithIds.put(R.id.app_icon, 5);
        sViewsWithIds.put(R.id.app_name, 6);
        sViewsWithIds.put(R.id.launch_container, 7);
    }

    @NonNull
    public final ImageView startIcon0;
    @NonNull
    public final ImageView startIcon1;
    @NonNull
    public final ImageView startIcon2;
    @NonNull
    public final ImageView startIcon3;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final View launchContainer;

    public FragmentGameLaunchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is seven mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentGameLaunchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.startIcon0 = (ImageView) bindings[1];
        this.startIcon1 = (ImageView) bindings[2];
        this.startIcon2 = (ImageView) bindings[3];
        this.startIcon3 = (ImageView) bindings[4];
        this.appIcon = (ImageView) bindings[5];
        this.appName = (TextView) bindings[6];
        this.launchContainer = (View) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
    }

    @NonNull
    public static FragmentGameLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root or only measured against
        // its layout parameters.
        return inflateInternal(inflater, R.layout.fragment_game_launch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
