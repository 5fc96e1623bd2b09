/*
 * Presents a titled set of junk items as one Clearable whose size is the sum of the items' sizes.
 */
package com.vellaria.speed.booster.model;

import com.vellaria.speed.booster.model.clean.Clearable;

import java.util.List;

/**
 * A titled group of junk items of one kind; its size is theirs together.
 */
public class ClearableGroup implements Clearable {

    private final List<Clearable> items;
    private final String title;

    public ClearableGroup(List<Clearable> items, String title) {
        this.items = items;
        this.title = title;
    }

    public List<Clearable> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int clearType() {
        // Reports only the first item's type, so items are assumed to share one; an empty group
        // reports 0.
        return items.isEmpty() ? 0 : items.get(0).clearType();
    }

    @Override
    public long size() {
        long size = 0;
        for (Clearable item : items) {
            size += item.size();
        }
        return size;
    }

    @Override
    public String getPath() {
        // A group has no single path, so this is always null.
        return null;
    }
}
