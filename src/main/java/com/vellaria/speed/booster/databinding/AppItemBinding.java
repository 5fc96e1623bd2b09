/*
 * Binds one list row whose root is a card holding an icon, a name label and a tag image, and which
 * carries an InstalledAppModel item. The constructor maps the inflated views into a slot array and
 * passes them to the superclass. setVariable and setItem store the item. The dirty flags only
 * record that a rebind is pending, because executeBindings writes nothing to the views.
 */
package com.vellaria.speed.booster.databinding;

import android.view.View;

import com.vellaria.speed.booster.R;

public class AppItemBinding extends com.vellaria.speed.booster.databinding.AppItemBindingBase {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is
        // reserved for the root card, so the highest slot here, 3, requires an array of size 4.
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.img_tag, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView appCard;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AppItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass parameter order, not slot order: slot 3 comes
        // before slot 2. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (com.vellaria.speed.booster.view.CustomTextView) bindings[2]
        );
        this.appCard = (androidx.cardview.widget.CardView) bindings[0];
        this.appCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the item, and any other id returns false. A value that is not an
        // InstalledAppModel throws ClassCastException on the cast.
        if (3 == variableId) {
            setItem((com.vellaria.speed.booster.model.InstalledAppModel) variable);
        }
        else {
            variableSet = false;
        }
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
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.vellaria.speed.booster.model.InstalledAppModel Item) {
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
