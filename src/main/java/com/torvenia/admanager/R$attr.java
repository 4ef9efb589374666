/*
 * Holds one attribute id; R$styleable.GntTemplateView lists the same value.
 */
package com.torvenia.admanager;

public final class R$attr {
  public static int gnt_template_type = 0x7f0402a5;
}
