/*
 * Read-only view of a channel entry for binding, whose checked flag is its only settable property.
 */
package app.model2;

import app.binding.handler.Item;

public interface ChannelItem2 extends Item {
	
	boolean isChecked();
	
	String getDesc();
	
	String getImage();
	
	String getSubscriberCount();
	
	String getTitle();
	
	String getUrl();
	
	String getVideoCount();
	
	void setChecked(boolean checked);
	
}
