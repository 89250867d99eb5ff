/*
 * Callback pair reporting an action's start and its result strings.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_Listner;

public interface LInfoGIF_SuccessListener {
    void onStart();

    void onEnd(String success, String flag, String message);
}
