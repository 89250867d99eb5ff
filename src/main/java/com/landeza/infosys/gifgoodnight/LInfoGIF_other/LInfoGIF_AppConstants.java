package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemUser;
import com.landeza.infosys.gifgoodnight.MyAppControl;
import com.landeza.infosys.gifgoodnight.R;

public class LInfoGIF_AppConstants {

    /**
     * The content API, beside the config server of the server_url setting.
     */
    public static final String SERVER_URL = MyAppControl.getContext().getString(R.string.server_url) + "api.php";

    /**
     * This device, the same id that the like requests send, so the lists show its likes.
     */
    public static LInfoGIF_ItemUser itemUser = new LInfoGIF_ItemUser(LInfoGIF_DeviceInfoUtils.getIMEI(MyAppControl.getContext()));
}
