/*
 * Data holders for a guide entry. The outer bean keeps a channel id, a site-relative channel URL,
 * an update count and an icon. Nested static classes form a tree of holders: entry renderer to
 * navigation endpoint, which branches to a browse endpoint and to command metadata with web
 * command metadata, and to a thumbnail holding a list of thumbnails. The nested classes have only
 * public fields and pass-through accessors; the outer class's only logic is in getChannelUrl and
 * isUpdated. The outer bean has no field of a nested type, so the two are filled separately.
 */
package com.ixvonex.extractor.base.ytb.model;

import android.text.TextUtils;

import java.util.List;


public class YouTubeGuideBean {
    public String channelId;
    /**
     * Stored as a site-relative path; getChannelUrl adds the origin when reading, whereas
     * YouTubeChannelBean adds it when storing.
     */
    public String channelUrl;
    /**
     * Read by isUpdated: any positive value counts as updated, while zero or a negative value does
     * not.
     */
    public int count;
    public String userIcon;

    /**
     * Static nested class, so it can be created without an outer YouTubeGuideBean; its count is a
     * separate field from the outer count.
     */
    public static class GuideEntryRendererBean {
        public int count;
        public NavigationEndpointBean navigationEndpoint;
        public ThumbnailBean thumbnail;
        public String title;

        public static class NavigationEndpointBean {
            public BrowseEndpointBean browseEndpoint;
            public String clickTrackingParams;
            public CommandMetadataBean commandMetadata;

            public static class BrowseEndpointBean {
                public String browseId;

                public String getBrowseId() {
                    return this.browseId;
                }

                public void setBrowseId(String browseId) {
                    this.browseId = browseId;
                }
            }

            public static class CommandMetadataBean {
                public WebCommandMetadataBean webCommandMetadata;

                public static class WebCommandMetadataBean {
                    public String url;
                    public String webPageType;

                    public String getUrl() {
                        return this.url;
                    }

                    public String getWebPageType() {
                        return this.webPageType;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWebPageType(String webPageType) {
                        this.webPageType = webPageType;
                    }
                }

                public WebCommandMetadataBean getWebCommandMetadata() {
                    return this.webCommandMetadata;
                }

                public void setWebCommandMetadata(WebCommandMetadataBean webCommandMetadataBean) {
                    this.webCommandMetadata = webCommandMetadataBean;
                }
            }

            public BrowseEndpointBean getBrowseEndpoint() {
                return this.browseEndpoint;
            }

            public String getClickTrackingParams() {
                return this.clickTrackingParams;
            }

            public CommandMetadataBean getCommandMetadata() {
                return this.commandMetadata;
            }

            public void setBrowseEndpoint(BrowseEndpointBean browseEndpointBean) {
                this.browseEndpoint = browseEndpointBean;
            }

            public void setClickTrackingParams(String clickTrackingParams) {
                this.clickTrackingParams = clickTrackingParams;
            }

            public void setCommandMetadata(CommandMetadataBean commandMetadataBean) {
                this.commandMetadata = commandMetadataBean;
            }
        }

        public static class ThumbnailBean {
            /**
             * Null until set; setThumbnails keeps the caller's list rather than copying it, and
             * getThumbnails returns that same reference, so changes made through either side are
             * visible to the other.
             */
            public List<ThumbnailsBean> thumbnails;

            public static class ThumbnailsBean {
                public String url;

                public String getUrl() {
                    return this.url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public List<ThumbnailsBean> getThumbnails() {
                return this.thumbnails;
            }

            public void setThumbnails(List<ThumbnailsBean> list) {
                this.thumbnails = list;
            }
        }

        public int getCount() {
            return this.count;
        }

        public NavigationEndpointBean getNavigationEndpoint() {
            return this.navigationEndpoint;
        }

        public ThumbnailBean getThumbnail() {
            return this.thumbnail;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setNavigationEndpoint(NavigationEndpointBean navigationEndpointBean) {
            this.navigationEndpoint = navigationEndpointBean;
        }

        public void setThumbnail(ThumbnailBean thumbnailBean) {
            this.thumbnail = thumbnailBean;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelUrl() {
        if (TextUtils.isEmpty(this.channelUrl)) {
            return "";
        }
        return new StringBuilder("https://www.youtube.com").append(this.channelUrl).toString();
    }

    public int getCount() {
        return this.count;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    /**
     * Looks only at the outer count: 3 gives true, 0 gives false; the nested entry's count is not
     * consulted.
     */
    public boolean isUpdated() {
        return this.count > 0;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Stores the value as given; the origin is added only when getChannelUrl reads it.
     */
    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
