// Replacement for PagerBottomTabStrip's selection listener: told when a bottom bar item is
// selected, or tapped again while selected.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
