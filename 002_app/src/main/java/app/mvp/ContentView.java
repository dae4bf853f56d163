/*
 * Extends AttributionInfo with calls that show a title string and an AttributionCallback item.
 */
package app.mvp;

import app.apk.AttributionCallback;
import app.apk.AttributionInfo;

/**
 * @clasName: ContentView
 */
public interface ContentView extends AttributionInfo {

    public void showTitle(final String title);

    public void showItem(final AttributionCallback item);

}
