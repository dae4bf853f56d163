/*
 * Mutable parameter holder for a request: strings for cookie, paging token, locale, endpoint,
 * search filters and video id, an int request type and several boolean switches. It has no logic:
 * each getter returns its field and each setter assigns it, and because the fields are public,
 * callers can bypass the accessors entirely. Nothing is defaulted or validated, so unset strings
 * stay null, requestType stays 0 and every flag stays false until a caller sets it.
 */
package com.ixvonex.extractor.base.ytb.model;

public class HotFixYtbParam {
    public String cookie;
    public String pageToken;
    /**
     * Set independently of countryExist; setCountry does not touch that flag, so a non-null
     * country can sit alongside countryExist false.
     */
    public String country;
    public String csn;
    public String location;
    public String language;
    public String endPoint;
    public String date;
    public String from;
    public String userToken;
    public String searchKeyword;
    public String videoId;
    /**
     * Plain int with default 0; no constants for its values are declared here, so 0 also means the
     * type was never set.
     */
    public int requestType;
    public String trendingTabUrl;
    public String searchType;
    public String searchDuration;
    public String searchUploaded;
    public String searchTab;
    /**
     * Boolean switches all default to false, and none is derived from the string fields; for
     * example, setting a cookie does not set isLogin.
     */
    public boolean like;
    /**
     * The field is named isLogin, but its accessors isLogin() and setLogin(boolean) follow the
     * bean form for a property called login, so tools that map by field name and tools that map by
     * accessor can see different property names.
     */
    public boolean isLogin;
    public boolean countryExist;
    public boolean requestMore;
    public boolean requestYtbMobilePage;
    public boolean requestNewYtbPage;

    /**
     * Accessors below pass values straight through with no copying or null handling; getCookie
     * returns null when no cookie was set.
     */
    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getTrendingTabUrl() {
        return trendingTabUrl;
    }

    public void setTrendingTabUrl(String trendingTabUrl) {
        this.trendingTabUrl = trendingTabUrl;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchDuration() {
        return searchDuration;
    }

    public void setSearchDuration(String searchDuration) {
        this.searchDuration = searchDuration;
    }

    public String getSearchUploaded() {
        return searchUploaded;
    }

    public void setSearchUploaded(String searchUploaded) {
        this.searchUploaded = searchUploaded;
    }

    public String getSearchTab() {
        return searchTab;
    }

    public void setSearchTab(String searchTab) {
        this.searchTab = searchTab;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Assigns the isLogin field; the parameter is named login to match the setter name.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isCountryExist() {
        return countryExist;
    }

    public void setCountryExist(boolean countryExist) {
        this.countryExist = countryExist;
    }

    public boolean isRequestMore() {
        return requestMore;
    }

    public void setRequestMore(boolean requestMore) {
        this.requestMore = requestMore;
    }

    public boolean isRequestYtbMobilePage() {
        return requestYtbMobilePage;
    }

    public void setRequestYtbMobilePage(boolean requestYtbMobilePage) {
        this.requestYtbMobilePage = requestYtbMobilePage;
    }

    public boolean isRequestNewYtbPage() {
        return requestNewYtbPage;
    }

    public void setRequestNewYtbPage(boolean requestNewYtbPage) {
        this.requestNewYtbPage = requestNewYtbPage;
    }

}
