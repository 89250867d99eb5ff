/*
 * Holds four public mutable static int values shared app-wide, each starting at zero.
 */
package com.landeza.infosys.gifgoodnight;

public class Recycle_Constant {
    public static int all_category_recycle;
    public static int creation_recycle;
    public static int image_activity_recycle;
    public static int save_Activity_recycler_viewpager;
}
