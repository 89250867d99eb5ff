/*
 * Keeps one process-wide instance, created eagerly at class load, that owns two lists of GIF items
 * shared by every caller of getInstance.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import com.landeza.infosys.gifgoodnight.LInfoGIF_modelitem.LInfoGIF_ItemGIF;

import java.util.ArrayList;

public class LInfoGIF_MySingleton {

    private static final LInfoGIF_MySingleton SELF = new LInfoGIF_MySingleton();


    private  boolean isQoutes;



    private  ArrayList<LInfoGIF_ItemGIF> quotesTemp = new ArrayList<>();

    private  ArrayList<LInfoGIF_ItemGIF> quotes = new ArrayList<>();


    private LInfoGIF_MySingleton() {
    }



    public static LInfoGIF_MySingleton getInstance() {
        return SELF;
    }



    /**
     * Returns the field itself, so callers adding or removing items change the shared list.
     */
    public ArrayList<LInfoGIF_ItemGIF> getQuotesTemp() {
        return quotesTemp;
    }

    public ArrayList<LInfoGIF_ItemGIF> getQuotes() {
        return quotes;
    }
}
