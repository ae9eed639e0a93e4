package com.zenviro.widget;
public class SelectableRoundedImageView extends android.widget.ImageView {
  public SelectableRoundedImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
