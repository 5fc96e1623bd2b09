/*
 * Binds a guide dialog layout with a toolbar, title, close icon, guide text and phone image, four
 * item views, a lighting container with diamond views, a header, logo, app name, junk count and an
 * apply button. Only the root and the items container are kept here; the other 21 views go to the
 * superclass constructor. There are no variables or observable fields, so the dirty flag only
 * tracks whether executeBindings has run, and that method changes no view.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import com.vellaria.speed.booster.R;

public class GuideDialogBinding extends NotificationCleanAnimationBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are missing from this table because mapBindings fills them from the
        // layout's binding tags. The 21 ids here take slots 2 to 22, so the array size is 23.
        sViewsWithIds.put(R.id.item_1, 2);
        sViewsWithIds.put(R.id.item_2, 3);
        sViewsWithIds.put(R.id.item_3, 4);
        sViewsWithIds.put(R.id.item_4, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.new_function, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.tv_guide, 10);
        sViewsWithIds.put(R.id.img_guide_phone, 11);
        sViewsWithIds.put(R.id.container_lighting, 12);
        sViewsWithIds.put(R.id.view_lighting_trans, 13);
        sViewsWithIds.put(R.id.view_header_bg, 14);
        sViewsWithIds.put(R.id.img_logo, 15);
        sViewsWithIds.put(R.id.tv_app_name, 16);
        sViewsWithIds.put(R.id.tv_junk_num, 17);
        sViewsWithIds.put(R.id.diamonds4, 18);
        sViewsWithIds.put(R.id.diamonds3, 19);
        sViewsWithIds.put(R.id.diamonds2, 20);
        sViewsWithIds.put(R.id.diamonds1, 21);
        sViewsWithIds.put(R.id.btn_apply, 22);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout itemsContainer;

    private long mDirtyFlags = -1L;

    public GuideDialogBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private GuideDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must match the superclass parameter order, which differs from slot order. The
        // apply button in slot 22 comes first, and the diamonds run from slot 21 down to 18. A
        // mismatched type fails on its cast.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[22]
                , (android.widget.FrameLayout) bindings[12]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[18]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[7]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[13]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag the layout placed on these views, once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.itemsContainer = (android.widget.LinearLayout) bindings[1];
        this.itemsContainer.setTag(null);
        // Tags the root with this binding, so a later lookup on the same root view returns this
        // instance instead of binding it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is accepted, and the value is dropped.
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x1 so hasPendingBindings stays true until the scheduled
                // executeBindings resets it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
