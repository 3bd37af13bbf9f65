// Stand-in for the native player SDK (com.letv.component.player): the time stamp its play log
// uses.
package com.letv.component.player.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Tools {

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
