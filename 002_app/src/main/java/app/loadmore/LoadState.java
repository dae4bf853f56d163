/*
 * Lists four load states: Complete, Loading, Fail and End.
 */
package app.loadmore;

public enum LoadState {
    Complete, Loading, Fail, End
}
