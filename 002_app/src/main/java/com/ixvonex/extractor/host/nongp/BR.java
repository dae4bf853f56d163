/*
 * Holds the same variable-id table as host_interface's BR, with identical names and numbers from 0
 * to 34. The copy lets code in this package reference ids without importing that class.
 */
package com.ixvonex.extractor.host.nongp;

public class BR {
  /**
   * 0 is the data-binding id meaning all properties of an observable at once.
   */
  public static final int _all = 0;

  public static final int animation = 1;

  public static final int backgroundColor = 2;

  public static final int bannerData = 3;

  public static final int childParams = 4;

  public static final int clickOther = 5;

  public static final int data = 6;

  public static final int emptyContextText = 7;

  public static final int emptyText = 8;

  public static final int errorText = 9;

  public static final int fm = 10;

  public static final int headFragmentManger = 11;

  public static final int headFragmentPage = 12;

  public static final int insideHistoryEntranceClass = 13;

  public static final int item = 14;

  public static final int itemDecoration = 15;

  public static final int itemEvent = 16;

  public static final int itemLayout = 17;

  public static final int itemLayouts = 18;

  public static final int layoutManager = 19;

  public static final int likeEntrancePage = 20;

  public static final int manager = 21;

  public static final int outsideHistoryPage = 22;

  public static final int pitchOn = 23;

  public static final int playlistTitleClass = 24;

  public static final int position = 25;

  public static final int retryClick = 26;

  public static final int retryText = 27;

  public static final int sharePagesData = 28;

  public static final int show = 29;

  public static final int showEmpty = 30;

  public static final int showError = 31;

  public static final int showLoading = 32;

  /**
   * vm is 33 here, but this package's mapper names id 9 as vm, so a BR constant passed to
   * convertBrIdToString does not come back as its own name.
   */
  public static final int vm = 33;

  public static final int watchLaterEntrancePage = 34;
}
