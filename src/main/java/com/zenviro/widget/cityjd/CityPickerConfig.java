package com.zenviro.widget.cityjd;

/**
 * Options of the city picker, made with CityPickerConfigBuilder. The picker has no options to set
 * yet, so every config is the default one.
 */
public class CityPickerConfig {

    private CityPickerConfig(CityPickerConfigBuilder builder) {
    }

    public static class CityPickerConfigBuilder {

        public CityPickerConfig build() {
            return new CityPickerConfig(this);
        }
    }
}
