/*
 * Holds one grid entry: a number, a path, a name and two flags. FragmentItem fills the path with
 * either an asset URI or a color string, and sets the fourth constructor flag only for color
 * entries. The last flag marks the entry the user most recently tapped. Every field can be changed
 * through its setter after construction.
 */
package com.norvazo.sweetlolitaavatarnew2017.item;

public class ItemMenuView {
    private int number;
    private String path;
    private String nameData;
    private boolean checkData;
    private  boolean checkOnclick;

    public ItemMenuView(int number, String path, String nameData, boolean checkData, boolean checkOnclick) {
        this.number = number;
        this.path = path;
        this.nameData = nameData;
        this.checkData = checkData;
        this.checkOnclick = checkOnclick;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNameData() {
        return nameData;
    }

    public void setNameData(String nameData) {
        this.nameData = nameData;
    }

    public boolean isCheckData() {
        return checkData;
    }

    public void setCheckData(boolean checkData) {
        this.checkData = checkData;
    }

    public boolean isCheckOnclick() {
        return checkOnclick;
    }

    /**
     * FragmentItem sets this flag to false on every entry before setting it on the tapped one.
     */
    public void setCheckOnclick(boolean checkOnclick) {
        this.checkOnclick = checkOnclick;
    }
}
