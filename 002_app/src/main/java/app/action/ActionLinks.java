/*
 * Declares the target package name and two deeplink strings an action exposes.
 */
package app.action;

public interface ActionLinks {
    String getPackageName();

    String getUniversalDeeplink();

    String getTargetDeeplink();
}
