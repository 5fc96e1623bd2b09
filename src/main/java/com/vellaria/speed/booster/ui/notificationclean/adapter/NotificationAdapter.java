/*
 * Holds a private copy of the notification list and renders two row types from it. The header is a
 * list item with the id Integer.MAX_VALUE, not a separate slot, so positions map straight to
 * items. Taps and swipes go to the Callback, and a swipe also removes the item from the copy.
 */
package com.vellaria.speed.booster.ui.notificationclean.adapter;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The intercepted notifications under a header row that explains the cleaner.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Callback callback;
    /**
     * Always a copy of what setItems received, so removals here leave the caller's list unchanged.
     */
    private List<AppInfo> items = new ArrayList<>();

    public NotificationAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setItems(List<AppInfo> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Drops the swiped row and tells the callback. */
    void onSwiped(int position) {
        // The item is removed before notifying, so the count already matches. The callback gets
        // the removed item.
        AppInfo item = items.remove(position);
        notifyItemRemoved(position);
        callback.onDismiss(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type rests only on the id, so any item whose id is Integer.MAX_VALUE gets the
        // header layout.
        return items.get(position).getId() == Integer.MAX_VALUE ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_notification_header : R.layout.item_notification;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppInfo item = items.get(position);
        // Set on every bind, header included, so a tap on the header also reaches onClick.
        holder.itemView.setOnClickListener(v -> callback.onClick(item));
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(item.getText());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(
                DateUtils.getRelativeTimeSpanString(item.getTime()));
        ImageView icon = holder.itemView.findViewById(R.id.img_icon);
        // The installed app's icon is preferred. getApplicationIcon throws when the package is not
        // found; the item's own icon is then loaded instead, with the default app icon as
        // placeholder.
        try {
            icon.setImageDrawable(icon.getContext().getPackageManager().getApplicationIcon(item.getPackageName()));
        } catch (Exception e) {
            Glide.with(icon).load(item.getIcon())
                    .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon)).into(icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        void onClick(AppInfo model);

        void onDismiss(AppInfo model);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
