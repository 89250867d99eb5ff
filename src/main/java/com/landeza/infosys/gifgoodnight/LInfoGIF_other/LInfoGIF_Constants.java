/*
 * Checks whether the device is online by asking LInfoGIF_ADManageMethods.isOnline for this
 * activity and returning its answer.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.app.Activity;

import com.landeza.infosys.gifgoodnight.ADMODULE_Controller.LInfoGIF_ADManageMethods;

public class LInfoGIF_Constants {

    public static boolean isOnline(Activity activity) {
        return LInfoGIF_ADManageMethods.isOnline(activity);
    }
}
