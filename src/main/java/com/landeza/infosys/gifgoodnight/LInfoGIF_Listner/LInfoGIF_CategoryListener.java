/*
 * Callback pair for loading categories: onStart, then onEnd with status strings, a message and two
 * category lists.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Listner;

import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemCat;

import java.util.ArrayList;

public interface LInfoGIF_CategoryListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<LInfoGIF_ItemCat> arrayListCat, ArrayList<LInfoGIF_ItemCat> arrayListstickers);
}
