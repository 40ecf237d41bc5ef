/*
 * Switches on SDK logging and P2P, then calls EZOpenSDK.initLib with the application and app key.
 */
package com.talmevio.location.camera;

import android.app.Application;

import com.videogo.openapi.EZOpenSDK;

/**
 * 海康初始化
 */
public class EZAppInit {
   public static void init(Application context,String appKey){
       EZOpenSDK.showSDKLog(true);
       EZOpenSDK.enableP2P(true);
       EZOpenSDK.initLib(context,appKey);
   }
}
