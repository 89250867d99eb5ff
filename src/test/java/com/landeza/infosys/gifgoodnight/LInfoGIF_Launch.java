/*
 * Renders the app's first screen off-device. start() resolves the launcher activity from the
 * package manager, builds it with the launch intent and lets the looper and background work run
 * for a fixed time. print() then walks the visible view tree depth first, two spaces deeper for
 * each level, and the same walk covers a dialog if one is showing. The window's root view is then
 * drawn into a bitmap.
 */
package com.landeza.infosys.gifgoodnight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: launches the app from its launcher activity as the phone would, waits for
 * the screen to settle, prints its visible views and writes target/screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LInfoGIF_Launch {

    @Test
    public void start() throws Exception {
        LInfoGIF_TestHost.start();
        // getLaunchIntentForPackage resolves the manifest's main launcher activity; it returns
        // null if there is none, and the next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        long until = System.currentTimeMillis() + 8000;
        // The condition only checks the clock, so await just runs the looper and lets background
        // work go on for eight seconds, inside its limit of about ten.
        LInfoGIF_TestHost.await(() -> System.currentTimeMillis() > until);
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        // Width and height come from the finished layout; createBitmap throws if either is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or the FileOutputStream fails.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (View.NO_ID is -1) get no name, since no resource entry can be
        // looked up for them.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
