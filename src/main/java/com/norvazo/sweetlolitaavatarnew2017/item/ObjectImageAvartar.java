/*
 * Pairs a tapped grid entry with the page index it came from. FragmentItem builds one per tap and
 * passes it to the avatar callback.
 */
package com.norvazo.sweetlolitaavatarnew2017.item;

public class ObjectImageAvartar {
    private int itemMenu;
    private ItemMenuView menuView;

    public ObjectImageAvartar(int itemMenu, ItemMenuView menuView) {
        this.itemMenu = itemMenu;
        this.menuView = menuView;
    }

    public int getItemMenu() {
        return itemMenu;
    }

    public void setItemMenu(int itemMenu) {
        this.itemMenu = itemMenu;
    }

    public ItemMenuView getMenuView() {
        return menuView;
    }

    public void setMenuView(ItemMenuView menuView) {
        this.menuView = menuView;
    }
}
