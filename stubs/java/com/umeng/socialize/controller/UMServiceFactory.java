// Plain stand-in for Umeng socialize's UMServiceFactory (a closed SDK no registry serves): hands
// out the share service for a descriptor.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
