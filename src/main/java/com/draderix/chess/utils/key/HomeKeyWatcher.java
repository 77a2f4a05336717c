/*
 * Registers a receiver for the system close-dialogs broadcast while watching, and passes only
 * home-key events on to the listener. startWatch and stopWatch use the same context, and the
 * watching flag makes repeated calls to either one do nothing.
 */
package com.draderix.chess.utils.key;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses the home key (the system closes its dialogs with the
 * reason "homekey").
 */
public class HomeKeyWatcher {

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Broadcasts with any other reason are ignored, and with no listener set the event is
            // dropped.
            if ("homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHomePressed();
            }
        }
    };
    private boolean watching;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        // The listener can be set before or after startWatch, because the receiver reads this
        // field on each broadcast.
        this.listener = listener;
    }

    public void startWatch() {
        // unregisterReceiver throws for a receiver that is not registered, so the flag keeps
        // register and unregister strictly paired.
        if (!watching) {
            context.registerReceiver(receiver, filter);
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();
    }
}
