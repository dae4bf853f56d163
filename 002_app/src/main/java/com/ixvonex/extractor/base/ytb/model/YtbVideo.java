/*
 * Holds one video listing as public fields with bean getters and setters, adding channel, count,
 * image and duration data to what it inherits from YtbItem. Callers fill it either through the
 * thirteen-argument constructor or field by field. getDurationSecond derives a seconds string from
 * duration on every call and never stores it in the seconds field.
 */
package com.ixvonex.extractor.base.ytb.model;

import android.text.TextUtils;

public class YtbVideo extends YtbItem {
    public String index;
    public String channelId;
    public String shortLineText;
    public String addPlayList;
    public String channelUrl;
    public String channelName;
    public String channelImage;
    public String author;
    /**
     * Both flags start false and change only through their setters or direct field writes.
     */
    public boolean viewShowed;
    public boolean requestShowed;

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Counts are kept as the strings they arrive in and are never parsed here.
     */
    public String subscriberCount;
    public String itemCount;
    public String iscc;
    public String duration;
    public String publishedAt;
    public String seconds;

    public String getAddPlayList() {
        return addPlayList;
    }

    public void setAddPlayList(String addPlayList) {
        this.addPlayList = addPlayList;
    }

    public String imageMQ;
    public String imageHQ;
    /**
     * Every instance starts with "youtube", whichever constructor builds it, until setCheckType or
     * a direct write replaces it.
     */
    public String checkType = "youtube";

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    /**
     * Leaves every field declared here null, except checkType and the two false flags, so callers
     * fill the rest through setters or the public fields.
     */
    public YtbVideo(){}

    /**
     * id, url, title, image and viewCount go to fields inherited from YtbItem. index,
     * shortLineText, addPlayList, channelUrl, author, imageMQ, imageHQ and seconds stay null.
     */
    public YtbVideo(String id, String url, String publishedAt, String title, String image, String viewCount, String duration, String subscriberCount, String itemCount, String iscc, String channelImage, String channelName, String channelId){
        this.id = id;
        this.url = url;
        this.publishedAt = publishedAt;
        this.title = title;
        this.image = image;
        this.viewCount = viewCount;
        this.duration = duration;
        this.subscriberCount = subscriberCount;
        this.itemCount = itemCount;
        this.iscc = iscc;
        this.channelImage = channelImage;
        this.channelName = channelName;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImageHQ() {
        return imageHQ;
    }

    public void setImageHQ(String imageHQ) {
        this.imageHQ = imageHQ;
    }

    public String getImageMQ() {
        return imageMQ;
    }

    public void setImageMQ(String imageMQ) {
        this.imageMQ = imageMQ;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIscc() {
        return iscc;
    }

    public void setIscc(String iscc) {
        this.iscc = iscc;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    // turns an "h:m:s" or "m:s" duration into a total number of seconds
    public String getDurationSecond(){
        // Starts from the raw text, so a null duration, one without a colon, or one that splits
        // into an unhandled number of parts comes back unchanged. This local hides the seconds
        // field, which the method never updates.
        String seconds = duration;
        if(null!=duration){
            if(duration.contains(":")){
                // split drops trailing empty strings but keeps leading ones. So ":" gives an empty
                // array and is returned as is. ":30" gives ["", "30"], and Integer.valueOf("")
                // throws a NumberFormatException that is not caught here, as does any non-numeric
                // part.
                String[] items = duration.split(":");
                if(items.length==3){
                    // Three parts are hours, minutes and seconds: "1:02:03" gives 3600 + 120 + 3 =
                    // "3723".
                    seconds = 60*60*Integer.valueOf(items[0])+60*Integer.valueOf(items[1])+Integer.valueOf(items[2])+"";
                }else if(items.length==2){
                    // Two parts are minutes and seconds: "4:05" gives 240 + 5 = "245".
                    seconds = 60*Integer.valueOf(items[0])+Integer.valueOf(items[1])+"";
                }else if(items.length==1&&!TextUtils.isEmpty(items[0])){
                    seconds = Integer.valueOf(items[0])+"";
                }
            }
        }
        return seconds;
    }

    public String getShortLineText() {
        return shortLineText;
    }

    public void setShortLineText(String shortLineText) {
        this.shortLineText = shortLineText;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public boolean isViewShowed() {
        return viewShowed;
    }

    public void setViewShowed(boolean viewShowed) {
        this.viewShowed = viewShowed;
    }

    public boolean isRequestShowed() {
        return requestShowed;
    }

    public void setRequestShowed(boolean requestShowed) {
        this.requestShowed = requestShowed;
    }
}
