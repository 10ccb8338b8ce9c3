// Stand-in for PagerBottomTabStrip (not served here): told the new and the previous tab index.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
