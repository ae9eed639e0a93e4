package com.zenviro.widget;
public class PayPsdInputView extends android.widget.EditText {
  public PayPsdInputView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
