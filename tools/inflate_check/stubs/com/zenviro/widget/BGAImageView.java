package com.zenviro.widget;
public class BGAImageView extends android.widget.ImageView {
  public BGAImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
