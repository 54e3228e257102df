/*
 * Wraps a broadcast receiver that turns the close-system-dialogs reason into calls on a single
 * listener. start registers the receiver on the given context and stop unregisters it, so the two
 * calls must be paired.
 */
package com.welrovan.torment.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Listens for the close-system-dialogs broadcast between start and stop. Its "reason" extra is
 * "homekey" for a home press and "recentapps" for a long press.
 */
public class HomeKeyWatcher {

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private HomeKeyListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast is ignored when no listener is set, when it has no reason, or when its
            // reason is anything other than the two handled here.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    /**
     * The listener may be set before or after start, because each broadcast reads the current
     * value.
     */
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The broadcast comes from the system, so the receiver is exported where the platform
        // asks for a choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so stop
        // must follow a start and must not be called twice.
        context.unregisterReceiver(receiver);
    }
}
