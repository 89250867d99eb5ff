/*
 * Drives each screen of the app under Robolectric and checks where its taps and back presses lead,
 * what it loads or shows, and what it does with files and permissions. Before each test,
 * LInfoGIF_TestHost.start() brings up the local config server on port 8765 and resets the file
 * provider, and the static custom-ad list is cleared. Screens are built with start() or with a
 * Robolectric builder that carries an intent. opened() then runs the main looper and takes the
 * next started intent, so each tap must be followed by exactly one opened() call. The creations
 * tests share a real folder under the public pictures directory, which the host places inside
 * external storage.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_TestHost;
import com.landeza.infosys.gifgoodnight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LInfoGIF_ScreensTest {
    /**
     * Real folder where the creations tests copy their PNG files; the tests expect the creations
     * list and the preview screen to read images from here.
     */
    private final File creations = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GIF Good Night");

    @Before
    public void setUp() throws Exception {
        LInfoGIF_TestHost.start();
        // The list is static, so entries added by a splash fetch in an earlier test would
        // otherwise still be there.
        LInfoGIF_ADManageMethods.listCustomAds.clear();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and its first requests (a page load, a permission request) have already been made when
        // the test reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The screen that the last tap or back press opened (ads are dismissed at once: none served).
     */
    private static Class<?> opened(Activity from) throws Exception {
        // Idling first lets posted work between the tap and the start run; getNextStartedActivity
        // removes the intent it returns, so the next call sees the following start, and if nothing
        // was started it returns null and getComponent() throws.
        shadowOf(Looper.getMainLooper()).idle();
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static int shown(Activity activity, int imageViewId) {
        // Gives the resource id the ImageView's drawable was created from, so a row's mark can be
        // compared with night_icon_fill or night_icon_non_fill.
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void privacyShowsTheConfigsPageAndBothButtonsGoOnToLanguage() throws Exception {
        // The URL is stored before the screen is built because the test expects the screen to load
        // whatever privacy URL is in preferences when it is created.
        LInfoGIF_PREFPreference_Manager.editor("privacy", "http://localhost:8765/privacy.html");
        LInfoGIF_Privacy_Policy_Activity privacy = start(LInfoGIF_Privacy_Policy_Activity.class);
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals("http://localhost:8765/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // what the page's script hands back once it has loaded
        Object page = shadowOf(webView).getJavascriptInterface("INTERFACE");
        // Only the registered object is available here, with no compile-time type, so the method
        // is found by reflection.
        Method processContent = page.getClass().getMethod("processContent", String.class);
        // the page's script reaches only methods marked for it
        assertNotNull(processContent.getAnnotation(JavascriptInterface.class));
        // setAccessible lets the call go through even if the declaring class is not public.
        processContent.setAccessible(true);
        processContent.invoke(page, "Privacy Policy");
        // The text update is expected to reach the TextView through the main looper, so the looper
        // must run before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.contentView)).getText().toString());

        // Accept and skip are both expected to lead to the language screen; each opened() call
        // consumes the intent started by the click just before it.
        privacy.findViewById(R.id.accept_iv).performClick();
        assertEquals(LInfoGIF_LanguageActivity.class, opened(privacy));
        privacy.findViewById(R.id.skip_).performClick();
        assertEquals(LInfoGIF_LanguageActivity.class, opened(privacy));
    }

    @Test
    public void languageMarksOneRowAndContinueGoesToPermission() throws Exception {
        LInfoGIF_LanguageActivity language = start(LInfoGIF_LanguageActivity.class);
        // After lout_spanish is tapped, the test expects french_rb to show the filled icon and
        // english_rb the empty one.
        language.findViewById(R.id.lout_spanish).performClick();
        assertEquals(R.drawable.night_icon_fill, shown(language, R.id.french_rb));
        assertEquals(R.drawable.night_icon_non_fill, shown(language, R.id.english_rb));
        language.findViewById(R.id.continue_rl).performClick();
        assertEquals(LInfoGIF_PermissionActivity.class, opened(language));
    }

    @Test
    public void permissionMarksOneRowAndAllowGoesToStart() throws Exception {
        LInfoGIF_PermissionActivity permission = start(LInfoGIF_PermissionActivity.class);
        // Both rows are tapped before any check, so the asserts cover the state the second tap
        // leaves behind.
        permission.findViewById(R.id.rv_location).performClick();
        permission.findViewById(R.id.rv_camara).performClick();
        assertEquals(R.drawable.night_icon_fill, shown(permission, R.id.iv_1));
        assertEquals(R.drawable.night_icon_non_fill, shown(permission, R.id.iv_3));
        permission.findViewById(R.id.allow_rl).performClick();
        assertEquals(LInfoGIF_StartActivity.class, opened(permission));
    }

    @Test
    public void startAsksForStorageAndOnceGrantedOpensMain() throws Exception {
        LInfoGIF_StartActivity start = start(LInfoGIF_StartActivity.class);
        // The screen asks for storage while it is being created; only the first permission in that
        // request is checked.
        assertTrue(shadowOf(start).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Granting through the shadow does not call back into the activity; the click that follows
        // is expected to see the grant when it checks the permission.
        shadowOf(start).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        start.findViewById(R.id.start_relative).performClick();
        assertEquals(LInfoGIF_MainActivity.class, opened(start));
    }

    @Test
    public void theMoreMenuSharesRatesShowsPrivacyAndMoreApps() {
        // The menu builds its privacy and more-apps links from these preferences; the space in the
        // publisher name shows up as %20 in the expected search URI.
        LInfoGIF_PREFPreference_Manager.editor("privacy", "http://localhost:8765/privacy.html");
        LInfoGIF_PREFPreference_Manager.editor("publication", "Example Publisher");
        LInfoGIF_StartActivity start = start(LInfoGIF_StartActivity.class);
        start.findViewById(R.id.more_icon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // In menu order: share sends the store page link as text, rate opens the market details
        // URI, privacy opens the stored URL and more opens a publisher search.
        String[] expected = {
                "https://play.google.com/store/apps/details?id=com.landeza.infosys.gifgoodnight",
                "market://details?id=com.landeza.infosys.gifgoodnight",
                "http://localhost:8765/privacy.html",
                "market://search?q=pub:Example%20Publisher"};
        int[] items = {R.id.nav_share, R.id.nav_rate, R.id.nav_privacy, R.id.nav_more};
        for (int i = 0; i < items.length; i++) {
            // The popup's listener is called directly with each item, without opening the menu, so
            // each item's intent can be read right after.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(items[i]));
            Intent intent = shadowOf(start).getNextStartedActivity();
            // The share item starts a chooser, so its text is checked on the intent wrapped in
            // EXTRA_INTENT; the other items are checked by their data URI.
            if (i == 0) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(expected[i], intent.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(expected[i], intent.getDataString());
            }
        }
    }

    @Test
    public void mainsCreationTileOpensCreationsAndOfflineMainClosesSayingSo() throws Exception {
        LInfoGIF_MainActivity main = start(LInfoGIF_MainActivity.class);
        main.findViewById(R.id.creation_iv).performClick();
        assertEquals(LInfoGIF_CreationActivity.class, opened(main));

        // A null active network makes the next screen built see no connection; the first main
        // screen was already created while online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LInfoGIF_MainActivity offline = start(LInfoGIF_MainActivity.class);
        assertEquals("Network Connection Poor", ShadowToast.getTextOfLatestToast());
        // isFinishing() is true once finish() has been called during setup.
        assertTrue(offline.isFinishing());
    }

    @Test
    public void backFromMainOpensStartAndBackFromStartOpensExit() throws Exception {
        LInfoGIF_MainActivity main = start(LInfoGIF_MainActivity.class);
        // onBackPressed() is called directly: main goes back to start, and start goes on to the
        // exit screen instead of closing.
        main.onBackPressed();
        assertEquals(LInfoGIF_StartActivity.class, opened(main));
        LInfoGIF_StartActivity start = start(LInfoGIF_StartActivity.class);
        start.onBackPressed();
        assertEquals(LInfoGIF_ExitActivity.class, opened(start));
    }

    @Test
    public void exitsHomeOpensStartAndNextEndsTheApp() throws Exception {
        LInfoGIF_ExitActivity exit = start(LInfoGIF_ExitActivity.class);
        exit.findViewById(R.id.home_btn).performClick();
        assertEquals(LInfoGIF_StartActivity.class, opened(exit));
        // The same exit instance is used again; next finishes it instead of starting a screen, so
        // isFinishing() is checked rather than opened().
        exit.findViewById(R.id.next_btn).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void shareSendsTheImageToTheChosenAppAndSaysWhereItIsMissing() throws Exception {
        // The image is a URL served by the stub server, so the screen has to fetch it before
        // anything is shared.
        Intent intent = new Intent().putExtra("img", "http://localhost:8765/img/square.png");
        LInfoGIF_Share_Activity share = Robolectric.buildActivity(LInfoGIF_Share_Activity.class, intent).setup().get();
        share.findViewById(R.id.whatsapp_rl).performClick();
        // Sharing follows background work, so await keeps running the looper until a start
        // appears; peek leaves the intent for getNextStartedActivity on the next line.
        await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's FileProvider authority, and opening it shows that the file
        // behind it exists.
        assertEquals("com.landeza.infosys.gifgoodnight.provider", image.getAuthority());
        assertNotNull(share.getContentResolver().openInputStream(image));

        // With checkActivities(true), starting an intent that no installed app matches throws
        // ActivityNotFoundException; the screen is expected to catch it and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.twitter_rl).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Twitter is not installed", ShadowToast.getTextOfLatestToast());
    }

    private LInfoGIF_CreationActivity creationsWithOneImage() throws Exception {
        creations.mkdirs();
        // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException if 101.png is
        // already there, so this needs a folder without that file.
        Files.copy(Paths.get("stubs/server/img/landscape.png"), new File(creations, "101.png").toPath());
        // Read permission is granted before the screen is built, so it lists the folder instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LInfoGIF_CreationActivity activity = Robolectric.buildActivity(LInfoGIF_CreationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.Image_list);
        // A RecyclerView creates no view holders until it is measured and laid out; a 1080x1920
        // layout makes the holder for position 0 available.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void creationsListPreviewShareAndDeleteAfterAsking() throws Exception {
        LInfoGIF_CreationActivity activity = creationsWithOneImage();
        RecyclerView list = activity.findViewById(R.id.Image_list);
        assertEquals(1, list.getAdapter().getItemCount());
        String path = new File(creations, "101.png").getPath();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview_rl).performClick();
        assertEquals(path, shadowOf(activity).getNextStartedActivity().getStringExtra("preview"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_rl).performClick();
        // Sharing also goes through a chooser; the read-grant flag lets the receiving app open the
        // content URI.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.landeza.infosys.gifgoodnight.provider", stream.getAuthority());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNotNull(activity.getContentResolver().openInputStream(stream));

        // Delete only asks at first: the file is still there until the positive button is pressed,
        // and idling lets the removal and adapter update run, leaving 0 items.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_rl).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(new File(path).exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(path).exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * The system's answer to the screen's storage request: denied, and whether it would ask again.
     */
    private static void deny(Activity activity, boolean wouldAskAgain) {
        // The rationale flag decides whether the screen asks again; the result is delivered under
        // the keys the androidx multiple-permission contract reads names and results from, and it
        // answers the pending request that getNextStartedActivityForResult removes.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, wouldAskAgain);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void creationsAskForStorageAgainOnlyWhileTheSystemStillWouldAsk() {
        // No read permission is granted, so the screen is expected to request it as soon as it is
        // set up.
        LInfoGIF_CreationActivity activity = Robolectric.buildActivity(LInfoGIF_CreationActivity.class).setup().get();
        deny(activity, true);
        // While the rationale is true, a denial brings a new request; once it is false, a denial
        // brings none.
        assertNotNull(shadowOf(activity).peekNextStartedActivityForResult());
        deny(activity, false);
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void previewShowsTheFile() throws Exception {
        creations.mkdirs();
        File file = new File(creations, "102.png");
        // Same precondition as in creationsWithOneImage: 102.png must not be there yet.
        Files.copy(Paths.get("stubs/server/img/square.png"), file.toPath());
        LInfoGIF_PreviewActivity preview = Robolectric.buildActivity(LInfoGIF_PreviewActivity.class,
                new Intent().putExtra("preview", file.getPath())).setup().get();
        ImageView image = preview.findViewById(R.id.preview_iv);
        // The image loads in the background, so the test waits until the drawable is set.
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }
}
