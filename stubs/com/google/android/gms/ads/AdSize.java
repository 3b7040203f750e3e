// Stand-in for the AdMob SDK's ad size: a is the standard 320x50 dp banner; a(Context) is its
// height and b(Context) its width, in pixels.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize a = new AdSize(320, 50);
    private final int widthDp;
    private final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    public int b(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }
}
