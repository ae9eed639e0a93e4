package com.zenviro.widget;
public class RatingBar extends android.widget.LinearLayout {
  public RatingBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
