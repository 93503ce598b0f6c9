/*
 * Binds a list of ItemMenuView entries to grid cells inflated from R.layout.item_image. A cell
 * gets the highlighted background when its item is marked as clicked. isCheckData chooses whether
 * the cell shows a solid colour swatch or an image loaded by Glide. Cells are reused through a
 * ViewHolder stored in the view tag.
 */
package com.norvazo.sweetlolitaavatarnew2017.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvazo.sweetlolitaavatarnew2017.R;
import com.norvazo.sweetlolitaavatarnew2017.item.ItemMenuView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterGvItem extends BaseAdapter {

    /**
     * The caller's list object is stored as is, so later changes to it show after the adapter is
     * told the data changed.
     */
    private ArrayList<ItemMenuView> arrMenuItem;
    private LayoutInflater mInflater;
    private Context mContext;

    public AdapterGvItem(Context mContext, ArrayList<ItemMenuView> arrMenuItem) {
        this.mContext = mContext;
        this.arrMenuItem = arrMenuItem;
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return arrMenuItem.size();
    }
    @Override
    public ItemMenuView getItem(int position) {
        return arrMenuItem.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        // Only a fresh cell is inflated and looked up; a recycled one reuses the holder from its
        // tag, so the tag must be set here.
        if (convertView == null) {

            mHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_image, null);
            mHolder.ibtnItemMenu = (ImageView) convertView
                    .findViewById(R.id.ibtn_item_menu);
            mHolder.llItemBgr = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_bgr);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled cell never keeps the previous item's
        // highlight.
        if (arrMenuItem.get(position).isCheckOnclick()) {
            mHolder.llItemBgr.setBackgroundResource(R.drawable.item_avatar);
        } else {

            mHolder.llItemBgr.setBackgroundResource(R.drawable.bgr_item);
        }

        // When isCheckData is true the path must be a color string that Color.parseColor accepts;
        // otherwise Glide loads it as an image.
        // A recycled cell drops the image (and any pending load) or the colour of its previous item.
        if (arrMenuItem.get(position).isCheckData()) {
            Glide.clear(mHolder.ibtnItemMenu);
            mHolder.ibtnItemMenu.setBackgroundColor(Color
                    .parseColor(arrMenuItem.get(position).getPath()));
        } else {
            mHolder.ibtnItemMenu.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(mContext).load(arrMenuItem.get(position).getPath())
                    .fitCenter().into(mHolder.ibtnItemMenu);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ibtnItemMenu;
        LinearLayout llItemBgr;
    }
}
