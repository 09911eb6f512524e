// Replacement for PagerBottomTabStrip's NavigationController: holds the items of a bottom bar and
// which one is selected, switches the selection and tells the listeners.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {

    private final List<BaseTabItem> items;

    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();

    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> onItemClick(index));
        }
    }

    private void onItemClick(int index) {
        if (index == selected) {
            items.get(index).onRepeat();
            for (OnTabItemSelectedListener listener : listeners) listener.onRepeat(index);
        } else {
            setSelect(index);
        }
    }

    /**
     * Checks the item at index and unchecks the others; listeners hear of it only when the
     * selection changes.
     */
    public void setSelect(int index) {
        setSelect(index, true);
    }

    public void setSelect(int index, boolean listener) {
        if (index < 0 || index >= items.size() || index == selected) return;
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == index);
        if (listener) {
            for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
        }
    }

    public int getSelected() {
        return selected;
    }

    public int getItemCount() {
        return items.size();
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setMessageNumber(int index, int number) {
        items.get(index).setMessageNumber(number);
    }

    public void setHasMessage(int index, boolean hasMessage) {
        items.get(index).setHasMessage(hasMessage);
    }
}
