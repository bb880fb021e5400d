/*
 * Shared string literals and storage paths; ACCESS and REFRESH are the preference keys that
 * GlobalToken reads and writes.
 */
package com.dralenia.itmanager.app;

import java.io.File;

public class Constants {
    public static final String NO_DATA = "没有更多数据了";

    public static final String FACE = "face";
    public static final String PHONE = "phone";
    public static final String PWD = "pwd";
    public static final String STAR = "star";
    public static final String NAME = "name";
    public static final String LOCALFACE = "LOCALface";

    /**
     * Unlike the literal constants, which the compiler inlines, this is computed when the class
     * initializes, so App.getInstance() must already return the application then; with cache dir C
     * it is C/data, and PATH_CACHE is C/data/ItManagerNetCache.
     */
    public static final String PATH_DATA = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String PATH_CACHE = PATH_DATA + "/ItManagerNetCache";

    public static final String REFRESH = "refresh";
    public static final String ACCESS = "access";
}
