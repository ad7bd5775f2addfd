/*
 * Stand-in for the crash-reporting service's start call (the library is not served): it keeps the
 * kits it was given and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
