/*
 * Holds the home screen's three RingProgressViews with their texts, plus the boost, clean and CPU
 * cards. The constructors fill and cast a 12-slot array. setCardActionListener then routes card
 * clicks to the fragment. Each ring and its texts sit in neighbouring slots, and the cards take
 * the last three.
 */
package com.vellaria.speed.booster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.main.HomeFragment;
import com.vellaria.speed.booster.view.RingProgressView;

/**
 * Binds fragment_storage_capacity: the CPU, memory and storage rings with their figures, and the
 * boost, clean and CPU cards (they call the card listener).
 */
public class StorageCapacityBinding extends SimpleViewBinding {

    /**
     * Slots run in groups: CPU 1–2, memory 3–5, storage 6–8, cards 9–11. Slot 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cpu_progress, 1);
        sViewsWithIds.put(R.id.tv_cpu_percent, 2);
        sViewsWithIds.put(R.id.memory_progress, 3);
        sViewsWithIds.put(R.id.tv_memory_percent, 4);
        sViewsWithIds.put(R.id.tv_memory_detail, 5);
        sViewsWithIds.put(R.id.storage_progress, 6);
        sViewsWithIds.put(R.id.tv_storage_percent, 7);
        sViewsWithIds.put(R.id.tv_storage_detail, 8);
        sViewsWithIds.put(R.id.card_boost, 9);
        sViewsWithIds.put(R.id.card_clean, 10);
        sViewsWithIds.put(R.id.card_cpu, 11);
    }

    @NonNull
    public final RingProgressView cpuProgress;
    @NonNull
    public final TextView tvCpuPercent;
    @NonNull
    public final RingProgressView memoryProgress;
    @NonNull
    public final TextView tvMemoryPercent;
    @NonNull
    public final TextView tvMemoryDetail;
    @NonNull
    public final RingProgressView storageProgress;
    @NonNull
    public final TextView tvStoragePercent;
    @NonNull
    public final TextView tvStorageDetail;
    @NonNull
    public final View cardBoost;
    @NonNull
    public final View cardClean;
    @NonNull
    public final View cardCpu;

    public StorageCapacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is eleven mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private StorageCapacityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The three ring slots must hold RingProgressView in the layout, or construction throws
        // ClassCastException.
        this.cpuProgress = (RingProgressView) bindings[1];
        this.tvCpuPercent = (TextView) bindings[2];
        this.memoryProgress = (RingProgressView) bindings[3];
        this.tvMemoryPercent = (TextView) bindings[4];
        this.tvMemoryDetail = (TextView) bindings[5];
        this.storageProgress = (RingProgressView) bindings[6];
        this.tvStoragePercent = (TextView) bindings[7];
        this.tvStorageDetail = (TextView) bindings[8];
        this.cardBoost = (View) bindings[9];
        this.cardClean = (View) bindings[10];
        this.cardCpu = (View) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    /**
     * Replaces all three card handlers on every call. null clears them. Each lambda ignores the
     * clicked view and calls one fixed listener method, so the cards stay distinct only through
     * their slots.
     */
    public void setCardActionListener(@Nullable HomeFragment.CardActionListener listener) {
        cardBoost.setOnClickListener(listener == null ? null : v -> listener.onBoostClicked());
        cardClean.setOnClickListener(listener == null ? null : v -> listener.onCleanClicked());
        cardCpu.setOnClickListener(listener == null ? null : v -> listener.onCpuClicked());
    }
}
