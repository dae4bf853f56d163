/*
 * Read-only view of a playlist entry for binding, with every property exposed as text.
 */
package app.model2;

import app.binding.handler.Item;

public interface PlaylistItem2 extends Item {
	
	String getChannelName();
	
	String getImage();
	
	String getSubtitle();
	
	String getTitle();
	
	String getUrl();
	
	String getVideoCount();
	
}
