// Plain stand-in for the Baidu map SDK's initializer (a closed SDK no registry serves): the map
// service is not rebuilt, so initializing only records the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
