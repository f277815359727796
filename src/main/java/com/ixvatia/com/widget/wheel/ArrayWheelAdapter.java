package com.ixvatia.com.widget.wheel;

import java.util.List;

/**
 * The items of a WheelView, from a list; each row shows its item's text.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * The text of the item at this index, or "" when the index is outside the list.
     */
    public String getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return "";
        }
        return String.valueOf(items.get(index));
    }
}
