/*
 * Connects the main screen layout to a TabSelectionListener: three bottom navigation items and a
 * ViewPager forward taps and page changes to whichever handler is set when the event fires. The
 * constructor maps seventeen views, passes most of them to ActivityMainBinding, keeps the root and
 * the nav items privately, builds four listeners and calls invalidateAll. The first
 * executeBindings pass then attaches those listeners. Each callback checks the handler for null,
 * so events before a handler is set are dropped.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.listener.IndexedClickListener;
import com.vellaria.speed.booster.listener.IndexedPageListener;

public class HomeActivityBindingImpl extends ActivityMainBinding implements IndexedClickListener.OnItemClickListener, IndexedPageListener.OnPageIndexListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill indexes 5 to 16; indexes 0 to 4 hold the root, the three nav items and the
        // ViewPager, which the constructor reads from the same array.
        sViewsWithIds.put(R.id.drawer_layout, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.btn_remove_ad, 8);
        sViewsWithIds.put(R.id.navigation_view, 9);
        sViewsWithIds.put(R.id.imgBottomNav0, 10);
        sViewsWithIds.put(R.id.imgBottomNav1, 11);
        sViewsWithIds.put(R.id.imgBottomNav2, 12);
        sViewsWithIds.put(R.id.ly_red_view, 13);
        sViewsWithIds.put(R.id.bottom_bar_shadow, 14);
        sViewsWithIds.put(R.id.drawer, 15);
        sViewsWithIds.put(R.id.splash_container, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.RelativeLayout navItemFirst;
    @NonNull
    private final android.widget.RelativeLayout navItemSecond;
    @NonNull
    private final android.widget.RelativeLayout navItemThird;

    public HomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order; for example the first
        // is bindings[14], the bottom bar shadow.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (com.vellaria.ad.view.AnimatedImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.navItemFirst = (android.widget.RelativeLayout) bindings[1];
        this.navItemFirst.setTag(null);
        this.navItemSecond = (android.widget.RelativeLayout) bindings[2];
        this.navItemSecond.setTag(null);
        this.navItemThird = (android.widget.RelativeLayout) bindings[3];
        this.navItemThird.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 2);
        mCallback5 = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 3);
        mCallback3 = new com.vellaria.speed.booster.listener.IndexedClickListener(this, 1);
        mCallback6 = new com.vellaria.speed.booster.listener.IndexedPageListener(this, 4);
        // Sets flag 0x2 so the first executeBindings pass attaches these listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; a non-null value of another type throws
        // ClassCastException on this cast.
        if (1 == variableId) {
            setHomeHandler((com.vellaria.speed.booster.ui.main.HomeActivity.TabSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // homeHandler != null
        boolean homeHandlerJavaLangObjectNull = false;
        // homeHandler
        com.vellaria.speed.booster.ui.main.HomeActivity.TabSelectionListener homeHandler = this.homeHandler;



        // Example: a tap on navItemSecond arrives through mCallback4 with sourceId 2 and calls
        // selectHomeTab; an id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // The check uses the local copy taken at method entry, so the handler cannot turn
                // null between check and call even if setHomeHandler runs meanwhile.
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                if (homeHandlerJavaLangObjectNull) {


                    homeHandler.selectWidgetsTab();
                }
                break;
            }
            case 2: {
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                if (homeHandlerJavaLangObjectNull) {


                    homeHandler.selectHomeTab();
                }
                break;
            }
            case 3: {
                homeHandlerJavaLangObjectNull = (homeHandler) != (null);
                if (homeHandlerJavaLangObjectNull) {


                    homeHandler.selectDocsTab();
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked; the page index goes to the handler unchanged, and a missing handler
     * drops the event.
     */
    @Override
    public final void onPageIndexSelected(int sourceId , int _index) {
        // homeHandler != null
        boolean homeHandlerJavaLangObjectNull = false;
        // homeHandler
        com.vellaria.speed.booster.ui.main.HomeActivity.TabSelectionListener homeHandler = this.homeHandler;


        homeHandlerJavaLangObjectNull = (homeHandler) != (null);
        if (homeHandlerJavaLangObjectNull) {

            homeHandler.onPageSelected(_index);
        }
    }
    @Override
    public void setHomeHandler(@Nullable com.vellaria.speed.booster.ui.main.HomeActivity.TabSelectionListener HomeHandler) {
        // Listeners read homeHandler at event time, so the ones already attached use the new
        // handler without being reattached.
        this.homeHandler = HomeHandler;
        synchronized(this) {
            // Flag 0x1 marks a pending binding, but executeBindings acts only on 0x2, so a handler
            // change rebinds no view.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id setVariable accepts for the handler.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets fresh flags for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.navItemFirst.setOnClickListener(mCallback3);
            this.navItemSecond.setOnClickListener(mCallback4);
            this.navItemThird.setOnClickListener(mCallback5);
            // A limit of 2 keeps pages up to two positions from the current one created; from page
            // 0, pages 1 and 2 stay alive.
            this.viewPager.setOffscreenPageLimit(2);
            // Only the page listener is passed; the other three arguments after the pager are
            // null.
            com.vellaria.speed.booster.binding.BindingAdapters.bindViewPager(this.viewPager, null, mCallback6, null, null);
        }
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final com.vellaria.speed.booster.binding.BindingAdapters.OnPageSelectedListener mCallback6;
    // dirty flag: 0x1 handler changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
