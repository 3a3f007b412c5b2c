/*
 * Shows an AMap 2D map and acts as its location source. When the map's location layer is enabled
 * it calls activate, which registers this fragment for network location fixes, and each successful
 * fix is passed to the map's listener. If no coordinates were passed in the arguments, each fix is
 * also reported through LocationPickListener together with its address. If coordinates were
 * passed, the fix is moved onto them before display. Confirming the dialog opened from a marker's
 * info window reports that marker's position. The fragment's lifecycle callbacks forward to
 * MapView as AMap requires.
 */
package com.syvolin.enjoyshopping.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.syvolin.enjoyshopping.R;

/**
 *<p>
 *高德地图, 选择地理位置
 * </p>
 */
public class MapMarkFragment extends Fragment implements AMapLocationListener,AMap.OnInfoWindowClickListener
        ,AMap.OnMapClickListener,LocationSource {


    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private Marker selectedMarker;
    private LocationManagerProxy locationManager;
    /**
     * Both coordinates stay 0 unless arguments supply them. A zero in either one is read in
     * onLocationChanged as "no preset point".
     */
    private double longitude;
    private double latitude;
    /**
     * Set in onAttach from the activity, then overridden in onCreateView if the target fragment
     * implements the interface.
     */
    LocationPickListener pickListener;

    /**
     * The keys "lat" and "lng" must match the ones read back in onCreateView.
     */
    public static MapMarkFragment newInstance(double lat,double lng){
        Bundle args = new Bundle();
        args.putDouble("lat",lat);
        args.putDouble("lng",lng);
        MapMarkFragment fragment = new MapMarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments both coordinates stay 0, so every successful fix is reported with its
     * address.
     */
    public static MapMarkFragment newEmptyInstance(){
        return new MapMarkFragment();
    }


    public MapMarkFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof LocationPickListener){
            pickListener=(LocationPickListener)activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载视图布局文件
        View view = inflater.inflate(R.layout.fragment_mapmark, container, false);
        // onCreateView runs after onAttach, so a target fragment that implements the interface
        // takes precedence over the activity.
        Fragment fragment = getTargetFragment();
        if (fragment instanceof LocationPickListener){
            pickListener = (LocationPickListener)fragment;
        }
        Bundle args = getArguments();
        if (args != null) {
            latitude = args.getDouble("lat", 0.0);
            longitude = args.getDouble("lng",0.0);
        }
        mapView = (MapView) view.findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        this.initMap();
        return view;
    }

    private void initMap() {
        // The null check keeps the listener and camera setup from running more than once for the
        // same AMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 设置定位监听
            setupMap();
        }
    }

    private void setupMap() {
        //地图的基础设置
        aMap.setLocationSource(this);// 设置自定义定位源
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//Zoom to 14

        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location updates are stopped and the proxy destroyed before the MapView itself is
        // destroyed.
        deactivate();
        mapView.onDestroy();
    }

    /**
     * These four callbacks from the platform Location listener interface are required by
     * AMapLocationListener but do nothing here.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes are dropped after deactivate has cleared the listener, and also when the error
        // code is not 0, which is the success code.
        if(locationChangedListener!=null&&location!=null){
            if(location.getAMapException().getErrorCode()==0){
                // With a preset point, every fix is moved onto it, so the location marker shows,
                // for example, 31.2/121.5 from newInstance(31.2, 121.5), and nothing is reported
                // to pickListener. Without one, the real fix is shown and reported on every
                // update.
                if(latitude!=0&&longitude!=0){
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);
                    locationChangedListener.onLocationChanged(location);
                }else{
                    locationChangedListener.onLocationChanged(location);
                    pickListener.onLocationPickedWithAddress(location.getLatitude(),location.getLongitude(),location.getAddress());
                }

            }

        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every activate call, but the location manager is created
        // only while none exists, so repeated activation does not register twice.
        locationChangedListener=listener;
        if(locationManager==null){
            locationManager=LocationManagerProxy.getInstance(getActivity());
            // 网络定位, 最短间隔 6000 毫秒, 最小距离 10 米
            locationManager.requestLocationData("lbs",6000,10,this);

        }

    }

    @Override
    public void deactivate() {
        // Clearing the listener first makes any late callback return early through the null check
        // in onLocationChanged.
        locationChangedListener=null;
        if(locationManager!=null){
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager=null;
    }

    /**
     * 选中并确认选出来的地址
     * @param marker 选中的Marker
     */
    @Override
    public void onInfoWindowClick(final Marker marker) {
        // The positive button reports the marker's latitude and longitude to pickListener. The
        // negative button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(getActivity()).setTitle("\u9009\u62e9\u8fd9\u4e2a\u5730\u70b9\u5417\uff1f")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickListener.onLocationPicked(marker.getPosition().latitude,marker.getPosition().longitude);
                    }
                }).setNegativeButton("\u53d6\u6d88",null).show();

    }




    @Override
    public void onMapClick(LatLng latLng) {
        // The previous marker is removed first, so this method leaves at most one selection marker
        // on the map. showInfoWindow opens its window at once, and a click on that window goes to
        // onInfoWindowClick.
        if(selectedMarker !=null){
            selectedMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title("\u9009\u62e9\u8be5\u70b9");
        Marker marker=aMap.addMarker(options);
        marker.showInfoWindow();
        selectedMarker=marker;
    }



    /**
     * Implemented by the host activity or target fragment. onLocationPicked fires after the
     * confirmation dialog. onLocationPickedWithAddress fires on each successful fix when no preset
     * coordinates were given.
     */
    public static interface LocationPickListener{
        void onLocationPicked(double lat,double lng);
        void onLocationPickedWithAddress(double lat,double lng,String address);

    }
}
