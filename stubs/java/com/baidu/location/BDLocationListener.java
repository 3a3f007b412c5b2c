// Plain stand-in for the Baidu location SDK's listener (a closed SDK no registry serves): what a
// LocationClient hands each location to.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
