package com.zenviro.widget;
public class RoundRectLayout extends android.widget.FrameLayout {
  public RoundRectLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
