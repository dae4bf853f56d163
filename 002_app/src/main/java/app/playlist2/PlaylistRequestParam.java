/*
 * Mutable holder of the parameters for a playlist request: url, tab tag, cookie, language and
 * country, the mobile-page, restricted-mode and request-more flags, and an untyped extra. Each
 * getter returns its field and each setter overwrites it without checks. Null strings pass through
 * unchanged, and booleans that are never set read as false.
 */
package app.playlist2;

import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam;

public class PlaylistRequestParam implements IRequestPlaylistParam {

    public String playlistUrl;

    public String tabTag;

    public String cookie;

    /**
     * Opaque value handed on through getExtra; this class never inspects its type.
     */
    public Object extra;

    public boolean mobilePage;

    public boolean restrictedMode;

    public boolean requestMore;

    public String language;

    public String country;


    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getPlaylistUrl() {
        return playlistUrl;
    }

    @Override
    public String getTabTag() {
        return tabTag;
    }

    @Override
    public boolean isMobilePage() {
        return mobilePage;
    }

    @Override
    public boolean isRequestMore() {
        return requestMore;
    }

    @Override
    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    @Override
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void setMobilePage(boolean mobilePage) {
        this.mobilePage = mobilePage;
    }

    @Override
    public void setPlaylistUrl(String url) {
        playlistUrl = url;
    }

    @Override
    public void setRequestMore(boolean requestMore) {
        this.requestMore = requestMore;
    }

    @Override
    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }

    @Override
    public void setTabTag(String tab) {
        tabTag = tab;
    }
}
