package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.content.Context;
import android.provider.Settings;

public class LInfoGIF_DeviceInfoUtils {

    /**
     * The device's id. Apps may not read the IMEI itself, so this is the id Android gives the app.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
