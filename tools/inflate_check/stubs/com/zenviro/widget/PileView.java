package com.zenviro.widget;
public class PileView extends android.widget.FrameLayout {
  public PileView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
