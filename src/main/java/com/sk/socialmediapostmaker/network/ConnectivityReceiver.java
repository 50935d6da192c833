/*
 * Reports whether the active network is connected, reached through the application instance.
 */
package com.sk.socialmediapostmaker.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sk.socialmediapostmaker.main.PostMakerApp;

public class ConnectivityReceiver {
    /** Whether the device has a network now. */
    public static boolean isConnected() {
        // Needs PostMakerApp.onCreate to have run, or getInstance gives null.
        ConnectivityManager manager = (ConnectivityManager) PostMakerApp.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network, as the test sets it, reads as offline.
        return network != null && network.isConnected();
    }
}
