package app.model2;

import app.binding.handler.Item2;

/**
 * Read-only playlist row; the video count is a string, not a number.
 */
public interface PlaylistItem2 extends Item2 {
	
	String getChannelName();
	
	String getImage();
	
	String getSubtitle();
	
	String getTitle();
	
	String getUrl();
	
	String getVideoCount();
	
}
