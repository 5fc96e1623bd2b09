/*
 * Holds the views of an inflated fragment_game_box tree in typed final fields, so the fragment
 * does not look views up itself. The public constructor has mapBindings gather the views into an
 * array. The private constructor casts each array slot into its field. inflate creates the view
 * tree and its binding in one call. The slot numbers in sViewsWithIds must match the indexes the
 * private constructor reads.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaria.speed.booster.R;

/**
 * Binds fragment_game_box: the toolbar with the shortcut button, the three quick slots, the boosted counter and the games.
 */
public class FragmentGameBoxBinding extends SimpleViewBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * slots start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_shortcut, 2);
        sViewsWithIds.put(R.id.rv_games, 3);
        sViewsWithIds.put(R.id.tv_boosted_count, 4);
        sViewsWithIds.put(R.id.layout_slot_one, 5);
        sViewsWithIds.put(R.id.iv_slot_one, 6);
        sViewsWithIds.put(R.id.tv_slot_one, 7);
        sViewsWithIds.put(R.id.layout_slot_two, 8);
        sViewsWithIds.put(R.id.iv_slot_two, 9);
        sViewsWithIds.put(R.id.tv_slot_two, 10);
        sViewsWithIds.put(R.id.layout_slot_three, 11);
        sViewsWithIds.put(R.id.iv_slot_three, 12);
        sViewsWithIds.put(R.id.tv_slot_three, 13);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View btnShortcut;
    @NonNull
    public final RecyclerView rvGames;
    @NonNull
    public final TextView tvBoostedCount;
    @NonNull
    public final View layoutSlotOne;
    @NonNull
    public final ImageView ivSlotOne;
    @NonNull
    public final TextView tvSlotOne;
    @NonNull
    public final View layoutSlotTwo;
    @NonNull
    public final ImageView ivSlotTwo;
    @NonNull
    public final TextView tvSlotTwo;
    @NonNull
    public final View layoutSlotThree;
    @NonNull
    public final ImageView ivSlotThree;
    @NonNull
    public final TextView tvSlotThree;

    public FragmentGameBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the 13 mapped slots plus slot 0 for the root, so the highest index, 13,
        // still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentGameBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. Every mapped id must exist in the layout; a missing one leaves its
        // field null.
        this.toolbar = (Toolbar) bindings[1];
        this.btnShortcut = (View) bindings[2];
        this.rvGames = (RecyclerView) bindings[3];
        this.tvBoostedCount = (TextView) bindings[4];
        this.layoutSlotOne = (View) bindings[5];
        this.ivSlotOne = (ImageView) bindings[6];
        this.tvSlotOne = (TextView) bindings[7];
        this.layoutSlotTwo = (View) bindings[8];
        this.ivSlotTwo = (ImageView) bindings[9];
        this.tvSlotTwo = (TextView) bindings[10];
        this.layoutSlotThree = (View) bindings[11];
        this.ivSlotThree = (ImageView) bindings[12];
        this.tvSlotThree = (TextView) bindings[13];
        ((View) bindings[0]).setTag(null);
        // After the root's plain tag is cleared above, setRootTag stores this binding on the root
        // so it can be found again from that view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentGameBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root; with false, root only supplies
        // layout parameters.
        return inflateInternal(inflater, R.layout.fragment_game_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
