package com.zenviro.net;
public final class AppResourceIds {
  public static final class Styleables {
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int[] BGAImageView = R.styleable.BGAImageView;
    public static final int[] BadgeRadioButton = R.styleable.BadgeRadioButton;
  }
}
