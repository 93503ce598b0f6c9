/*
 * Drives MainActivity under Robolectric with native graphics and checks the avatar editor end to
 * end: the tab row and pager stay in step, each page's grid lists assets or colours and highlights
 * the pick, picks load or tint the avatar's image layers, save and share write a PNG into the
 * ANIME_IMG folder, and back opens a rating dialog. Every test gets a freshly set-up activity
 * whose AsyncTasks run inline on the calling thread. Helpers move the pager to a page, wait for
 * its grid to lay out, then click cells. Results are read by drawing views into bitmaps and
 * sampling pixels.
 */
package com.norvazo.sweetlolitaavatarnew2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvazo.sweetlolitaavatarnew2017.item.ItemMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * Save and share are expected to write here; the one-file counts below rely on this folder
     * being empty when each test starts.
     */
    private final File animeImg = new File(Environment.getExternalStorageDirectory(), "ANIME_IMG");

    @Before
    public void start() {
        // Set before the activity is built, so asset listings started during setup finish at once
        // instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDownGlide() throws Exception {
        // Glide keeps a static singleton across tests; its private tearDown is reached by
        // reflection and invoked with a null receiver because it is static.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private void idleUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 300 times, advancing the main looper's clock 20 ms and sleeping 10 ms of
        // real time so background loads can progress; that is about 6 s of looper time before the
        // final assert fails.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager_anime);
    }

    private ViewGroup tabRow() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabHost)).getChildAt(0);
    }

    private GridView grid(int page) {
        // Passing false skips the scroll animation; the 100 ms idle then lets the page's fragment
        // attach and lay out.
        pager().setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", so the fragment is found without reaching into the adapter.
        View pageView = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_anime + ":" + page).getView();
        return (GridView) pageView.findViewById(R.id.gv_icon);
    }

    private ItemMenuView pick(final int page, final int position) throws Exception {
        final GridView grid = grid(page);
        // getChildAt(position) is null until the grid has laid out more than position cells.
        idleUntil(() -> grid.getChildCount() > position);
        // The position is also passed as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (ItemMenuView) grid.getAdapter().getItem(position);
    }

    private ImageView layer(int id) {
        return (ImageView) activity.findViewById(id);
    }

    private static PorterDuffColorFilter multiply(String colour) {
        // assertEquals on these filters depends on PorterDuffColorFilter comparing colour and
        // mode, not identity.
        return new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.MULTIPLY);
    }

    /** The colour at (x, y) of the view as it is drawn on screen. */
    private static int pixel(View view, int x, int y) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void opensEditorWithTabsPagesFolderAndHiddenBanner() {
        ViewGroup tabRow = tabRow();
        // Tabs and pages are counted separately so a mismatch between the two shows up.
        assertEquals(14, tabRow.getChildCount());
        assertEquals(14, pager().getAdapter().getCount());
        assertTrue(grid(0).getAdapter().getCount() > 1);
        assertTrue(animeImg.isDirectory());
        // The banner's loadAd reports a failed load, which is expected to leave the view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        ViewGroup tabRow = tabRow();
        tabRow.getChildAt(7).performClick();
        assertEquals(7, pager().getCurrentItem());

        // dragging half a page back scrolls the pager into page 6
        pager().beginFakeDrag();
        // A positive drag moves the content right, towards page 6; the tab is checked mid-drag, so
        // selection must follow the scroll before it settles.
        pager().fakeDragBy(pager().getWidth() / 2);
        assertTrue(tabRow.getChildAt(6).isSelected());
        assertFalse(tabRow.getChildAt(7).isSelected());
    }

    @Test
    public void gridsListAssetsAndColoursAndHighlightThePick() throws Exception {
        GridView hair = grid(0);
        // Entry 0 of the hair page is the reset entry, pointing at an asset rather than a named
        // item.
        assertEquals("file:///android_asset/clone_o.png", ((ItemMenuView) hair.getAdapter().getItem(0)).getPath());
        assertEquals("h1", ((ItemMenuView) hair.getAdapter().getItem(1)).getNameData());
        assertEquals(4, hair.getAdapter().getCount());
        // the body page has no entry 0
        assertEquals("b1", ((ItemMenuView) grid(4).getAdapter().getItem(0)).getNameData());
        assertEquals(48, grid(1).getAdapter().getCount());

        pick(1, 2);
        pick(1, 5);
        GridView colours = grid(1);
        // Child index equals adapter position only because the grid has not been scrolled.
        for (int i = 0; i < colours.getChildCount(); i++) {
            View cell = colours.getChildAt(i).findViewById(R.id.ll_item_bgr);
            // Picking 5 after 2 must clear the earlier highlight, so exactly one cell shows the
            // highlight colour.
            assertEquals(i == 5 ? Color.parseColor("#FF6F00") : Color.parseColor("#E0E0E0"),
                    pixel(cell, 1, 1));
        }
    }

    @Test
    public void recycledCellsShowOnlyTheirOwnImageOrColour() throws Exception {
        final GridView colours = grid(1);
        idleUntil(() -> colours.getChildCount() > 1 && ((ImageView) colours.getChildAt(0)
                .findViewById(R.id.ibtn_item_menu)).getDrawable() != null);
        BaseAdapter adapter = (BaseAdapter) colours.getAdapter();
        // Child 0 has just shown an image; reusing it for colour entry 3 must drop that drawable.
        View cell = adapter.getView(3, colours.getChildAt(0), colours);
        assertNull(((ImageView) cell.findViewById(R.id.ibtn_item_menu)).getDrawable());

        // The reverse case: a colour cell reused for the image entry 0.
        cell = adapter.getView(0, colours.getChildAt(1), colours);
        final ImageView image = (ImageView) cell.findViewById(R.id.ibtn_item_menu);
        idleUntil(() -> image.getDrawable() != null);
        // the corner of clone_o.png is transparent
        assertEquals(0, Color.alpha(pixel(image, 0, 0)));
    }

    @Test
    public void assetListsReachTheGridOnTheMainThreadAndOutliveTheScreen() {
        List<Runnable> listings = new ArrayList<>();
        // Listings are queued instead of run, so each one can be started by hand.
        ShadowPausedAsyncTask.overrideExecutor(listings::add);
        GridView face = grid(2);
        listings.remove(0).run();
        // Running the listing only does the background part; the grid still holds its single entry
        // until the main looper delivers the result.
        assertEquals(1, face.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 ends with three entries once the result is posted.
        assertEquals(3, face.getAdapter().getCount());

        // a screen closed before its listing starts
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Runs the queued listing of the closed screen too; the idle below must not throw for a
        // screen that no longer exists.
        for (Runnable listing : listings) {
            listing.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imagePicksLoadTheirLayers() throws Exception {
        pick(0, 2);
        idleUntil(() -> layer(R.id.imv_hair_a).getDrawable() != null
                && layer(R.id.imv_hair_b).getDrawable() != null);
        // h2's front layer is a fringe at the top, its back layer reaches down to the shoulders
        assertEquals(Color.parseColor("#FFD6E6"), pixel(layer(R.id.imv_hair_a), 100, 40));
        // Sampled at the same height as the back layer, where the front layer must be fully
        // transparent.
        assertEquals(0, Color.alpha(pixel(layer(R.id.imv_hair_a), 100, 140)));
        assertEquals(Color.parseColor("#FFD6E6"), pixel(layer(R.id.imv_hair_b), 100, 140));

        // the face page loads the picked file itself
        pick(2, 2);
        idleUntil(() -> layer(R.id.imv_face).getDrawable() != null);
        assertEquals(Color.parseColor("#F5F5F5"), pixel(layer(R.id.imv_face), 100, 85));
    }

    @Test
    public void aRotatedScreenKeepsItsMenusWorking() throws Exception {
        // recreate() stands in for a rotation; the rebuilt fragments must still reach the new
        // activity's layers.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        pick(0, 2);
        idleUntil(() -> layer(R.id.imv_hair_a).getDrawable() != null);
    }

    @Test
    public void colourPicksTintTheirLayersAndEntryZeroResets() throws Exception {
        ItemMenuView colour = pick(1, 3);
        // A colour item's path holds the colour string itself.
        PorterDuffColorFilter tint = multiply(colour.getPath());
        assertEquals(tint, layer(R.id.imv_hair_a).getColorFilter());
        assertEquals(tint, layer(R.id.imv_hair_b).getColorFilter());

        pick(1, 0);
        // Multiplying by white leaves every pixel unchanged, which is what entry 0's reset means.
        PorterDuffColorFilter white = multiply("#FFFFFF");
        assertEquals(white, layer(R.id.imv_hair_a).getColorFilter());
        assertEquals(white, layer(R.id.imv_hair_b).getColorFilter());

        // skin tints the face and the body's back layer; eye colour only the front eye layer
        colour = pick(3, 7);
        tint = multiply(colour.getPath());
        assertEquals(tint, layer(R.id.imv_face).getColorFilter());
        assertEquals(tint, layer(R.id.imv_body_a).getColorFilter());
        // The body's front layer stays untinted, so skin colour applies only where skin is drawn.
        assertNull(layer(R.id.imv_body_b).getColorFilter());
        colour = pick(6, 4);
        tint = multiply(colour.getPath());
        assertEquals(tint, layer(R.id.imv_eye_b).getColorFilter());
        // Eye colour leaves the other eye layer without any filter.
        assertNull(layer(R.id.imv_eye_a).getColorFilter());
    }

    @Test
    public void saveWritesTheFrameAsPngAndToastsItsName() {
        activity.findViewById(R.id.ibtn_save).performClick();
        File[] saved = animeImg.listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = activity.findViewById(R.id.rl_avatar_img);
        // The PNG is drawn from the avatar frame, so its size must match that view exactly.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getName()));
    }

    @Test
    public void saveIntoAnUnwritableFolderToastsTheFailure() throws Exception {
        // Replacing the folder with a plain file makes createTempFile fail, so UtilData returns
        // its "Could not save" text for the toast.
        assertTrue(animeImg.delete() && animeImg.createNewFile());
        activity.findViewById(R.id.ibtn_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save"));
        // A failed save only reports; the editor stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSavesThePngAndOpensTheChooser() {
        activity.findViewById(R.id.ibtn_share).performClick();
        // Share saves first, then starts the chooser, which wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is a file URI, so its path names the saved file directly.
        assertEquals(animeImg.listFiles()[0], new File(stream.getPath()));
    }

    @Test
    public void backShowsRatingDialogWhoseButtonsRateOrExit() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back must not close the screen by itself; only the dialog's Exit does.
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        // A second back press builds a new dialog, whose negative button finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
