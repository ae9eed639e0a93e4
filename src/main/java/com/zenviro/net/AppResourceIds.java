package com.zenviro.net;

/**
 * Attribute arrays of the custom views, taken from R.styleable. The views read the entries by
 * index, so the attribute order in attrs.xml decides what each index means.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    public static final class Styleables {

        public static final int[] CircleImageView = R.styleable.CircleImageView;
        public static final int[] BGAImageView = R.styleable.BGAImageView;
        public static final int[] BadgeRadioButton = R.styleable.BadgeRadioButton;

        private Styleables() {
        }
    }
}
