package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Working replacement for the MaterialTabs library, which is not served here: a row of icon tabs
 * in the order added, scrolling sideways when they don't fit. The selected tab has a dark frame.
 */
public class MaterialTabHost extends HorizontalScrollView {
    private final LinearLayout row;
    private final ArrayList<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private MaterialTab selected;

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    public void addTab(final MaterialTab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        row.addView(tab.view);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tab == selected) {
                    tab.listener.onTabReselected(tab);
                    return;
                }
                if (selected != null) {
                    selected.listener.onTabUnselected(selected);
                }
                setSelectedNavigationItem(tab.position);
                tab.listener.onTabSelected(tab);
            }
        });
    }

    /**
     * Only marks the tab at position as selected; no listener is told.
     */
    public void setSelectedNavigationItem(int position) {
        if (selected != null) {
            selected.view.setSelected(false);
            selected.view.setBackgroundColor(0);
        }
        selected = tabs.get(position);
        selected.view.setSelected(true);
        selected.view.setBackgroundColor(0xFF37474F);
    }
}
