package com.zenviro.widget.flow;
public class FlowLayout extends android.widget.FrameLayout {
  public FlowLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
