/*
 * Shows the privacy policy page in a WebView and copies the page's visible text into a TextView,
 * with accept and skip controls that both lead to LInfoGIF_LanguageActivity. The page address
 * comes from LInfoGIF_PREFPreference_Manager.getPrivacy(). When the page finishes loading, an
 * injected script reads the body text and passes it to a Java object registered under the name
 * "INTERFACE", which posts it to the TextView on the UI thread. Navigation forward and closing on
 * back happen only inside the ad manager's onAdDismissed callback.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADModuleManager;
import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_PREFPreference_Manager;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_Privacy_Policy_Activity extends AppCompatActivity {

    /**
     * Accept icon and skip row; both start the same language screen.
     */
    ImageView N_GIF_accept_iv;
    LinearLayout skip_;
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_gif_activity_privacy_policy);

        // A banner is placed in rlAdvertisement_ only while isOnline is true.
        if (LInfoGIF_ADManageMethods.isOnline(this)){
            LInfoGIF_ADModuleManager.TempBanner_Ad(this, R.id.rlAdvertisement_);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        N_GIF_accept_iv = findViewById(R.id.accept_iv);
        skip_ = findViewById(R.id.skip_);
        // Like skip below, this opens the language screen only once the ad manager calls
        // onAdDismissed, and it leaves this activity on the back stack.
        N_GIF_accept_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_Privacy_Policy_Activity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(LInfoGIF_Privacy_Policy_Activity.this, LInfoGIF_LanguageActivity.class));
                    }
                });
            }
        });
        skip_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Clicks(LInfoGIF_Privacy_Policy_Activity.this, new LInfoGIF_ADModuleManager.AdListener() {
                    @Override
                    public void onAdDismissed() {
                        startActivity(new Intent(LInfoGIF_Privacy_Policy_Activity.this, LInfoGIF_LanguageActivity.class));
                    }
                });
            }
        });

        final WebView webView = this.findViewById(R.id.webView);
        final TextView contentView = this.findViewById(R.id.contentView);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on, or the javascript: URL loaded in onPageFinished would not run and
        // the TextView would stay empty.
        webView.getSettings().setJavaScriptEnabled(true);
        // Bridge object called from page script; it holds the TextView that receives the text.
        class MyJavaScriptInterface {

            private TextView contentView;

            public MyJavaScriptInterface(TextView contentView) {
                this.contentView = contentView;
            }

            @JavascriptInterface
            public void processContent(final String content) {
                contentView.post(new Runnable() {
                    public void run() {
                        contentView.setText(content);
                    }
                });
            }
        }
        // The name "INTERFACE" must match window.INTERFACE in the script run from onPageFinished.
        webView.addJavascriptInterface(new MyJavaScriptInterface(contentView), "INTERFACE");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", " ==> " + url);

                view.loadUrl(url);
                return true;
            }
        });
        // After each page load this runs a script that takes the innerText of the first body
        // element and passes it to processContent, so the TextView ends up holding the plain text
        // of the page last loaded.
        final WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.INTERFACE.processContent(document.getElementsByTagName('body')[0].innerText);");
            }
        };

        // setWebViewClient keeps only one client, so this call replaces the client set just above.
        webView.setWebViewClient(webViewClient);
        // The URL comes from the preference manager, so the page shown depends on whatever value
        // it holds when this screen opens.
        webView.loadUrl(LInfoGIF_PREFPreference_Manager.getPrivacy());

    }
    @Override
    public void onBackPressed() {
        // The activity closes only when the ad manager calls onAdDismissed.
        LInfoGIF_ADModuleManager.Interstitial_Ad_Show_Count_Back_Clicks(this, new LInfoGIF_ADModuleManager.AdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
