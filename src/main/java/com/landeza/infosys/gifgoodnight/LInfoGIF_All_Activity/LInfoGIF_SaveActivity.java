/*
 * A full-screen pager shows the GIF items passed in by intent, starting at the given index, with
 * like, wallpaper, share and save actions chosen by the "cat" extra. onCreate reads the extras,
 * binds the views and attaches listeners; the field pos holds the visible page and is read by the
 * click handlers, so each action acts on whatever page is showing. A like goes to the server, and
 * on success the new state is written to the local list, to the matching item in the singleton's
 * quotes list, to its temp list, and posted as a sticky bus event. A view is reported once for the
 * starting item, and page changes and back presses can show interstitial ads through a static
 * counter.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_QuotesListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_Listner.LInfoGIF_SuccessListener;
import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_AppConstants;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_DeviceInfoUtils;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_EventLiked;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_ExtendedViewPager;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_GlobalBus;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_LoadLike;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_LoadQuotes;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Methods;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_MySingleton;
import com.landeza.infosys.gifgoodnight.LInfoGIF_other.LInfoGIF_Utils;
import com.landeza.infosys.gifgoodnight.R;
import com.landeza.infosys.gifgoodnight.Recycle_Constant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifImageView;

public class LInfoGIF_SaveActivity extends AppCompatActivity {
    ImageView button_likeDislike;
    TextView like_count;
    LInfoGIF_ExtendedViewPager viewPager;
    /**
     * Index into gifItems of the page the actions act on; set from the "pos" extra, then rewritten
     * by onPageSelected.
     */
    int pos;
    CustomPagerAdapter customPagerAdapter;
    File file;
    Boolean isUser = false, isSuccess = false;
    String cat;
    LinearLayout share_rl;
    LinearLayout set_rl;
    LInfoGIF_Methods methods;
    LinearLayout saveGif, like_ll;
    ArrayList<LInfoGIF_ItemGIF> gifItems;
    /**
     * Request code passed to requestPermissions in checkPer and matched again in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    String shareMessage = "\nLet me recommend you this application\n\n";
    String shareBody = shareMessage
            + "https://play.google.com/store/apps/details?id=com.landeza.infosys.gifgoodnight" + "\n\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView, so the layout is measured without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.night_gif_activity_save);
        // The banner is only requested when online and is placed into the R.id.rlAdvertisement_
        // container.
        if (LInfoGIF_ADManageMethods.isOnline(LInfoGIF_SaveActivity.this)) {
            LInfoGIF_ADModuleManager.TempBanner_Ad(LInfoGIF_SaveActivity.this, R.id.rlAdvertisement_);
        }

        methods = new LInfoGIF_Methods(LInfoGIF_SaveActivity.this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());
        // getExtras() must not be null, and "cat" must be present, because cat.equals(...) below
        // throws NullPointerException on a missing value.
        cat = getIntent().getExtras().getString("cat");
        pos = getIntent().getExtras().getInt("pos");
        isUser = getIntent().getExtras().getBoolean("user", false);
        // pos must be a valid index into this list; an empty list or an out-of-range pos throws at
        // gifItems.get(pos) just below.
        gifItems = (ArrayList<LInfoGIF_ItemGIF>) getIntent().getSerializableExtra("arr");
        saveGif = findViewById(R.id.save_ll);
        share_rl = findViewById(R.id.share_rl);
        set_rl = findViewById(R.id.set_rl);
        button_likeDislike = findViewById(R.id.button_likeDislike);
        like_count = findViewById(R.id.like_count);
        like_ll = findViewById(R.id.like_ll);

        if (gifItems.get(pos).getLiked()) {
            button_likeDislike.setImageResource(R.mipmap.night_ic_like_hover);
        } else {
            button_likeDislike.setImageResource(R.mipmap.night_ic_like);
        }
        // Puts the starting item's like count on screen; the icon is set again inside from the
        // same liked flag.
        setLikeDislike(gifItems.get(pos).getLikes());
        // A view is reported only for the starting item; later swipes do not call loadViewed.
        loadViewed(pos);
        viewPager = findViewById(R.id.view_pager_extended);
        customPagerAdapter = new CustomPagerAdapter(LInfoGIF_SaveActivity.this, gifItems);
        viewPager.setAdapter(customPagerAdapter);
        // The jump happens before the page change listener is added, so this initial move does not
        // run the ad counting in onPageSelected.
        viewPager.setCurrentItem(pos, true);
        viewPager.getAdapter().notifyDataSetChanged();
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still built and
        // loaded.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int pos) {
                // The parameter shadows the field, so the field is set through the qualified this.
                LInfoGIF_SaveActivity.this.pos = pos;
                isSuccess = false;
                // Refreshes the count and icon for the newly selected item so the like bar matches
                // the visible page.
                setLikeDislike(gifItems.get(LInfoGIF_SaveActivity.this.pos).getLikes());
                // LInfoGIF_Utils.pageChangeCount is a static counter, so the count carries across
                // pages and activities. The constant must be nonzero, or the modulo throws
                // ArithmeticException. If the constant were 3, after a reset to 1 the counter goes
                // 1→2→3 and the third later page change shows the ad.
                if (LInfoGIF_Utils.pageChangeCount % Recycle_Constant.save_Activity_recycler_viewpager == 0) {
                    LInfoGIF_Utils.pageChangeCount = 1;
                    LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Clicks(LInfoGIF_SaveActivity.this, new LInfoGIF_ADModuleManager.AdListener() {
                        public void onAdDismissed() {
                            // After the ad closes, the pager is sent to the remembered page again.
                            viewPager.setCurrentItem(LInfoGIF_SaveActivity.this.pos);
                        }
                    });
                } else {
                    LInfoGIF_Utils.pageChangeCount++;
                    Log.e("#ELSE", "else");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("scroll", "PageScrollStateChanged");
            }
        });

        // cat picks the buttons: "landscape" shows like and hides wallpaper, "portrait" shows
        // wallpaper and hides share, "square" shows wallpaper; any other value keeps the layout's
        // defaults. The like handler is attached only in the landscape case.
        if (cat.equals("landscape")) {
            like_ll.setVisibility(View.VISIBLE);
            set_rl.setVisibility(View.GONE);
            button_likeDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is read at tap time, so the like targets the page currently visible, not
                    // the starting one.
                    loadLike(gifItems.get(pos).getId(), pos, gifItems.get(pos).getLiked());
                }
            });
        }

        if (cat.equals("portrait")) {
            set_rl.setVisibility(View.VISIBLE);
            share_rl.setVisibility(View.GONE);
        }

        if (cat.equals("square")) {
            set_rl.setVisibility(View.VISIBLE);
        }

        // Attached for every cat, but it can only be tapped where set_rl is visible.
        set_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is fetched off the UI thread when tapped, and the dialog opens once it
                // is in. It is null if the download or decoding fails.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the worker thread because getBitmapFromURL blocks on the
                        // network; pos is read when the thread runs.
                        final Bitmap bitmap = getBitmapFromURL(gifItems.get(pos).getImageBig());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(LInfoGIF_SaveActivity.this);
                                builder.setMessage("Do you want to set this photo as wallpaper?");
                                builder.setPositiveButton("Set Wallpaper", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The application context is used to reach the wallpaper
                                        // service; an IOException from setBitmap shows the failure
                                        // toast.
                                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                        try {
                                            myWallpaperManager.setBitmap(bitmap);
                                            Toast.makeText(LInfoGIF_SaveActivity.this, "Wallpaper set!", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            Log.e("#setDailougCatch", "catch");
                                            Toast.makeText(LInfoGIF_SaveActivity.this, "Wallpaper not set!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        });
                    }
                }).start();
            }
        });

        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the main screen and finishes this one, without the back-press ad.
                Intent intent = new Intent(LInfoGIF_SaveActivity.this, LInfoGIF_MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LInfoGIF_SaveActivity.this, LInfoGIF_Share_Activity.class);
                // The share screen receives the large image URL under the key "img".
                intent.putExtra("img", gifItems.get(pos).getImageBig());
                startActivity(intent);
            }
        });

        saveGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing, checkPer only asks for it and returns false, so
                // after granting the user has to tap save again.
                if (checkPer()) {
                    methods.optionImageQuotes("save", gifItems.get(pos).getImageBig(), gifItems.get(pos).getId());
                }
            }
        });

    }

    /**
     * Sends a "get_image_single_quotes_id" request with the item id and the current user's id, so
     * LInfoGIF_AppConstants.itemUser must be non-null. On success with a normal status the local
     * views count goes up by one, e.g. "41" becomes "42"; getViews() must parse as an int or
     * Integer.parseInt throws NumberFormatException. Nothing happens when offline.
     */
    private void loadViewed(final int pos) {
        if (methods.isConnectingToInternet()) {
            LInfoGIF_LoadQuotes loadViewed = new LInfoGIF_LoadQuotes(new LInfoGIF_QuotesListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, String verifyStatus, String message, ArrayList<LInfoGIF_ItemGIF> LGifList, int page) {
                    if (success.equals("1")) {
                        if (!verifyStatus.equals("-1") && !verifyStatus.equals("-2")) {
                            // Gif IMAGE VIEWS
                            gifItems.get(pos).setViews(String.valueOf(Integer.parseInt(gifItems.get(pos).getViews()) + 1));
                        } else {
                            // Status "-2" shows the invalid-user dialog, and "-1" shows the
                            // unauthorized-access dialog with the server message.
                            if (verifyStatus.equals("-2")) {
                                methods.getInvalidUserDialog(message);
                            } else {
                                methods.getVerifyDialog(getString(R.string.error_unauth_access), message);
                            }
                        }
                    }
                }
            }, methods.getAPIRequest("get_image_single_quotes_id", 0, gifItems.get(pos).getId(), "", "", "", "", "", "", "", "", "", "", "", "", LInfoGIF_AppConstants.itemUser.getId(), "", null));
            loadViewed.execute();
        }
    }

    /**
     * The text comes from the argument but the icon from the item at pos, so callers pass the like
     * count of the current item.
     */
    public void setLikeDislike(String like) {
        like_count.setText("" + like);
        if (gifItems.get(pos).getLiked()) {
            button_likeDislike.setImageResource(R.mipmap.night_ic_like_hover);
        } else {
            button_likeDislike.setImageResource(R.mipmap.night_ic_like);
        }
    }

    /**
     * Sends a "get_image_like" request carrying the item id and the device id from getIMEI. The
     * server's flag decides the direction: "1" adds one to the stored count, anything else takes
     * one off, e.g. "7" becomes "8" or "6". position is captured at call time, so the update lands
     * on the item that was liked even if the user swipes before the reply arrives.
     */
    private void loadLike(String id, final int position, final Boolean liked) {
        if (methods.isConnectingToInternet()) {
            Log.e("#load", id + "-" + LInfoGIF_Images_Activity.catid);

            RequestBody requestBody = methods.getAPIRequest("get_image_like", 0, id, "", "0", "", "", "", "", "", "", "", "", "", "", LInfoGIF_DeviceInfoUtils.getIMEI(getApplicationContext()), "", null);
            liked.booleanValue();

            final LInfoGIF_LoadLike mLoadLike = new LInfoGIF_LoadLike(new LInfoGIF_SuccessListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, String flag, String message) {
                    if (LInfoGIF_SaveActivity.this != null) {
                        // Looks up the same item in the singleton's full quotes list by id, since
                        // indexes in gifItems need not match indexes there.
                        int filter_pos = getFullArrayPos(gifItems.get(position));
                        Log.e("#LikePostemp", String.valueOf(filter_pos));
                        if (success.equals("1")) {

                            String cnt = "0";
                            if (flag.equals("1")) {
                                Log.e("#LikeRegisterSuccess", flag);
                                // getLikes() must hold an integer string, or Integer.parseInt
                                // throws NumberFormatException.
                                cnt = String.valueOf((Integer.parseInt(gifItems.get(position).getLikes()) + 1));
                                Log.e("#Likeno", cnt);
                                gifItems.get(position).setLiked(true);
                                LInfoGIF_MySingleton.getInstance().getQuotes().get(filter_pos).setLiked(true);

                            } else {
                                Log.e("#LikeRegisterelse", "LikeRegisterelse");
                                cnt = String.valueOf((Integer.parseInt(gifItems.get(position).getLikes()) - 1));
                                Log.e("#Likeno_else", cnt);
                                gifItems.get(position).setLiked(false);
                                LInfoGIF_MySingleton.getInstance().getQuotes().get(filter_pos).setLiked(false);

                            }
                            // The new count is stored in both lists so this screen and the
                            // singleton agree.
                            gifItems.get(position).setLikes(cnt);
                            LInfoGIF_MySingleton.getInstance().getQuotes().get(filter_pos).setLikes(cnt);

                            // The reply is asynchronous, so the bar is only redrawn when the liked
                            // page is still the one on screen.
                            if (viewPager.getCurrentItem() == position) {
                                setLikeDislike(cnt);
                            }
                            // The temp list is replaced with this screen's whole list, carrying
                            // the new liked state and count.
                            LInfoGIF_MySingleton.getInstance().getQuotesTemp().clear();
                            LInfoGIF_MySingleton.getInstance().getQuotesTemp().addAll(gifItems);
                            // Posted sticky so subscribers that register after this point still
                            // receive the latest like event.
                            LInfoGIF_GlobalBus.getBus().postSticky(new LInfoGIF_EventLiked(gifItems.get(position).getLiked(), position, cnt, gifItems.get(position).getId(), "image"));
                            Log.e("#LikeMySingleton", String.valueOf(LInfoGIF_MySingleton.getInstance().getQuotesTemp().size()));
                            methods.showToast(message);
                        }
                    }
                }
            }, requestBody);
            mLoadLike.execute();
        } else {
            methods.showToast(getString(R.string.err_internet_not_conn));
        }
    }

    /**
     * Linear scan of the singleton's quotes by id, skipping null entries; the first match wins. If
     * no id matches, or the list is empty, it returns 0.
     */
    private int getFullArrayPos(LInfoGIF_ItemGIF itemGIF) {
        int pos = 0;
        for (int i = 0; i < LInfoGIF_MySingleton.getInstance().getQuotes().size(); i++) {
            if (LInfoGIF_MySingleton.getInstance().getQuotes().get(i) != null && LInfoGIF_MySingleton.getInstance().getQuotes().get(i).getId().equals(itemGIF.getId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * Builds one GifImageView per page; items refers to the list passed in, so its size tracks
     * gifItems.
     */
    class CustomPagerAdapter extends PagerAdapter {
        private Context mContext;
        ArrayList<LInfoGIF_ItemGIF> items = new ArrayList<>();

        public CustomPagerAdapter(Context context, ArrayList<LInfoGIF_ItemGIF> gifitems) {
            mContext = context;
            items = gifitems;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GifImageView img = new GifImageView(mContext);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Glide loads the large image into the view, showing the grey colour until it arrives.
            Glide.with(mContext).load(items.get(position).getImageBig()).placeholder(R.color.grey).into(img);
            container.addView(img, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned, which is also the page's key object.
            container.removeView((GifImageView) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view itself, so identity is enough to
            // match them.
            return view == object;
        }
    }

    /**
     * Returns true when write access is granted or the device is below API 23, where permissions
     * are granted at install. Otherwise it starts the runtime request and returns false.
     */
    public Boolean checkPer() {
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(LInfoGIF_SaveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LInfoGIF_SaveActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the write-storage request code is handled here; nothing retries the save, so a
        // grant takes effect on the next save tap.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {

                }
                return;
            }
        }
    }

    /**
     * A blocking network read, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. It returns null on any IOException, including a malformed URL,
     * and decodeStream also gives null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the back-click ad helper is called; its callback
        // finishes the activity once the ad is dismissed.
        super.onBackPressed();
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(LInfoGIF_SaveActivity.this, new
                LInfoGIF_ADModuleManager.AdListener() {
                    public void onAdDismissed() {
                        finish();
                    }
                });
    }
}
