/*
 * Sends and receives in-process broadcasts through LocalBroadcastManager bound to the application
 * instance. It can also unregister a receiver automatically when its lifecycle owner is destroyed,
 * so a caller that passes an owner does not need to call unregisterBroadcast.
 */
package com.talmevio.location.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talmevio.location.MyApp;

public class BroadcastUtils {

    /**
     * Action string that callers pass to registerBroadcast and put on intents sent with
     * sendBroadcast.
     */
    public static final String action_swith_company = "swith_company";
    //发送广播
    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
    /*注册广播，并添加生命周期*/
    public static void registerBroadcast(LifecycleOwner lifecycleOwner, String action, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter(action));
        // With a null owner or receiver no observer is added, and the caller must unregister the
        // receiver itself.
        addLifecycle(lifecycleOwner, broadcastReceiver);
    }

    public static void unregisterBroadcast(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    //添加生命周期
    private static void addLifecycle(LifecycleOwner lifecycleOwner, final BroadcastReceiver broadcastReceiver){
        if(lifecycleOwner != null && broadcastReceiver != null){
            lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                // Fires once when the owner reaches ON_DESTROY and removes the receiver, so it
                // does not outlive the owner.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    unregisterBroadcast(broadcastReceiver);
                }
            });
        }
    }

    private static Context getContext(){
        // MyApp.instance must already be set before any of these methods runs.
        return MyApp.instance;
    }
}
