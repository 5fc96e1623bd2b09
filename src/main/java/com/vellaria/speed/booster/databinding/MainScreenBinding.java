/*
 * Binds the main dashboard screen. It has a scroll view with a promotion banner, cards for
 * notification cleaning, app management, game boost, photo cleaning, network speed, RAM, storage
 * and temperature, plus a recommendation strip. The constructor maps 63 view slots, passes 56 of
 * them to the superclass, and keeps the root and six click targets itself. It also creates nine
 * IndexedClickListener objects that each call onItemClicked with their own number. executeBindings
 * attaches those listeners when bit 0x2 is dirty. The handler set through setHandler or
 * setVariable is read at click time, so replacing it needs no new listener wiring.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import com.vellaria.speed.booster.R;

public class MainScreenBinding extends com.vellaria.speed.booster.databinding.DeviceStatusFragmentBinding implements com.vellaria.speed.booster.listener.IndexedClickListener.OnItemClickListener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The table starts at slot 10. Slot 0 is the root, and slots 1 to 9 are views without ids
        // that mapBindings places by their binding tags.
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.ly_promote_banner, 11);
        sViewsWithIds.put(R.id.ad_app_icon, 12);
        sViewsWithIds.put(R.id.tv_cal, 13);
        sViewsWithIds.put(R.id.tv_cal_desc, 14);
        sViewsWithIds.put(R.id.iv_ad_arrow, 15);
        sViewsWithIds.put(R.id.tv_notification_clean_title, 16);
        sViewsWithIds.put(R.id.img_notification_cleaner, 17);
        sViewsWithIds.put(R.id.notification_tip, 18);
        sViewsWithIds.put(R.id.ly_notification_container, 19);
        sViewsWithIds.put(R.id.tv_notification_cleaner, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.btn_notification_cleaner, 22);
        sViewsWithIds.put(R.id.tv_app_manager_title, 23);
        sViewsWithIds.put(R.id.img_app_manager, 24);
        sViewsWithIds.put(R.id.app_manager_tip, 25);
        sViewsWithIds.put(R.id.ly_app_manager_container, 26);
        sViewsWithIds.put(R.id.tv_app_manager, 27);
        sViewsWithIds.put(R.id.btn_app_manager, 28);
        sViewsWithIds.put(R.id.tv_game_boost_title, 29);
        sViewsWithIds.put(R.id.img_game_boost, 30);
        sViewsWithIds.put(R.id.game_boost_tip, 31);
        sViewsWithIds.put(R.id.ly_game_boost_container, 32);
        sViewsWithIds.put(R.id.tv_game_boost, 33);
        sViewsWithIds.put(R.id.btn_game_boost, 34);
        sViewsWithIds.put(R.id.tv_photo_cleaner_title, 35);
        sViewsWithIds.put(R.id.img_photo_cleaner, 36);
        sViewsWithIds.put(R.id.tv_photo_cleaner, 37);
        sViewsWithIds.put(R.id.btn_photo_cleaner, 38);
        sViewsWithIds.put(R.id.tv_network_title, 39);
        sViewsWithIds.put(R.id.img_network, 40);
        sViewsWithIds.put(R.id.tv_rx_speed, 41);
        sViewsWithIds.put(R.id.tv_tx_speed, 42);
        sViewsWithIds.put(R.id.btn_detail, 43);
        sViewsWithIds.put(R.id.tv_ram_title, 44);
        sViewsWithIds.put(R.id.img_ram, 45);
        sViewsWithIds.put(R.id.progress_ram, 46);
        sViewsWithIds.put(R.id.tv_ram, 47);
        sViewsWithIds.put(R.id.btn_boost, 48);
        sViewsWithIds.put(R.id.tv_storage_title, 49);
        sViewsWithIds.put(R.id.img_storage, 50);
        sViewsWithIds.put(R.id.progress_storage, 51);
        sViewsWithIds.put(R.id.tv_storage, 52);
        sViewsWithIds.put(R.id.btn_clean, 53);
        sViewsWithIds.put(R.id.tv_temp_title, 54);
        sViewsWithIds.put(R.id.img_temp, 55);
        sViewsWithIds.put(R.id.progress_temp, 56);
        sViewsWithIds.put(R.id.tv_temp, 57);
        sViewsWithIds.put(R.id.btn_cool_down, 58);
        sViewsWithIds.put(R.id.ly_recommend, 59);
        sViewsWithIds.put(R.id.img_recommend, 60);
        sViewsWithIds.put(R.id.txt_recommend, 61);
        sViewsWithIds.put(R.id.toolbar_shadow, 62);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Slots 4 to 9 hold click targets without ids. The binding keeps them in private fields so
     * executeBindings can attach listeners to them.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout notificationCleanerCard;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout appManagerCard;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout gameBoostCard;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout photoCleanerCard;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout tempCard;
    @androidx.annotation.NonNull
    private final android.widget.ImageView recommendIcon;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onRamClickListener;
    /**
     * Each listener forwards a tap to onItemClicked with the number it was built with. The fields
     * are final, so the mapping fixed in the constructor cannot change.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onNotificationClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onAppManagerClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onBoostClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onGameBoostClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onDetailClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onRecommendClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onPhotoClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener onCleanClickListener;

    /**
     * Bit 0x1 marks a changed handler, and bit 0x2 marks the listener wiring. The initial all-ones
     * value makes hasPendingBindings true before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MainScreenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 63 slots are the root, nine tagged views and the 53 id-mapped views from slot 10 to 62.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 56 views are listed in the superclass parameter order, not slot order. Moving one
        // would either fail on its cast or hand a view of the same type to the wrong field.
        super(bindingComponent, root, 0
                , (com.vellaria.ad.view.AnimatedImageView) bindings[12]
                , (android.widget.ImageView) bindings[25]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[28]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[48]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[53]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[58]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[43]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[34]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[22]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[38]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[45]
                , (com.vellaria.speed.booster.view.RatioImageView) bindings[60]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[55]
                , (com.vellaria.ad.view.AnimatedImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[59]
                , (android.widget.ImageView) bindings[18]
                , (com.vellaria.speed.booster.view.RoundCornerProgressBar) bindings[46]
                , (com.vellaria.speed.booster.view.RoundCornerProgressBar) bindings[51]
                , (com.vellaria.speed.booster.view.RoundCornerProgressBar) bindings[56]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (android.view.View) bindings[62]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[27]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[23]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[33]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[29]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[39]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[16]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[20]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[37]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[35]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[47]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[44]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[41]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[52]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[49]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[57]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[54]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[42]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[61]
        );
        // These three views were stored by the superclass from slots 1 to 3. Their binding tags
        // are cleared here, like those of the views this class keeps.
        this.lyAppManager.setTag(null);
        this.lyGameBoost.setTag(null);
        this.lyNotification.setTag(null);
        // Slot 0 is the root frame the layout was inflated into.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.notificationCleanerCard = (android.widget.RelativeLayout) bindings[4];
        this.notificationCleanerCard.setTag(null);
        this.appManagerCard = (android.widget.RelativeLayout) bindings[5];
        this.appManagerCard.setTag(null);
        this.gameBoostCard = (android.widget.RelativeLayout) bindings[6];
        this.gameBoostCard.setTag(null);
        this.photoCleanerCard = (android.widget.RelativeLayout) bindings[7];
        this.photoCleanerCard.setTag(null);
        this.tempCard = (android.widget.RelativeLayout) bindings[8];
        this.tempCard.setTag(null);
        this.recommendIcon = (android.widget.ImageView) bindings[9];
        this.recommendIcon.setTag(null);
        // Links the root to this binding, so a lookup on the same view returns this instance.
        setRootTag(root);
        // listeners
        onRamClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 8);
        // The listeners are built after the views are mapped and before invalidateAll, so the
        // rebind it requests finds all nine ready. The number given to each listener selects the
        // case in onItemClicked. For instance, tempCard gets the listener built with 8, so tapping
        // it calls onCpuCoolClick.
        onNotificationClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 4);
        onAppManagerClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 5);
        onBoostClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 1);
        onGameBoostClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 6);
        onDetailClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 2);
        onRecommendClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 9);
        onPhotoClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 7);
        onCleanClickListener = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the card click handler, and other ids return false. An object of
        // another type throws ClassCastException on the cast.
        if (1 == variableId) {
            setHandler((com.vellaria.speed.booster.ui.main.DeviceStatusFragment.CardClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is the bit executeBindings checks before attaching
                // listeners; the handler bit 0x1 is left as it was.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing inside the handler can trigger a rebind.
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // A null handler, whether never set or cleared through setHandler, makes every tap do
        // nothing.
        boolean handlerJavaLangObjectNull = false;
        // Copied into a local variable so the null check and the call below see the same handler,
        // even if setHandler runs in between.
        com.vellaria.speed.booster.ui.main.DeviceStatusFragment.CardClickListener handler = mHandler;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            // sourceId is the id each IndexedClickListener was created with
            switch(sourceId) {
                // Case 1 comes from the listener on lyNotification, 2 from lyAppManager and 3 from
                // lyGameBoost. Cases 4 to 7 come from the notification, app manager, game boost
                // and photo cards, 8 from tempCard and 9 from recommendIcon. Any number outside 1
                // to 9 matches no case, and the tap is dropped.
                case 1: {
                    handler.onNotificationCleanClick();
                    break;
                }
                case 2: {
                    handler.onAppManagerClick();
                    break;
                }
                case 3: {
                    handler.onGameBoxClick();
                    break;
                }
                case 4: {
                    handler.onPhotoCleanClick();
                    break;
                }
                case 5: {
                    handler.onSpeedTestClick();
                    break;
                }
                case 6: {
                    handler.onBoostClick();
                    break;
                }
                case 7: {
                    handler.onCleanClick();
                    break;
                }
                case 8: {
                    handler.onCpuCoolClick();
                    break;
                }
                case 9: {
                    handler.onRecommendCloseClick();
                    break;
                }
            }
        }
    }

    @Override
    public void setHandler(@androidx.annotation.Nullable com.vellaria.speed.booster.ui.main.DeviceStatusFragment.CardClickListener Handler) {
        // Stores the handler before setting flag 0x1 and notifying property 1, so observers woken
        // by the notification already see the new value. The rebind request runs executeBindings,
        // but with only 0x1 dirty the listener block is skipped, because listeners read mHandler
        // at click time.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that dirties a bit during the view
        // work below then triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction, invalidateAll leaves 0x2, so the nine listeners are attached.
        // A later setHandler alone leaves 0x1; since 0x1 & 0x2 is 0, this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lyAppManager.setOnClickListener(onDetailClickListener);
            this.lyGameBoost.setOnClickListener(onCleanClickListener);
            this.lyNotification.setOnClickListener(onBoostClickListener);
            this.notificationCleanerCard.setOnClickListener(onNotificationClickListener);
            this.appManagerCard.setOnClickListener(onAppManagerClickListener);
            this.gameBoostCard.setOnClickListener(onGameBoostClickListener);
            this.photoCleanerCard.setOnClickListener(onPhotoClickListener);
            this.tempCard.setOnClickListener(onRamClickListener);
            this.recommendIcon.setOnClickListener(onRecommendClickListener);
        }
    }
}
