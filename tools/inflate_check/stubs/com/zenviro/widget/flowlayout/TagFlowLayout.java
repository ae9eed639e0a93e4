package com.zenviro.widget.flowlayout;
public class TagFlowLayout extends android.widget.FrameLayout {
  public TagFlowLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
