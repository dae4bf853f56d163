package app.tabs2;

/**
 * Exposes the debug flag, app version, app name and channel as read-only queries.
 */
public interface BadgeShareContext {

	boolean isDebug();

	String getAppVersion();

	String getAppName();

	String getChannel();
}
