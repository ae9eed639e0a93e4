package com.zenviro.widget;
public class MyNestedScrollView extends androidx.core.widget.NestedScrollView {
  public MyNestedScrollView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
