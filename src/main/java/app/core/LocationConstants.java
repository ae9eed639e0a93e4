/*
 * Shared constants for location code: the coordinate type names passed to the location SDK, the
 * single and continuous request type codes, and a table of low-pass smoothing factors.
 */
package app.core;

public class LocationConstants {
    /**
     * 国测局加密坐标
     */
    public static final String COORD_TYPE_GCJ02 = "gcj02";

    /**
     * 百度经纬度坐标
     */
    public static final String COORD_TYPE_BD09LL = "bd09ll";

    /**
     * 百度加密墨卡托坐标
     */
    public static final String COORD_TYPE_BD09 = "bd09";
    /**
     * 单次定位类型
     */
    public static final int LOCATION_TYPE_SINGLE = 1;
    /**
     * 连续定位类型
     */
    public static final int LOCATION_TYPE_CONTINUOUS = 2;
    /**
     * Factor of low-pass algorithm
     */
    public static float[] SMOOTH_FACTORS = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
