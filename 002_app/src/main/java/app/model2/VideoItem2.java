/*
 * Bindable view of a video entry: display getters plus two parallel sets of watch-later fields,
 * one for adding and one for removing, each holding an endpoint, tracking params and a URL. Only
 * the watch-later flag and those six fields have setters; every other property is read-only.
 */
package app.model2;

import app.binding.handler.Item;

public interface VideoItem2 extends Item{
	
	String getThumbnailUrl();
	
	String getChannelIcon();
	
	String getChannelId();
	
	String getChannelName();
	
	String getChannelUrl();
	
	String getDuration();
	
	String getId();
	
	/**
	 * Progress is the only int property, while counts and durations come as text; hasWatchProgress
	 * is a separate flag.
	 */
	int getPercentWatched();
	
	String getPublishAt();
	
	String getRemoveWatchLaterEndPoint();
	
	String getRemoveWatchLaterTrackingParams();
	
	String getRemoveWatchLaterUrl();
	
	String getTitle();
	
	String getUrl();
	
	String getViewCount();
	
	String getWatchLaterEndPoint();
	
	String getWatchLaterTrackingParams();
	
	String getWatchLaterUrl();
	
	boolean isWatchLaterVisible();
	
	boolean isLive();
	
	boolean isWatchLater();
	
	boolean hasWatchProgress();
	
	void setRemoveWatchLaterEndPoint(String removeWatchLaterEndPoint);
	
	void setRemoveWatchLaterTrackingParams(String removeWatchLaterTrackingParams);
	
	void setRemoveWatchLaterUrl(String removeWatchLaterUrl);
	
	void setWatchLater(boolean watchLater);
	
	void setWatchLaterEndPoint(String watchLaterEndPoint);
	
	void setWatchLaterTrackingParams(String watchLaterTrackingParams);
	
	void setWatchLaterUrl(String watchLaterUrl);
	
}
