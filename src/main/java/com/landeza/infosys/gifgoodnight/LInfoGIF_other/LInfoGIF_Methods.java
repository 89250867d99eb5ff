/*
 * Per-activity helpers for the content screens: the multipart form for the content API, toasts and
 * dialogs, window direction and status-bar colour, short count labels, and saving an item's image.
 * Saving goes in steps: optionImageQuotes builds the target file and returns at once. SaveImage
 * then runs the static download on a worker thread. Back on the main thread, it scans the file and
 * toasts the outcome.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Helpers of the content screens and adapters, bound to the activity they run in.
 */
public class LInfoGIF_Methods {
    /**
     * Supplies the strings, resources and context for every toast, dialog and media scan here.
     */
    private final Activity context;

    public LInfoGIF_Methods(Activity context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return LInfoGIF_ADManageMethods.isOnline(context);
    }

    /**
     * The content API's request: method_name and page always, each other value only when given.
     */
    public RequestBody getAPIRequest(String method_name, int page, String quoteID, String searchText, String type, String catID,
                                     String name, String email, String password, String authID, String quote, String quoteBg,
                                     String quoteFont, String quoteFontColor, String tags, String userID, String message, File file) {
        // Example: page 2, type "portrait" and every other value null or "" give three parts,
        // method_name, page "2" and type; an empty string counts as absent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("method_name", method_name)
                .addFormDataPart("page", String.valueOf(page));
        // names and values are paired by index, so both arrays must keep the same order and
        // length.
        String[] names = {"quote_id", "search_text", "type", "cat_id", "name", "email", "password", "auth_id", "quote",
                "quote_bg", "quote_font", "quote_font_color", "tags", "user_id", "message"};
        String[] values = {quoteID, searchText, type, catID, name, email, password, authID, quote,
                quoteBg, quoteFont, quoteFontColor, tags, userID, message};
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null && !values[i].isEmpty()) {
                builder.addFormDataPart(names[i], values[i]);
            }
        }
        if (file != null) {
            builder.addFormDataPart("quote_image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void getVerifyDialog(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    public void getInvalidUserDialog(String message) {
        getVerifyDialog(context.getString(R.string.invalid_user), message);
    }

    public void forceRTLIfSupported(Window window) {
        // Only the exact string "true" in the isRTL resource flips the window to right-to-left;
        // any other value leaves it as it is.
        if (context.getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void setStatusColor(Window window) {
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.app_bg));
    }

    /**
     * Counts as people read them: 950 stays "950", 1500 is "1.5K", 2000000 is "2M".
     */
    public String format(Double number) {
        String[] suffixes = {"", "K", "M", "B"};
        // Divides by 1000 while the value is at least 1000, at most three times: 5e12 stops at
        // 5000 with "B". #.# keeps one decimal and drops a trailing zero, so 1049 gives "1K".
        double value = number;
        int i = 0;
        while (value >= 1000 && i < suffixes.length - 1) {
            value /= 1000;
            i++;
        }
        return new DecimalFormat("#.#").format(value) + suffixes[i];
    }

    /**
     * The server sends each image in one size, which serves as its thumbnail too.
     */
    public String getImageThumbSize(String url, String type) {
        return url;
    }

    /**
     * "save" downloads the image into Pictures/<app_name>, where the creations screen looks, named
     * by the item's id, and says how it went.
     */
    public void optionImageQuotes(String option, String url, String id) {
        if (!option.equals("save")) {
            return;
        }
        // The extension is everything from the url's last dot: id "12" with a url ending ".gif"
        // gives Pictures/<app_name>/12.gif. A url without any dot throws here.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/" + context.getString(R.string.app_name), id + url.substring(url.lastIndexOf('.')));
        // An existing file under that name counts as saved; nothing is downloaded and its contents
        // are not checked.
        if (file.exists()) {
            showToast(context.getString(R.string.already_saved));
            return;
        }
        showToast(context.getString(R.string.saving));
        new SaveImage(url, file).execute();
    }

    /**
     * Copies the image at url into file; false, with no file left, where that fails.
     */
    public static boolean download(String url, File file) {
        // Creates the folder on the first save; the result is ignored, so a folder that can't be
        // made shows up as the FileOutputStream failing below.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes any partial file, so the exists() check in optionImageQuotes won't take a
            // failed download for a saved one.
            file.delete();
            return false;
        }
    }

    /**
     * Inner, not static, because onPostExecute uses the outer activity for the scan and the
     * toasts.
     */
    class SaveImage extends AsyncTask<String, String, Boolean> {
        private final String url;
        private final File file;

        SaveImage(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return download(url, file);
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            if (saved) {
                // Registers the new file with the media store, so gallery apps can list it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
            showToast(context.getString(saved ? R.string.quote_saved : R.string.err_saving_quote));
        }
    }
}
