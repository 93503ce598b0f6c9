/*
 * Shows one page of avatar choices in a grid and reports the user's tap to a callback. The page
 * index comes from the arguments Bundle and picks the content. Pages 1, 3 and 6 get a fixed list
 * of color strings. Pages 0, 2 and 7 to 13 list an asset folder off the main thread through
 * loadImage, and so do pages 4 and 5. arrMenu is the one list the adapter, both loaders and the
 * click handler share. A tap wraps the entry with the page index, hands it to mAvatar, and then
 * marks that entry as the only selected one.
 */
package com.norvazo.sweetlolitaavatarnew2017.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norvazo.sweetlolitaavatarnew2017.R;
import com.norvazo.sweetlolitaavatarnew2017.adapter.AdapterGvItem;
import com.norvazo.sweetlolitaavatarnew2017.item.ItemMenuView;
import com.norvazo.sweetlolitaavatarnew2017.item.ObjectImageAvartar;
import com.norvazo.sweetlolitaavatarnew2017.methor.CommonVL;
import com.norvazo.sweetlolitaavatarnew2017.util.GetImageAvatar;

import java.io.File;
import java.util.ArrayList;

/**
 * The lint check is suppressed because this fragment takes its callback through a constructor
 * argument. The empty constructor is for the system, which recreates the fragment after a rotation.
 */
@SuppressLint("ValidFragment")
public class FragmentItem extends Fragment {

    /**
     * Page index read once in initFragment. It picks what loadImageAssets loads and is sent with
     * every tap.
     */
    private int mCurrentPage;
    /**
     * Backing list for the grid. It is filled by loadImageAssets and loadColor, gets loadImage
     * results in onPostExecute, and has its selection flags changed by the click handler, all on
     * the main thread.
     */
    private ArrayList<ItemMenuView> arrMenu;
    private AdapterGvItem adapterGvItem;
    /**
     * Receives each tapped entry. It is set by the one-argument constructor or, failing that, in
     * onAttach.
     */
    private GetImageAvatar mAvatar;
    private GridView gvItem;

    public FragmentItem(GetImageAvatar avatar) {
        this.mAvatar = avatar;
    }

    /**
     * A fragment recreated by the system takes the activity it is attached to as the callback.
     */
    public FragmentItem() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A callback passed to the constructor takes priority. Otherwise the activity must
        // implement GetImageAvatar, or this cast throws ClassCastException.
        if (mAvatar == null) {
            mAvatar = (GetImageAvatar) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.item_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFragment needs the inflated view, so setup waits until the view exists.
        initFragment(view);
    }

    private void initFragment(View mView) {

        gvItem = (GridView) mView.findViewById(R.id.gv_icon);

        arrMenu = new ArrayList<ItemMenuView>();

        // The adapter is given arrMenu itself. Later changes reach the grid once
        // notifyDataSetChanged is called.
        adapterGvItem = new AdapterGvItem(getActivity(), arrMenu);

        gvItem.setAdapter(adapterGvItem);

        // Needs an arguments Bundle set before the fragment is shown. A missing key falls back to
        // page 0.
        mCurrentPage = getArguments().getInt(CommonVL.KeyItent.CURRENT_PAGE, 0);

        loadImageAssets(mCurrentPage);

        gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The entry is read through the adapter, while the selection below uses arrMenu at
                // the same position, so adapter positions must match arrMenu indexes.
                final ItemMenuView itemdata = (ItemMenuView) parent.getAdapter().getItem(position);

                // The page index travels with the entry so the receiver knows which part of the
                // avatar the choice is for.
                final ObjectImageAvartar mImageAvartar = new ObjectImageAvartar(mCurrentPage, itemdata);

                // The callback runs before the selection flags change.
                mAvatar.getAvatar(mImageAvartar);

                // Clears every flag first so that exactly one entry stays selected. For example,
                // tapping position 3 after position 1 unmarks 1 and then marks 3.
                for (ItemMenuView menuData : arrMenu) {
                    menuData.setCheckOnclick(false);
                }

                arrMenu.get(position).setCheckOnclick(true);

                adapterGvItem.notifyDataSetChanged();

            }
        });

    }

    /**
     * Lists the asset folder named in params[0] off the main thread, then on the main thread appends
     * one entry per file to arrMenu after any entries already there.
     */
    class loadImage extends AsyncTask<String, String, ArrayList<ItemMenuView>> {

        // Taken on the main thread: the fragment may have lost its activity by the time the
        // background work starts.
        private AssetManager assetManager;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            assetManager = getActivity().getAssets();
        }

        @Override
        protected ArrayList<ItemMenuView> doInBackground(String... params) {
            // Stays null if listing the folder throws, so onPostExecute then adds nothing.
            ArrayList<ItemMenuView> arrReturn = null;
            ArrayList<ItemMenuView> arrFiles = new ArrayList<ItemMenuView>();
            try {
                // An empty folder gives an empty array, and a non-null empty list is returned.
                String[] files = assetManager.list(params[0]);
                for (int i = 0; i < files.length; i++) {

                    // Removes every occurrence of CommonVL.PNG from the file name to form the
                    // entry's name.
                    String nameData = files[i].replace(CommonVL.PNG, "");

                    // Numbers run from 1, so the third file listed gets number 3. The path is the
                    // asset URI prefix plus folder, separator and file name.
                    arrFiles.add(new ItemMenuView(i + 1, CommonVL.ASSET_URI + params[0] + File.separator + files[i], nameData, false, false));
                }

                // The adapter's list is changed only on the main thread, in onPostExecute.
                arrReturn = arrFiles;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return arrReturn;
        }

        @Override
        protected void onPostExecute(ArrayList<ItemMenuView> itemMenuViews) {
            super.onPostExecute(itemMenuViews);
            // A null result means listing failed, and the grid keeps whatever entries it already
            // had.
            if (itemMenuViews != null) {
                arrMenu.addAll(itemMenuViews);
                adapterGvItem.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends 47 entries numbered 1 to 47 on the main thread. Each uses a color string as its
     * path, a null name and the fourth constructor flag set to true. They follow any entry already
     * in arrMenu.
     */
    private void loadColor() {
        arrMenu.add(new ItemMenuView(1, "#340002", null, true, false));
        arrMenu.add(new ItemMenuView(2, "#000000", null, true, false));
        arrMenu.add(new ItemMenuView(3, "#3F3432", null, true, false));
        arrMenu.add(new ItemMenuView(4, "#BE7019", null, true, false));
        arrMenu.add(new ItemMenuView(5, "#BE7019", null, true, false));
        arrMenu.add(new ItemMenuView(6, "#8F4F0C", null, true, false));
        arrMenu.add(new ItemMenuView(7, "#415200", null, true, false));
        arrMenu.add(new ItemMenuView(8, "#33836D", null, true, false));
        arrMenu.add(new ItemMenuView(9, "#337583", null, true, false));
        arrMenu.add(new ItemMenuView(10, "#96829C", null, true, false));
        arrMenu.add(new ItemMenuView(11, "#F5C73C", null, true, false));
        arrMenu.add(new ItemMenuView(12, "#FFE374", null, true, false));
        arrMenu.add(new ItemMenuView(13, "#FFFFFF", null, true, false));
        arrMenu.add(new ItemMenuView(14, "#3E7E4E", null, true, false));
        arrMenu.add(new ItemMenuView(15, "#68B82E", null, true, false));
        arrMenu.add(new ItemMenuView(16, "#BFD000", null, true, false));
        arrMenu.add(new ItemMenuView(17, "#B386B8", null, true, false));
        arrMenu.add(new ItemMenuView(18, "#5BBFE4", null, true, false));
        arrMenu.add(new ItemMenuView(19, "#B9F0EF", null, true, false));
        arrMenu.add(new ItemMenuView(20, "#EE7119", null, true, false));
        arrMenu.add(new ItemMenuView(21, "#FA9595", null, true, false));
        arrMenu.add(new ItemMenuView(22, "#FF6057", null, true, false));
        arrMenu.add(new ItemMenuView(23, "#EA5F46", null, true, false));
        arrMenu.add(new ItemMenuView(24, "#EF4324", null, true, false));
        arrMenu.add(new ItemMenuView(25, "#FFFAF6", null, true, false));
        arrMenu.add(new ItemMenuView(26, "#FFF6EF", null, true, false));
        arrMenu.add(new ItemMenuView(27, "#FFEFDF", null, true, false));
        arrMenu.add(new ItemMenuView(28, "#FFEACB", null, true, false));
        arrMenu.add(new ItemMenuView(29, "#96829C", null, true, false));
        arrMenu.add(new ItemMenuView(30, "#FFE2C0", null, true, false));
        arrMenu.add(new ItemMenuView(31, "#FEDCB7", null, true, false));
        arrMenu.add(new ItemMenuView(32, "#FFD5BC", null, true, false));
        arrMenu.add(new ItemMenuView(33, "#EDBF9D", null, true, false));
        arrMenu.add(new ItemMenuView(34, "#E2AE86", null, true, false));
        arrMenu.add(new ItemMenuView(35, "#D29E79", null, true, false));
        arrMenu.add(new ItemMenuView(36, "#C68F70", null, true, false));
        arrMenu.add(new ItemMenuView(37, "#B8866D", null, true, false));
        arrMenu.add(new ItemMenuView(38, "#A97F69", null, true, false));
        arrMenu.add(new ItemMenuView(39, "#A65A4A", null, true, false));
        arrMenu.add(new ItemMenuView(40, "#8F7044", null, true, false));
        arrMenu.add(new ItemMenuView(41, "#846A37", null, true, false));
        arrMenu.add(new ItemMenuView(42, "#7E9058", null, true, false));
        arrMenu.add(new ItemMenuView(43, "#554A34", null, true, false));
        arrMenu.add(new ItemMenuView(44, "#FFE4DD", null, true, false));
        arrMenu.add(new ItemMenuView(45, "#FFD9D0", null, true, false));
        arrMenu.add(new ItemMenuView(46, "#FED1CE", null, true, false));
        arrMenu.add(new ItemMenuView(47, "#282828", null, true, false));

    }

    private void loadImageAssets(int currentPage) {

        // Clearing first keeps a repeated call from doubling the entries.
        if (arrMenu != null) {
            arrMenu.clear();
        }

        // Any page outside 0 to 13 matches no case, so the grid stays empty.
        switch (currentPage) {
            case 0:
                // This number-0 entry is added synchronously, so it always stays first, ahead of
                // the file entries loadImage appends later.
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.HAIR_MENU);
                break;
            case 1:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                loadColor();
                break;
            case 2:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.FACE);
                break;
            case 3:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                loadColor();
                break;
            case 4:
                // Pages 4 and 5 add no number-0 entry, so their first listed file sits at position
                // 0.
                new loadImage().execute(CommonVL.BODY_MENU);
                break;
            case 5:
                new loadImage().execute(CommonVL.EYE_MENU);
                break;
            case 6:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                loadColor();
                break;
            case 7:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.EYE_BROW);
                break;
            case 8:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.MOUTH_MENU);
                break;
            case 9:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.NOSE_MENU);
                break;
            case 10:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.FEATURE);
                break;
            case 11:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.GLASSES);
                break;
            case 12:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.HAT_MENU);
                break;
            case 13:
                arrMenu.add(new ItemMenuView(0, "file:///android_asset/clone_o.png", null, false, false));
                new loadImage().execute(CommonVL.BACKGROUND);
                break;
        }
    }
}
