/*
 * Builds an avatar from layered ImageViews and lets the user pick parts from a 14-page pager that
 * has icon tabs. Each page fragment is created by AdapterFragment and calls back into getAvatar
 * with the chosen item. getAvatar switches on the item's menu index and either loads a new image
 * into one or two layers or tints layers with a multiply colour filter. The pager and the tab host
 * keep each other in step through their listeners. Share and save both pass rlAvatarImg to
 * UtilData.saveImage, and the banner ad is shown only once it has loaded.
 */
package com.norvazo.sweetlolitaavatarnew2017;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvazo.sweetlolitaavatarnew2017.adapter.AdapterFragment;
import com.norvazo.sweetlolitaavatarnew2017.item.ObjectImageAvartar;
import com.norvazo.sweetlolitaavatarnew2017.methor.CommonVL;
import com.norvazo.sweetlolitaavatarnew2017.methor.UtilData;
import com.norvazo.sweetlolitaavatarnew2017.util.GetImageAvatar;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvonix.libhopebasepro.RunAppQA;
import com.libdialog.dialograte.DataDailogShow;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;

public class MainActivity extends FragmentActivity implements
        MaterialTabListener, GetImageAvatar, View.OnClickListener {

    private ViewPager vpAnime;
    private MaterialTabHost tabHost;
    /**
     * Cached in initView before the tab loop, because getIcon reads it.
     */
    private Resources res;
    private AdapterFragment mAdapterFragment;

    /**
     * Avatar layers; the A and B pairs each receive the two images of one part, and some layers
     * are also tinted by colour choices.
     */
    private ImageView imvHairA;
    private ImageView imvHairB;
    private ImageView imvBodyA;
    private ImageView imvBodyB;
    private ImageView imvFace;
    private ImageView imvEyeA;
    private ImageView imvEyeB;
    private ImageView imvEyebrow;
    private ImageView imvNose;
    private ImageView imvMouth;
    private ImageView imvHat;
    private ImageView imvBgr;
    private ImageView imvGlasses;
    private ImageView imvFeature;

    private ImageButton ibtnShare;
    private ImageButton ibtnSave;

    /**
     * View handed to UtilData.saveImage for both share and save.
     */
    private RelativeLayout rlAvatarImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must run after setContentView, since every findViewById call there reads the
        // inflated layout.
        initView();
        RunAppQA.showAdsMode(this, 3);

        // Any exception while setting up the banner is printed and swallowed, so the activity
        // still starts without ads.
        try {
            MobileAds.initialize(this, com.jalvonix.libhopebasepro.utilmethor.CommonVL.id_apps_ads);

            final AdView mAdView = (AdView) findViewById(R.id.ad_view);
            // The banner keeps the visibility the layout gives it until a callback fires: it is
            // shown on load and hidden when it is closed or fails to load.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RunAppQA.startADSMode(this);
    }

    private void initView() {
        vpAnime = (ViewPager) findViewById(R.id.pager_anime);
        tabHost = (MaterialTabHost) findViewById(R.id.tabHost);

        imvHairA = (ImageView) findViewById(R.id.imv_hair_a);
        imvBodyA = (ImageView) findViewById(R.id.imv_body_a);
        imvBodyB = (ImageView) findViewById(R.id.imv_body_b);
        imvFace = (ImageView) findViewById(R.id.imv_face);
        imvEyeA = (ImageView) findViewById(R.id.imv_eye_a);
        imvEyeB = (ImageView) findViewById(R.id.imv_eye_b);
        imvEyebrow = (ImageView) findViewById(R.id.imv_eyebrow);
        imvNose = (ImageView) findViewById(R.id.imv_nose);
        imvMouth = (ImageView) findViewById(R.id.imv_mouth);
        imvGlasses = (ImageView) findViewById(R.id.imv_glasses);

        imvHairB = (ImageView) findViewById(R.id.imv_hair_b);
        imvHat = (ImageView) findViewById(R.id.imv_hat);
        imvBgr = (ImageView) findViewById(R.id.imv_bgr);
        imvFeature = (ImageView) findViewById(R.id.imv_feature);
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);
        ibtnSave = (ImageButton) findViewById(R.id.ibtn_save);
        rlAvatarImg = (RelativeLayout) findViewById(R.id.rl_avatar_img);
        ibtnShare.setOnClickListener(this);
        ibtnSave.setOnClickListener(this);

        // Creates the CommonVL.ANIME_IMG folder under external storage when it does not exist yet;
        // an existing folder is left as is.
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + CommonVL.ANIME_IMG);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The activity passes itself as the GetImageAvatar callback, so every page fragment
        // reports its selections to getAvatar.
        mAdapterFragment = new AdapterFragment(getSupportFragmentManager(),
                this);
        vpAnime.setAdapter(mAdapterFragment);
        vpAnime.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
            }

            // The tab follows the pager on every scroll callback, using the index of the first
            // page on screen; tapping a tab drives the pager the other way through onTabSelected.
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                tabHost.setSelectedNavigationItem(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Must be set before the loop below, since getIcon calls res.getDrawable.
        res = getResources();
        // Adds one tab per page, in page order; with 14 pages, indices 0 to 13 all have an icon in
        // getIcon. An exception stops further tabs from being added but is only printed.
        try {
            int sizeFragment = mAdapterFragment.getCount();
            for (int i = 0; i < sizeFragment; i++) {
                tabHost.addTab(tabHost.newTab().setIcon(getIcon(i))
                        .setTabListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tab positions equal page indices because the tabs were added in page order.
     */
    public void onTabSelected(MaterialTab tab) {
        vpAnime.setCurrentItem(tab.getPosition());

    }

    public void onTabReselected(MaterialTab tab) {

    }

    public void onTabUnselected(MaterialTab tab) {
    }

    /**
     * super is not called, so Back does not close the activity here; it only opens the rating
     * dialog.
     */
    @Override
    public void onBackPressed() {
        DataDailogShow.showDialogSimpleRating(this);
    }

    /**
     * Maps a tab index to its icon; indices 0 to 13 have a drawable, and any other index gives
     * null.
     */
    private Drawable getIcon(int i) {
        int id;

        switch (i) {
            case 0:
                id = R.drawable.t_1_down;
                break;

            case 1:
                id = R.drawable.t_2_down;
                break;

            case 2:
                id = R.drawable.t_3_down;
                break;

            case 3:
                id = R.drawable.t_4_down;
                break;

            case 4:
                id = R.drawable.t_5_down;
                break;

            case 5:
                id = R.drawable.t_6_down;
                break;

            case 6:
                id = R.drawable.t_7_down;
                break;

            case 7:
                id = R.drawable.t_8_down;
                break;

            case 8:
                id = R.drawable.t_9_down;
                break;

            case 9:
                id = R.drawable.t_10_down;
                break;

            case 10:
                id = R.drawable.t_11_down;
                break;

            case 11:
                id = R.drawable.t_12_down;
                break;

            case 12:
                id = R.drawable.tab_12_down;
                break;
            // tab 14
            case 13:
                id = R.drawable.tab_14_down;
                break;

            default:
                return null;
        }
        return res.getDrawable(id);

    }

    /**
     * Builds an asset URI from CommonVL.ASSET_URI, the part folder name, the selected item's data
     * name, a style suffix and CommonVL.PNG, then loads it with Glide. For example, a hair item
     * whose getNameData is n, with style CommonVL.F, gives ASSET_URI + HAIR + separator + n + F +
     * PNG.
     */
    private void getImageAvatar(ObjectImageAvartar mObjectImage,
                                ImageView imaAvatar, String name, String style) {
        String image = mObjectImage.getMenuView().getNameData();

        String avatar_path = CommonVL.ASSET_URI + name + File.separator + image
                + style + CommonVL.PNG;
        Glide.with(this).load(avatar_path).fitCenter()
                .into(imaAvatar);
    }

    /**
     * Multiply blending scales each pixel channel by the colour's channel, so #FFFFFF leaves the
     * image unchanged and #FF0000 keeps only red. Color.parseColor throws IllegalArgumentException
     * for a string it cannot read.
     */
    private void setColorFilter(ImageView imaAvatar, String color) {
        imaAvatar.setColorFilter(Color.parseColor(color),
                PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Callback from the page fragments. Cases 0, 4, 5, 8, 9 and 12 build asset paths through
     * getImageAvatar; cases 2, 7, 10, 11 and 13 load the item's path directly; cases 1, 3 and 6
     * tint layers. Any other index does nothing.
     */
    @Override
    public void getAvatar(ObjectImageAvartar mObjectImage) {
        switch (mObjectImage.getItemMenu()) {
            case 0:
                // The F image goes to imvHairA and the B image to imvHairB; body and eye below do
                // the opposite, putting B in the A layer and F in the B layer.
                getImageAvatar(mObjectImage, imvHairA, CommonVL.HAIR, CommonVL.F);
                getImageAvatar(mObjectImage, imvHairB, CommonVL.HAIR, CommonVL.B);
                break;

            // Hair colour: item number 0 resets both hair layers to white, which under multiply
            // means no tint. Any other item supplies its path as the colour string, so hair A and
            // B always share one tint.
            case 1:
                // check color
                if (mObjectImage.getMenuView().getNumber() == 0) {
                    setColorFilter(imvHairA, "#FFFFFF");
                    setColorFilter(imvHairB, "#FFFFFF");
                } else {
                    setColorFilter(imvHairA, mObjectImage.getMenuView().getPath());
                    setColorFilter(imvHairB, mObjectImage.getMenuView().getPath());
                }
                break;

            case 2:
                Glide.with(this).load(mObjectImage.getMenuView().getPath())
                        .fitCenter().into(imvFace);

                break;

            // The same tint goes to imvFace and imvBodyA, so the face and the A body layer stay
            // matched; number 0 resets both.
            case 3:
                // check color
                if (mObjectImage.getMenuView().getNumber() == 0) {
                    setColorFilter(imvFace, "#FFFFFF");
                    setColorFilter(imvBodyA, "#FFFFFF");
                } else {
                    setColorFilter(imvFace, mObjectImage.getMenuView().getPath());
                    setColorFilter(imvBodyA, mObjectImage.getMenuView().getPath());
                }
                break;

            case 4:
                getImageAvatar(mObjectImage, imvBodyA, CommonVL.BODY, CommonVL.B);
                getImageAvatar(mObjectImage, imvBodyB, CommonVL.BODY, CommonVL.F);

                break;

            case 5:
                getImageAvatar(mObjectImage, imvEyeA, CommonVL.EYE, CommonVL.B);
                getImageAvatar(mObjectImage, imvEyeB, CommonVL.EYE, CommonVL.F);
                break;
            // Only imvEyeB is tinted, so the image in imvEyeA keeps its own colours.
            case 6:
                // check color
                if (mObjectImage.getMenuView().getNumber() == 0) {
                    setColorFilter(imvEyeB, "#FFFFFF");
                } else {
                    setColorFilter(imvEyeB, mObjectImage.getMenuView().getPath());
                }
                break;

            case 7:
                Glide.with(this).load(mObjectImage.getMenuView().getPath())
                        .fitCenter().into(imvEyebrow);
                break;
            case 8:
                // An empty style means the asset name is just the item's data name with no suffix.
                getImageAvatar(mObjectImage, imvMouth, CommonVL.MOUTH, "");
                break;

            case 9:
                getImageAvatar(mObjectImage, imvNose, CommonVL.NOSE, "");
                break;

            case 10:
                Glide.with(this).load(mObjectImage.getMenuView().getPath())
                        .fitCenter().into(imvFeature);
                break;

            case 11:
                Glide.with(this).load(mObjectImage.getMenuView().getPath())
                        .fitCenter().into(imvGlasses);
                break;

            case 12:
                getImageAvatar(mObjectImage, imvHat, CommonVL.HAT, "");
                break;

            // The background uses centerCrop to fill its view, while the other layers use
            // fitCenter and keep the whole image visible.
            case 13:
                Glide.with(this).load(mObjectImage.getMenuView().getPath())
                        .centerCrop().into(imvBgr);
                break;

            default:
                break;
        }
    }

    /**
     * Both buttons hand rlAvatarImg to UtilData.saveImage, with true for share and false for save;
     * only save shows the returned value, in a long toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_share:
                UtilData.saveImage(rlAvatarImg, true, this);
                break;

            case R.id.ibtn_save:

                Toast.makeText(this,
                        UtilData.saveImage(rlAvatarImg, false, this),
                        Toast.LENGTH_LONG).show();

                break;
        }
    }

}
