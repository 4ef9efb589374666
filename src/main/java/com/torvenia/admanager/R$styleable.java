/*
 * Attribute-id array for the template view, with the index of its template-type entry.
 */
package com.torvenia.admanager;

public final class R$styleable {
  public static int[] GntTemplateView = { 0x7f0402a5 };

  public static int GntTemplateView_gnt_template_type = 0;
}
