/*
 * A FrameLayout that inflates a native-ad layout chosen by an XML attribute, caches that layout's
 * child views and fills them from a NativeAd. The attribute-taking constructors inflate the layout
 * into this view, and onFinishInflate, which runs when this view is itself inflated from XML,
 * looks up the child views by id. setNativeAd then reads the ad's assets, writes them into those
 * views and registers each view with the NativeAdView before handing it the ad, so it needs
 * onFinishInflate to have run first.
 */
package com.elralin.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView1 extends FrameLayout {
    /**
     * Ad container from the inflated layout; every asset view is registered on it in setNativeAd.
     */
    private NativeAdView nativeAdView;
    private TemplateStyle styles;

    private TextView headlineView;
    private TextView secondaryView;
    private TextView bodyView;
    private TextView ctaView;
    private TextView adNotificationView;
    private ConstraintLayout backgroundView;
    private ImageView iconView;
    private MediaView mediaView;

    LinearLayout borderView;
    /**
     * The ad most recently passed to setNativeAd.
     */
    private NativeAd nativeAd;

    /**
     * Layout resource read from the gnt_template_type attribute, or the medium template when the
     * attribute is absent.
     */
    private int layoutId;

    /**
     * This constructor reads no attributes and inflates nothing, so every view field stays null.
     */
    public TemplateView1(Context context) {
        super(context);
    }

    public TemplateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public TemplateView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);

    }

    /**
     * True only when getStore() is non-empty and getAdvertiser() is empty. setNativeAd() uses this to choose which
     * text the secondary view shows.
     */
    private boolean isStoreOnly(NativeAd nativeAd) {

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Default style attribute and resource are both 0, so values come only from attrs and the
        // theme.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);

        try {

            layoutId = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views directly as children of this
        // FrameLayout.
        inflater.inflate(layoutId, this);
    }


    /**
     * Returns null until onFinishInflate has run.
     */
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // findViewById gives null for ids the chosen layout lacks; setNativeAd tolerates a missing
        // body view only, so every other id must exist in the layout.
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ctaView = findViewById(R.id.cta);
        adNotificationView = findViewById(R.id.ad_notification_view);
        borderView = findViewById(R.id.lnborder);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        backgroundView = findViewById(R.id.background);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRatingD = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // These views are registered as the ad's asset views before their contents are set.
        nativeAdView.setCallToActionView(ctaView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);
        // CENTER_INSIDE scales the main image down to fit the media view without cropping.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        secondaryView.setVisibility(View.VISIBLE);
        String secondaryText;
        // If the store is non-empty and the advertiser empty, the store is shown. Otherwise a
        // non-empty advertiser is shown. If neither applies, the text is empty and no view is
        // registered for it.
        if (isStoreOnly(nativeAd)) {
            nativeAdView.setStoreView(secondaryView);
            secondaryText = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            nativeAdView.setAdvertiserView(secondaryView);
            secondaryText = advertiser;
        } else {
            secondaryText = "";
        }

        headlineView.setText(headline);
        Log.e("#cta", "" + cta);
        ctaView.setText(cta);


        // Hide the secondary view when the ad has a star rating.
        if (starRatingD != null && starRatingD > 0) {
            secondaryView.setVisibility(View.GONE);
        } else {
            secondaryView.setText(secondaryText);
            Log.e("#secondary",secondaryText);
            secondaryView.setVisibility(View.VISIBLE);
        }
        // With no icon the icon view is hidden and never registered with the NativeAdView.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
            nativeAdView.setIconView(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Body is optional: if the layout has no body id, body text is dropped and no body view is
        // registered.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }
        // Called last so the NativeAdView receives the ad after all its asset views are
        // registered.
        nativeAdView.setNativeAd(nativeAd);


    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;


    }
}
