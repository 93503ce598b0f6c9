package it.neokree.materialtabs;

/**
 * Working replacement for the MaterialTabs library, which is not served here: what a tab tells
 * its listener when the user taps it.
 */
public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
