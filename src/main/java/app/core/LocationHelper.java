/*
 * Wraps one process-wide Baidu LocationClient that every LocationHelper instance shares. The first
 * constructor call creates the client from its context and applies the default option, and later
 * constructions reuse that client. Callers register BDAbstractLocationListener callbacks, then
 * start, request or stop locating. setLocationOption swaps the option and stops a running client
 * first, so the caller must start it again for the option to apply. The default and current
 * options are held in static fields that all instances share.
 */
package app.core;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    /**
     * Monitor for the create, start and stop blocks; each LocationHelper has its own.
     */
    private Object lock = new Object();
    /**
     * Static, so it is created once and shared by every instance; it stays null until the first
     * constructor runs.
     */
    private static LocationClient locationClient = null;

    public LocationHelper(Context context) {
        synchronized (lock) {
            // Only the first construction creates the client; later ones keep the existing client
            // and option, and their context is not used.
            if (locationClient == null) {
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }


    /**
     * 添加监听器
     *
     * @param listener 定位回调监听器
     * @return 是否添加成功
     */
    public boolean addLocationListener(BDAbstractLocationListener listener) {
        // False only for a null listener; otherwise the listener is handed to the client.
        boolean isSuccess = false;
        //判断是否成功添加
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 移除监听器
     *
     * @param listener 定位回调接口
     */
    public void removeLocationListener(BDAbstractLocationListener listener) {
        // 判断是否成功移除
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取当前SDK版本信息
     *
     * @return 版本信息
     */
    public String getSdkVersion() {
        // Null when no client exists.
        return locationClient != null ? locationClient.getVersion() : null;
    }

    private static LocationClientOption defaultOption;

    private static LocationClientOption currentOption;

    /**
     * 设置定位属性
     *
     * @return true:重启定位生效
     * false:参数错误，未改变任何参数
     */
    public static boolean setLocationOption(LocationClientOption option) {
        // Reads locationClient without a null check, so a LocationHelper must have been
        // constructed first; isLocating and isHotSpotEnabled share this precondition.
        boolean isSuccess = false;

        if (option != null) {
            // A running client is stopped before the option is applied and is not restarted here,
            // so startLocation must be called again.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            // Recorded so getCurrentOption returns the option last applied.
            currentOption = option;
            locationClient.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 开启http上下文定位服务
     */
    public void enableAssistantLocation(WebView webView) {
        if (locationClient != null)
            locationClient.enableAssistantLocation(webView);
    }

    /**
     * 禁用http上下文定位服务
     */
    public void disableAssistantLocation() {
        if (locationClient != null)
            locationClient.disableAssistantLocation();
    }

    /**
     * 获取默认的定位参数配置
     *
     * @return 默认的定位参数配置
     */
    public LocationClientOption getDefaultOption() {
        // Built on the first call and cached in the static field, so every later caller gets the
        // same instance.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            //设置定位模式，默认高精度
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置返回经纬度坐标类型，默认gcj02
            defaultOption.setCoorType(LocationConstants.COORD_TYPE_BD09LL);
            //设置发起定位请求的间隔，单位为ms
            defaultOption.setScanSpan(3000);
            //设置是否需要地址信息，默认无地址
            defaultOption.setIsNeedAddress(true);
            //设置是否需要地址描述
            defaultOption.setIsNeedLocationDescribe(true);
            //设置是否需要设备方向结果
            defaultOption.setNeedDeviceDirect(false);
            //设置是否在 gps 有效时按照 1S/1 次频率输出 GPS 结果
            defaultOption.setLocationNotify(false);
            //设置 stop 时是否不杀死定位服务进程
            defaultOption.setIgnoreKillProcess(true);
            //设置是否需要位置描述信息，默认无
            defaultOption.setIsNeedLocationDescribe(true);
            //设置是否需要周边 poi 信息，默认无
            defaultOption.setIsNeedLocationPoiList(true);
            //设置是否忽略缓存异常信息
            defaultOption.SetIgnoreCacheException(false);
            //设置是否打开 gps 进行定位，默认 false
            defaultOption.setOpenGps(true);
            //设置是否需要海拔高度信息，默认不需要
            defaultOption.setIsNeedAltitude(false);
        }
        return defaultOption;
    }

    /**
     * 获取当前的参数配置
     *
     * @return 当前的参数配置
     */
    public LocationClientOption getCurrentOption() {
        // Without a prior setLocationOption this returns a fresh empty option, not the default
        // one, and it is never applied to the client.
        if (currentOption == null) {
            currentOption = new LocationClientOption();
        }
        return currentOption;
    }

    public void startLocation() {
        synchronized (lock) {
            // Starting only when stopped makes repeated calls no-ops.
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    public void requestLocation() {
        if (locationClient != null)
            locationClient.requestLocation();
    }

    public void stopLocation() {
        synchronized (lock) {
            // Stopping only when running makes repeated calls no-ops.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * 是否正在定位中
     */
    public boolean isLocating() {
        return locationClient.isStarted();
    }

    /**
     * 检查热点状态
     */
    public boolean isHotSpotEnabled() {
        return locationClient.requestHotSpotState();
    }
}
