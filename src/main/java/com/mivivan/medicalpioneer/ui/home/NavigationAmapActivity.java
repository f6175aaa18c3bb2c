/*
 * Shows a 2D AMap with a pin at a destination passed in the launching intent and a marker for the
 * device's position, then hands both points to an external navigation app. initViews prepares the
 * map, then startLocation reads the destination extras, places both markers, centres the camera on
 * the destination and starts a single location request guarded by a 20-second timeout on a
 * main-looper handler. The first successful fix records the address and coordinates, refits the
 * camera to both points and opens the position window, while a failure or the timeout marks the
 * address unknown once. updateTitle ties the title text and the navigation button's visibility to
 * whether currentAddress is set, and the MapView is forwarded each lifecycle callback the activity
 * gets.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.MapNavigator;

/**
 * 高德地图
 */
public class NavigationAmapActivity extends BaseActivity implements View.OnClickListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.auto_navigation_map)
    MapView mapView;

    AMapLocationClient locationClient;
    AMap aMap;
    /**
     * Created lazily by getHandler; holds the pending locationTimeout callback.
     */
    Handler handler;

    private LatLng currentLatLng;
    private LatLng targetLatLng;
    private Marker currentMarker;
    private Marker targetMarker;
    private String currentAddress;
    private String targetAddress;
    /**
     * True until the first successful fix; once cleared, later fixes are ignored and
     * setAddressUnknown does nothing.
     */
    private boolean firstLocation = true;
    /**
     * True means the failure has not yet been reported; setAddressUnknown clears it so the failure
     * toast shows at most once.
     */
    private boolean addressUnknown = true;
    /**
     * Format string filled with currentAddress in buildInfoView for the position marker's window.
     */
    private String myLocationText;

    /**
     * Runs when no location callback arrives within 20 seconds of scheduleTimeout; setting the
     * unknown address makes currentAddress non-empty, so updateTitle then reveals the navigation
     * button.
     */
    private Runnable locationTimeout = () -> {
        setAddressUnknown();
        updateTitle();
    };

    @Override
    public Object providePresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_amap;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initNavigationView();
        initMap();
        // Must follow initMap, because startLocation adds markers and moves the camera through
        // aMap.
        startLocation();
        // Sets the initial title from currentAddress, which only the location callback and
        // setAddressUnknown assign.
        updateTitle();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    private void initNavigationView() {
        tvNavigation.setOnClickListener(this);
        // Stays hidden until updateTitle sees a non-empty currentAddress.
        tvNavigation.setVisibility(View.GONE);
        myLocationText = getString(R.string.format_mylocation);
    }

    private void initMap() {
        // Any exception from map setup is printed and not rethrown.
        try {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            // The position is drawn as a custom marker in addMarkers instead of the built-in
            // my-location control.
            uiSettings.setMyLocationButtonEnabled(false);

            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(context);
        // A null result or non-zero error code takes the failure path; only the first successful
        // fix updates the map, and every callback cancels the timeout.
        locationClient.setLocationListener(location -> {
            if (location == null || location.getErrorCode() != 0) {
                setAddressUnknown();
                updateTitle();
            } else if (firstLocation) {
                firstLocation = false;

                // 当前位置信息
                currentAddress = location.getAddress();
                double currentLat = location.getLatitude();
                double currentLng = location.getLongitude();
                currentLatLng = new LatLng(currentLat, currentLng);

                // Keeps both markers away from the map edges when the camera is fitted to them.
                final int padding = getResources().getDimensionPixelSize(R.dimen.dp_80);

                // Spans the fresh fix and the destination so the camera shows both points.
                LatLngBounds bounds = LatLngBounds.builder()
                        .include(currentLatLng).include(targetLatLng)
                        .build();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                aMap.moveCamera(cameraUpdate);

                // Moves the position marker, created earlier in addMarkers, to the fresh fix and
                // opens its window.
                showCurrentWindow();
                updateTitle();
            }

            // 解除reqeust timeout
            cancelTimeout();
        });

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // A single result is requested, with address data so getAddress can feed the title and the
        // info window.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);

        locationClient.setLocationOption(option);
        locationClient.startLocation();

        Intent intent = getIntent();
        // The -100 defaults apply when the extras are missing; zoomLevel is read as an int
        // (default 15) and widened to float.
        double targetLat = intent.getDoubleExtra("latitude", -100);
        double targetLng = intent.getDoubleExtra("longitude", -100);
        targetLatLng = new LatLng(targetLat, targetLng);
        targetAddress = intent.getStringExtra("address");
        // A missing or empty address is replaced with the unknown-address string so the target
        // marker always has a title.
        if (TextUtils.isEmpty(targetAddress)) {
            targetAddress = getString(R.string.location_address_unkown);
        }
        float zoomLevel = intent.getIntExtra("zoomLevel", 15);

        if (locationClient == null) {
            // 北京
            currentLatLng = new LatLng(39.90923, 116.397428);
        } else if (locationClient.getLastKnownLocation() != null) {
            // Seeds the position from the client's cached fix, if any, before the fresh result
            // arrives; otherwise currentLatLng stays null until the callback.
            currentLatLng = new LatLng(locationClient.getLastKnownLocation().getLatitude(),
                    locationClient.getLastKnownLocation().getLongitude());
        }

        // Relies on targetLatLng and targetAddress being set just above.
        addMarkers();

        scheduleTimeout();

        // Initial view centres on the destination at the requested zoom; the first successful fix
        // replaces it with a view fitting both points.
        CameraPosition position = new CameraPosition(targetLatLng, zoomLevel, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Removing before posting leaves at most one pending timeout; 20_000 ms is 20 seconds.
     */
    private void scheduleTimeout() {
        Handler handler = getHandler();
        handler.removeCallbacks(locationTimeout);
        handler.postDelayed(locationTimeout, 20_000);
    }

    private void cancelTimeout() {
        getHandler().removeCallbacks(locationTimeout);
    }

    private void updateTitle() {
        // The timeout or listener can fire while the activity is closing, so views are left
        // untouched then.
        if (isFinishing()) {
            return;
        }

        // currentAddress becomes non-empty after a successful fix with an address or after
        // setAddressUnknown, so the button also appears after a failure.
        if (TextUtils.isEmpty(currentAddress)) {
            tvTitle.setText(R.string.location_loading);
            tvNavigation.setVisibility(View.GONE);
        } else {
            tvTitle.setText(R.string.location_map);
            tvNavigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_navigation) {
            navigate();
        }
    }

    /**
     * Prefers the Gaode app, then Tencent, otherwise shows a toast. The button also shows when the
     * location failed; currentLatLng is then null and only the failure toast shows.
     */
    private void navigate() {
        if (currentLatLng == null) {
            showToast(R.string.location_address_fail);
            return;
        }
        if (MapNavigator.isGaodeInstalled()) {
            MapNavigator.navigateByGaode(context,
                    currentLatLng.latitude, currentLatLng.longitude, currentAddress,
                    targetLatLng.latitude, targetLatLng.longitude, targetAddress);
        } else if (MapNavigator.isTencentInstalled()) {
            MapNavigator.navigateByTencent(context,
                    currentLatLng.latitude, currentLatLng.longitude, currentAddress,
                    targetLatLng.latitude, targetLatLng.longitude, targetAddress);
        } else {
            ToastUtils.showShort(context, getString(R.string.please_install_gaode_or_tencent));
        }
    }

    private void showCurrentWindow() {
        // Requires addMarkers to have created currentMarker.
        currentMarker.setPosition(currentLatLng);
        currentMarker.showInfoWindow();
    }

    private void setAddressUnknown() {
        // Both flags must still be true, so a failed callback followed by the timeout produces one
        // toast, not two.
        if (firstLocation && addressUnknown) {
            addressUnknown = false;

            // 加载信息失败
            currentAddress = getString(R.string.location_address_unkown);
            showToast(R.string.location_address_fail);
        }
    }

    private MarkerOptions createCurrentMarkerOptions() {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position));
        // Centres the icon on the coordinate instead of hanging it from the bottom edge.
        options.anchor(0.5f, 0.5f);
        return options;
    }

    private MarkerOptions createTargetMarkerOptions() {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin));
        options.anchor(0.5f, 0.5f);
        return options;
    }

    private void addMarkers() {
        targetMarker = aMap.addMarker(createTargetMarkerOptions());
        targetMarker.setPosition(targetLatLng);
        targetMarker.setTitle(targetAddress);
        targetMarker.showInfoWindow();

        currentMarker = aMap.addMarker(createCurrentMarkerOptions());
        currentMarker.setPosition(currentLatLng);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open window closes it.
        marker.hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) {
            return false;
        }

        String address = null;
        // Clicks are matched against the two stored markers; any other marker gets no window.
        if (marker.equals(targetMarker)) {
            address = targetAddress;
        } else if (marker.equals(currentMarker)) {
            address = currentAddress;
        }

        if (!TextUtils.isEmpty(address)) {
            marker.setTitle(address);
            marker.showInfoWindow();
        }

        // Every non-null marker click is reported as handled, even when no address was available.
        return true;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Both adapter callbacks build the same view.
        return buildInfoView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return buildInfoView(marker);
    }

    private View buildInfoView(Marker marker) {
        String address = null;
        if (marker.equals(targetMarker)) {
            address = targetAddress;
        } else if (marker.equals(currentMarker)) {
            // The position window appears only once currentAddress is set and is wrapped in
            // myLocationText; the target address is shown as-is.
            if (!StringUtils.isEmpty(currentAddress)) {
                address = String.format(myLocationText, currentAddress);
            }
        }

        // No view is built for unknown markers or a missing address.
        if (StringUtils.isEmpty(address)) {
            return null;
        }

        // Inflated without a parent because the map hosts the returned view.
        View view = getLayoutInflater().inflate(R.layout.amap_marker_window_info, null);
        TextView tvAddress = (TextView) view.findViewById(R.id.title);
        tvAddress.setText(address);
        return view;
    }

    protected final Handler getHandler() {
        // Bound to the main looper so locationTimeout runs on the UI thread and can update views.
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }
}
