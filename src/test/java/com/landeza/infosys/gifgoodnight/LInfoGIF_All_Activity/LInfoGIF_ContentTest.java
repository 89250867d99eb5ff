/*
 * Robolectric tests that walk the content screens end to end against LInfoGIF_TestHost: the main
 * screen's tiles and category search, paged item grids, the image pager's view and like counts,
 * saving to pictures, setting a wallpaper, and the empty views when the host is stopped. The
 * helpers stand in for the phone: open taps a view and builds the screen from the intent it
 * started, images opens a category grid, and openItem taps that grid's first item. Background
 * loads are waited for with await on a condition they make true.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import static com.landeza.infosys.gifgoodnight.LInfoGIF_TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Adapter.LInfoGIF_CategoryAdapter;
import com.landeza.infosys.gifgoodnight.LInfoGIF_TestHost;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_MySingleton;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Utils;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LInfoGIF_ContentTest {

    @Before
    public void setUp() throws Exception {
        LInfoGIF_TestHost.start();
        // The house-ad list is static and outlives a test, so it is emptied first.
        LInfoGIF_ADManageMethods.listCustomAds.clear();
        // as the splash stores them from the config
        Recycle_Constant.all_category_recycle = 4;
        Recycle_Constant.image_activity_recycle = 4;
        Recycle_Constant.save_Activity_recycler_viewpager = 3;
    }

    @After
    public void tearDown() throws Exception {
        LInfoGIF_TestHost.start();
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by "|", so a test
     * can look for a label anywhere in a list.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Taps the view and starts the screen it opens, as the phone would.
     */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // Runs the posted click work so startActivity has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the tap started another screen; the new screen gets the same intent,
        // extras included.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static LInfoGIF_Images_Activity images(String type, String catId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LInfoGIF_Images_Activity.class)
                .putExtra("cat", type).putExtra("catid", catId).putExtra("catName", "Starry Nights").putExtra("cattype", "start");
        LInfoGIF_Images_Activity images = Robolectric.buildActivity(LInfoGIF_Images_Activity.class, intent).setup().get();
        // Returns once page has gone past 1 or the empty view is visible, whichever the first load
        // leads to.
        await(() -> images.page > 1 || images.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        return images;
    }

    private static LInfoGIF_SaveActivity openItem(String type, String catId) throws Exception {
        LInfoGIF_Images_Activity images = images(type, catId);
        RecyclerView grid = images.findViewById(R.id.recyclerview);
        // Measuring and laying out at 1080×1920 creates the view holders that
        // findViewHolderForAdapterPosition reads.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // position 1: position 0 is the ad row
        View item = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView_cat);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(images).getNextStartedActivity();
        // Builds the image screen from the intent the tap started, like open but without checking
        // its class.
        return Robolectric.buildActivity(LInfoGIF_SaveActivity.class, intent).setup().get();
    }

    @Test
    public void eachTileOfTheMainScreenListsItsTypesCategories() throws Exception {
        LInfoGIF_MainActivity main = Robolectric.buildActivity(LInfoGIF_MainActivity.class).setup().get();
        int[] tiles = {R.id.gif_iv, R.id.wallpaper_iv, R.id.image_iv, R.id.quote_iv};
        String[] categories = {"Starry Nights", "Moonlight", "Good Night Wishes", "Love Quotes"};
        for (int i = 0; i < tiles.length; i++) {
            LInfoGIF_AllCategoryActivity list = open(main, tiles[i], LInfoGIF_AllCategoryActivity.class);
            RecyclerView grid = list.findViewById(R.id.rv_category);
            await(() -> grid.getAdapter() != null);
            // an ad row, then the type's two categories
            assertEquals(3, grid.getAdapter().getItemCount());
            // Rows have views, and texts something to read, only after measure and layout.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            assertTrue(texts(grid).contains(categories[i]));
            // a search by name passes over the ad row
            ((LInfoGIF_CategoryAdapter) grid.getAdapter()).getFilter().filter(categories[i].toUpperCase());
            // Filtering publishes its result later, so the count is awaited; the upper-cased query
            // still matches one category, so the match ignores case.
            await(() -> grid.getAdapter().getItemCount() == 1);
            assertEquals(1, grid.getAdapter().getItemCount());
        }
    }

    @Test
    public void aCategoryListsItsItemsAPageMoreOnEachScrollThenStops() throws Exception {
        LInfoGIF_Images_Activity images = images("landscape", "1");
        // 6 items of 8, an ad row before every 4
        assertEquals(8, images.arrayList.size());
        assertNull(images.arrayList.get(0));
        assertNull(images.arrayList.get(5));
        RecyclerView grid = images.findViewById(R.id.recyclerview);
        for (int scroll = 0; scroll < 3; scroll++) {
            // Each round lays the grid out 400 pixels high and scrolls far past its end, so the
            // last row comes into view and the grid asks for the next page.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 400);
            grid.scrollBy(0, 100000);
            await(() -> images.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        }
        // Three scrolls bring only 2 more items: arrayList grows from 8 to 10 with its two ad
        // rows, arrayListTemp holds the 8 items alone, and isOver with page 3 shows paging has
        // stopped.
        assertEquals(10, images.arrayList.size());
        assertEquals(8, images.arrayListTemp.size());
        assertTrue(images.isOver);
        assertEquals(3, images.page);
    }

    @Test
    public void theImageScreenPagesThroughTheItemsAndCountsAView() throws Exception {
        LInfoGIF_SaveActivity save = openItem("landscape", "1");
        // Opening the screen counts a view; the first item's views read "11" once that request
        // returns.
        await(() -> save.gifItems.get(0).getViews().equals("11"));
        assertEquals("11", save.gifItems.get(0).getViews());
        // Moving the pager updates pos and the like count shown.
        save.viewPager.setCurrentItem(1);
        assertEquals(1, save.pos);
        assertEquals(save.gifItems.get(1).getLikes(), save.like_count.getText().toString());
    }

    @Test
    public void likeAndUnlikeChangeTheCountAndStayOnReload() throws Exception {
        LInfoGIF_SaveActivity save = openItem("landscape", "2");
        String likes = save.like_count.getText().toString();
        save.button_likeDislike.performClick();
        // The like request runs in the background, so the count is checked only after getLiked
        // turns true.
        await(() -> save.gifItems.get(0).getLiked());
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), save.like_count.getText().toString());
        assertEquals(save.gifItems.size(), LInfoGIF_MySingleton.getInstance().getQuotesTemp().size());
        // A freshly opened grid of the same category shows the item as liked, so the state came
        // back from the host on reload.
        assertTrue(images("landscape", "2").arrayListTemp.get(0).getLiked());

        save.button_likeDislike.performClick();
        await(() -> !save.gifItems.get(0).getLiked());
        assertEquals(likes, save.like_count.getText().toString());
        // Likewise the unlike survives a reload.
        assertFalse(images("landscape", "2").arrayListTemp.get(0).getLiked());
    }

    @Test
    public void saveWritesTheFileAndTheCreationsScreenListsIt() throws Exception {
        // Saving writes to shared pictures storage, so both storage permissions are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LInfoGIF_SaveActivity save = openItem("square", "5");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GIF Good Night");
        save.findViewById(R.id.save_ll).performClick();
        // The download runs in the background, so the test waits for exactly one file in the
        // folder.
        await(() -> folder.list() != null && folder.list().length == 1);
        // The file is named by the item's id with a .png extension.
        assertEquals(save.gifItems.get(0).getId() + ".png", folder.list()[0]);

        // A new creations screen reads that same folder, so it lists the saved file and records
        // its path.
        LInfoGIF_CreationActivity creations = Robolectric.buildActivity(LInfoGIF_CreationActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) creations.findViewById(R.id.Image_list)).getAdapter().getItemCount());
        assertEquals(new File(folder, folder.list()[0]).getPath(), LInfoGIF_Utils.IMAGEALLARY.get(0));
    }

    @Test
    public void setWallpaperSetsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        LInfoGIF_SaveActivity save = openItem("portrait", "3");
        // The portrait item shows the set-wallpaper control.
        assertEquals(View.VISIBLE, save.set_rl.getVisibility());
        save.set_rl.performClick();
        // The tap leads to an AlertDialog; its positive button sets the wallpaper, and the idle
        // lets that work finish before the shadow's system bitmap is read.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(save)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void withTheServerDownEachListSaysSoInItsEmptyView() throws Exception {
        // With the host stopped every request fails, so each list shows err_server in its empty
        // view instead of items.
        LInfoGIF_TestHost.stop();
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.err_server);
        LInfoGIF_AllCategoryActivity categories = Robolectric.buildActivity(LInfoGIF_AllCategoryActivity.class,
                new Intent().putExtra("type", "portrait")).setup().get();
        await(() -> categories.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(serverError, ((TextView) categories.findViewById(R.id.tv_empty)).getText().toString());

        // images() still returns here, because its wait also ends when the empty view shows.
        LInfoGIF_Images_Activity images = images("portrait", "3");
        assertEquals(View.VISIBLE, images.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(serverError, ((TextView) images.findViewById(R.id.tv_empty)).getText().toString());
    }
}
