package com.zenviro.widget.ninegridimageview;
public class NineGridImageView extends android.widget.FrameLayout {
  public NineGridImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
