/*
 * Subclasses supply a row's binding, how to fill it and two comparisons. setItems uses those
 * comparisons to tell the RecyclerView which rows were added, removed, moved or changed. Each view
 * holder keeps its binding, and every bind is applied at once.
 */
package com.vellaria.speed.booster.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list whose rows are data bindings; a new list is applied with
 * DiffUtil.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<B>> {

    /**
     * The list last given to setItems, kept as it is and not copied. If it is changed afterwards,
     * the caller must send a notify call itself.
     */
    protected List<T> items;

    public BaseBindingAdapter() {
    }

    public BaseBindingAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    protected abstract void bindItem(B binding, T item);

    @NonNull
    protected abstract B createBinding(ViewGroup parent);

    /**
     * items is replaced before the diff is dispatched, so getItemCount already reports the new
     * size. With a null on either side there is nothing to compare, so every row is redrawn. The
     * diff runs synchronously on the calling thread; for example, old A, B, C and new A, C, D
     * gives a removal of B and an insertion of D.
     */
    public void setItems(List<T> newItems) {
        List<T> oldItems = items;
        items = newItems;
        if (oldItems == null || newItems == null) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return BaseBindingAdapter.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return BaseBindingAdapter.this.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    /** The adapter's own list; null before items are set. */
    public List<T> getItems() {
        return items;
    }

    /** The position of the item, or -1. */
    public int indexOf(Object item) {
        return items == null ? -1 : items.indexOf(item);
    }

    @NonNull
    @Override
    public BindingViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(createBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<B> holder, int position) {
        bindItem(holder.binding, items.get(position));
        // Applies the bindings now instead of on the next frame, so the row is measured with its
        // data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
