/*
 * Holds attribute resource ids as static int fields, each marked @AttrRes so lint checks that they
 * are passed where an attribute id is expected.
 */
package app.core;

import androidx.annotation.AttrRes;

/**
 * The class is abstract and has no instances; the fields are public and static but not final, so
 * any code can reassign them at run time.
 */
public abstract class AttrIds {
  @AttrRes
  public static int alpha = 0x7f04002c;

  @AttrRes
  public static int font = 0x7f04009e;

  @AttrRes
  public static int fontProviderAuthority = 0x7f0400a0;

  @AttrRes
  public static int fontProviderCerts = 0x7f0400a1;

  @AttrRes
  public static int fontProviderFallbackQuery = 0x7f0400a2;

  @AttrRes
  public static int fontProviderFetchStrategy = 0x7f0400a3;

  @AttrRes
  public static int fontProviderFetchTimeout = 0x7f0400a4;

  @AttrRes
  public static int fontProviderPackage = 0x7f0400a5;

  @AttrRes
  public static int fontProviderQuery = 0x7f0400a6;

  @AttrRes
  public static int fontProviderSystemFontFamily = 0x7f0400a7;

  @AttrRes
  public static int fontStyle = 0x7f0400a8;

  @AttrRes
  public static int fontVariationSettings = 0x7f0400a9;

  @AttrRes
  public static int fontWeight = 0x7f0400aa;

  @AttrRes
  public static int lStar = 0x7f0400c5;

  @AttrRes
  public static int nestedScrollViewStyle = 0x7f040103;

  @AttrRes
  public static int queryPatterns = 0x7f040122;

  @AttrRes
  public static int shortcutMatchRequired = 0x7f04013d;

  @AttrRes
  public static int ttcIndex = 0x7f040192;
}
