/*
 * Shows an alert dialog with three side-by-side NumberPicker wheels over a province, city and
 * district tree parsed from AREA_JSON, and reports the chosen entries to a CityAddressListener.
 * init stores the activity and parses the tree once. Each show builds new wheels, fills them from
 * the tree and chains them through value-change listeners, so each wheel lists the children of the
 * entry selected to its left. On confirm the three wheel values index into the tree, and Gson
 * turns the matching JSON objects into beans; cancelling the dialog reports onCancel instead.
 */
package com.zenviro.widget.cityjd;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenviro.bean.city.CityBean;
import com.zenviro.bean.city.DistrictBean;
import com.zenviro.bean.city.ProvinceBean;

/**
 * Dialog with three wheels for province, city and district. Call init with the host activity
 * first, then setAddressListener and show.
 * <p>
 * The areas come from a small built-in list with the national administrative codes as area_id.
 * The chosen entries are handed over as the area beans, filled through their area_id and
 * area_name fields.
 */
public class CityPickerDialog {

    /**
     * Provinces, each with its cities, each with its districts.
     */
    private static final String AREA_JSON = "["
            + "{\"area_id\":110000,\"area_name\":\"北京市\",\"cities\":["
            + "{\"area_id\":110100,\"area_name\":\"北京市\",\"districts\":["
            + "{\"area_id\":110101,\"area_name\":\"东城区\"},"
            + "{\"area_id\":110102,\"area_name\":\"西城区\"},"
            + "{\"area_id\":110105,\"area_name\":\"朝阳区\"},"
            + "{\"area_id\":110108,\"area_name\":\"海淀区\"}]}]},"
            + "{\"area_id\":310000,\"area_name\":\"上海市\",\"cities\":["
            + "{\"area_id\":310100,\"area_name\":\"上海市\",\"districts\":["
            + "{\"area_id\":310101,\"area_name\":\"黄浦区\"},"
            + "{\"area_id\":310104,\"area_name\":\"徐汇区\"},"
            + "{\"area_id\":310115,\"area_name\":\"浦东新区\"}]}]},"
            + "{\"area_id\":440000,\"area_name\":\"广东省\",\"cities\":["
            + "{\"area_id\":440100,\"area_name\":\"广州市\",\"districts\":["
            + "{\"area_id\":440104,\"area_name\":\"越秀区\"},"
            + "{\"area_id\":440106,\"area_name\":\"天河区\"}]},"
            + "{\"area_id\":440300,\"area_name\":\"深圳市\",\"districts\":["
            + "{\"area_id\":440304,\"area_name\":\"福田区\"},"
            + "{\"area_id\":440305,\"area_name\":\"南山区\"}]}]},"
            + "{\"area_id\":330000,\"area_name\":\"浙江省\",\"cities\":["
            + "{\"area_id\":330100,\"area_name\":\"杭州市\",\"districts\":["
            + "{\"area_id\":330102,\"area_name\":\"上城区\"},"
            + "{\"area_id\":330106,\"area_name\":\"西湖区\"}]},"
            + "{\"area_id\":330200,\"area_name\":\"宁波市\",\"districts\":["
            + "{\"area_id\":330203,\"area_name\":\"海曙区\"}]}]},"
            + "{\"area_id\":510000,\"area_name\":\"四川省\",\"cities\":["
            + "{\"area_id\":510100,\"area_name\":\"成都市\",\"districts\":["
            + "{\"area_id\":510104,\"area_name\":\"锦江区\"},"
            + "{\"area_id\":510107,\"area_name\":\"武侯区\"}]}]}"
            + "]";

    /**
     * One Gson instance serves every confirm; it only converts the chosen JSON objects into beans.
     */
    private final Gson gson = new Gson();
    /**
     * The parsed tree, shared by every show; it is null until the first init and is parsed only
     * once per dialog object, even if init runs again.
     */
    private JsonArray provinces;
    private Activity activity;
    /**
     * Read when a button is pressed, not when the dialog opens, so a listener set after show still
     * gets the result.
     */
    private CityAddressListener addressListener;

    /**
     * Must run before show, which does nothing while activity is null; a later call only swaps the
     * activity.
     */
    public void init(Activity activity) {
        this.activity = activity;
        if (provinces == null) {
            provinces = new JsonParser().parse(AREA_JSON).getAsJsonArray();
        }
    }

    public void setAddressListener(CityAddressListener listener) {
        this.addressListener = listener;
    }

    /**
     * Opens the picker; does nothing before init.
     */
    public void show() {
        // A finishing activity can no longer host a dialog window, so the picker is not opened
        // then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker districtPicker = new NumberPicker(activity);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the three wheels equal thirds of the row; the same params
        // object is reused for each addView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provincePicker, params);
        wheels.addView(cityPicker, params);
        wheels.addView(districtPicker, params);

        // The first state is the first province, its first city and that city's districts, which
        // matches what the listeners rebuild to after each turn.
        fill(provincePicker, provinces);
        fill(cityPicker, children(provinces, 0, "cities"));
        fill(districtPicker, children(children(provinces, 0, "cities"), 0, "districts"));

        // Turning a wheel restarts the wheels to its right at their first entry.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal indexes the province array directly, since fill gives the province wheel
                // the range 0 to provinces.size() - 1.
                JsonArray cities = children(provinces, newVal, "cities");
                fill(cityPicker, cities);
                fill(districtPicker, children(cities, 0, "districts"));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The city wheel alone does not know its province, so the current province wheel
                // value picks the cities array that newVal indexes into.
                JsonArray cities = children(provinces, provincePicker.getValue(), "cities");
                fill(districtPicker, children(cities, newVal, "districts"));
            }
        });

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each wheel value is a valid index here because the listeners refill the
                        // wheels on every change. For example, values 2, 1, 0 select the third
                        // province (area_id 440000), its second city (440300) and that city's
                        // first district (440304).
                        JsonObject province = provinces.get(provincePicker.getValue()).getAsJsonObject();
                        JsonArray cities = province.getAsJsonArray("cities");
                        JsonObject city = cities.get(cityPicker.getValue()).getAsJsonObject();
                        JsonObject district = city.getAsJsonArray("districts").get(districtPicker.getValue()).getAsJsonObject();
                        if (addressListener != null) {
                            addressListener.onAddressSelected(
                                    gson.fromJson(province, ProvinceBean.class),
                                    gson.fromJson(city, CityBean.class),
                                    gson.fromJson(district, DistrictBean.class));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This calls cancel rather than dismiss, so the OnCancelListener below
                        // runs, and the button reports onCancel the same way as any other cancel
                        // of the dialog.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (addressListener != null) {
                            addressListener.onCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns the array stored under key in the entry at index; for example, children(provinces,
     * 0, "cities") is the first province's cities.
     */
    private static JsonArray children(JsonArray areas, int index, String key) {
        return areas.get(index).getAsJsonObject().getAsJsonArray(key);
    }

    /**
     * Shows the names of areas on a wheel, starting at the first one.
     */
    private static void fill(NumberPicker picker, JsonArray areas) {
        // Every array in AREA_JSON has at least one entry, so names.length - 1 below is never
        // negative.
        String[] names = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAsJsonObject().get("area_name").getAsString();
        }
        // The old names must go before the range shrinks, or NumberPicker rejects the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // The chained listeners fill the next wheel from index 0, so this wheel must show entry 0
        // as well.
        picker.setValue(0);
        // The wheels stop at their first and last entry instead of cycling round.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so the names can only be
        // scrolled, not typed over.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
