/*
 * Callback pair for loading items: onStart, then onEnd with status, message, items and a total
 * count.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Listner;

import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;

import java.util.ArrayList;

public interface LInfoGIF_QuotesListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<LInfoGIF_ItemGIF> arrayList, int totalCount);
}
