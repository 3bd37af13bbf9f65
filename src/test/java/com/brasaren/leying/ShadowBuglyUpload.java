package com.brasaren.leying;

import java.util.Map;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the crash reporter's upload. The reporter starts with every test's app and,
 * finding no host offline, retries after SystemClock.sleep(10000), which under Robolectric moves the
 * tests' shared clock 10 s at a random moment (a playing video jumps ahead). Here each upload fails
 * at once, as it does offline, without the waits.
 */
@Implements(className = "com.tencent.bugly.proguard.p", isInAndroidSdk = false)
public class ShadowBuglyUpload {

    @Implementation
    public final byte[] a(String url, byte[] body, @ClassName("com.tencent.bugly.proguard.s") Object listener,
            Map<String, String> headers) {
        return null;
    }
}
