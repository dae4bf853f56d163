/*
 * Carries the options for a channel home request: channel URL, tab, country, language, cookie, an
 * opaque extra object and three flags for loading more, mobile page and restricted mode. Each
 * getter and setter reads or writes the public field of the same name, so setting a field directly
 * or through the interface gives the same result. Nothing is validated or copied. Strings and
 * extra start null and the flags start false until set.
 */
package app.channel;

import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelHomeParam;

public class ChannelRequestParam implements IRequestChannelHomeParam {

    public boolean requestMore;
    /**
     * Held as a plain Object and returned exactly as stored, so its type is up to whoever sets it.
     */
    public Object extra;
    public String channelUrl;
    public String tabTag;
    public String country;
    public String language;
    public boolean mobilePage;
    public boolean restrictedMode;
    /**
     * Stored as given, so a null or empty cookie is passed on unchanged.
     */
    public String cookie;

    @Override
    public String getChannelUrl() {
        return channelUrl;
    }

    @Override
    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    @Override
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String getTabTag() {
        return tabTag;
    }

    @Override
    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    @Override
    public boolean isMobilePage() {
        return mobilePage;
    }

    @Override
    public void setMobilePage(boolean mobilePage) {
        this.mobilePage = mobilePage;
    }

    @Override
    public boolean isRequestMore() {
        return requestMore;
    }

    @Override
    public void setRequestMore(boolean requestMore) {
        this.requestMore = requestMore;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    @Override
    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
