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

import res.Ids;
import res.Layouts;
import res.Styleables;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import styles.TemplateStyle;

/**
 * Wraps a native ad template. The layout comes from the gnt_template_type attribute, and
 * setNativeAd() fills its child views and binds the ad.
 */
public class TemplateView1 extends FrameLayout {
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
    private NativeAd nativeAd;

    private int layoutId;

    /**
     * No attributes are passed here, so initAttributes() is not called and no template layout is
     * inflated.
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
     * True only when i() is non-empty and a() is empty. setNativeAd() uses this to choose which
     * text the secondary view shows.
     */
    private boolean isStoreOnly(NativeAd nativeAd) {

        String store = nativeAd.i();
        String advertiser = nativeAd.a();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleables.TemplateView, 0, 0);

        try {

            // Falls back to gnt_medium_template_view when the attribute is not set.
            layoutId = attributes.getResourceId(Styleables.TemplateView_gnt_template_type, Layouts.gnt_medium_template_view);
        } finally {
            // Recycled in finally, so the TypedArray is released even if the read throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template is attached as this FrameLayout's child, which is why the lookups in
        // onFinishInflate() search this view.
        inflater.inflate(layoutId, this);
    }


    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Only bodyView is treated as optional later. Every other id looked up here must exist in
        // the chosen layout, because setNativeAd() uses those views without null checks.
        nativeAdView = findViewById(Ids.native_ad_view);
        headlineView = findViewById(Ids.primary);
        secondaryView = findViewById(Ids.secondary);
        bodyView = findViewById(Ids.body);
        ctaView = findViewById(Ids.cta);
        adNotificationView = findViewById(Ids.ad_notification_view);
        borderView = findViewById(Ids.lnborder);
        iconView = findViewById(Ids.icon);
        mediaView = findViewById(Ids.media_view);
        backgroundView = findViewById(Ids.background);
    }

    /**
     * All views are registered on nativeAdView first, and nativeAdView.setNativeAd() runs last, so
     * the ad is bound to a fully set-up view.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String store = nativeAd.i();
        String advertiser = nativeAd.a();
        String headline = nativeAd.d();
        String body = nativeAd.b();
        String cta = nativeAd.c();
        Double starRatingD = nativeAd.h();
        NativeAd.Image icon = nativeAd.e();

        nativeAdView.setCallToActionView(ctaView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);
        // CENTER_INSIDE scales the image down to fit without cropping and keeps its aspect ratio.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        secondaryView.setVisibility(View.VISIBLE);
        String secondaryText;
        // If i() is non-empty and a() is empty, i() is shown. Otherwise a non-empty a() is shown.
        // If neither applies, the text is empty and no view is registered for it.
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
        // If there is no icon, the view is hidden so an empty slot is not shown.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.a());
            nativeAdView.setIconView(iconView);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Some templates may not contain a body view, so the body is set and registered only when
        // the view exists.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }
        nativeAdView.setNativeAd(nativeAd);


    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;


    }
}
