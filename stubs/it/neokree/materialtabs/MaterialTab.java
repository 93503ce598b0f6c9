package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Working replacement for the MaterialTabs library, which is not served here: one icon tab, whose
 * position is its index in the host.
 */
public class MaterialTab {
    final ImageView view;
    MaterialTabListener listener;
    int position;

    MaterialTab(Context context) {
        view = new ImageView(context);
        view.setPadding(4, 4, 4, 4);
    }

    public MaterialTab setIcon(Drawable icon) {
        view.setImageDrawable(icon);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }
}
