// Plain stand-in for Umeng socialize's SocializeEntity (a closed SDK no registry serves): the
// share service's descriptor, handed to the listener with each result.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String mDescriptor;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }
}
