package com.youth.banner;
public class Banner extends android.widget.FrameLayout {
  public Banner(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
