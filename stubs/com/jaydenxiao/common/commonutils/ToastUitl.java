// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts on the application context, which the base screens hand over when they start. */
public class ToastUitl {
    private static Context context;

    public static void init(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }

    public static void showShort(CharSequence message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
