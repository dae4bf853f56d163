/*
 * A marker interface that adds no members to ContentView.
 */
package app.navigation2;

import app.mvp.ContentView;

public interface IntactInfoProvider extends ContentView {
}
