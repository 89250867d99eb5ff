/*
 * Scans one folder for image files and appends their paths to a static list shared across the app;
 * results are read from that list rather than the return value.
 */
package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import java.io.File;
import java.util.ArrayList;

public class LInfoGIF_Utils {

    /**
     * Nothing here clears it, so repeated scans add duplicate paths.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    public static int pageChangeCount = 1;
    public static int i1 = 1;

    public static ArrayList<String> listAllImages(File parentFolder) {
        File[] files = parentFolder.listFiles();



        if(files!=null) {
            for (int i = files.length -1 ; i >= 0; i--) {

                String filePath = files[i].toString();
                File checkFile = new File(filePath);

                if (checkFile.length() > 1024) {
                    // Case-sensitive substring test on the whole path, so "a.JPG" is skipped while
                    // "x.jpg.bak" is kept.
                    if (checkFile.toString().contains(".jpg") ||
                            checkFile.toString().contains(".png") ||
                            checkFile.toString().contains(".jpeg")||
                            checkFile.toString().contains(".gif")
                            ) {
                        IMAGEALLARY.add(filePath);

                    }
                }
            }
        }else{
            System.out.println("Empty Folder");
        }

        return null;
    }
}
