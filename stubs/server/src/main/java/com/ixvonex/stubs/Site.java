/*
 * Stand-in for the video site (pages, the InnerTube-style JSON API, comment_service_ajax,
 * get_video_info/embed, videostats, stream files), for its search suggestions and for the sign-in
 * page. It answers the requests that 001_com's request builders make, in the JSON shapes its
 * parsers read, from the catalogue in stubs/data/catalogue.json; every action changes the state
 * that later reads show. Stream signatures are ciphered (reversed, then first and third swapped);
 * the own server's sign function undoes that.
 */
package com.ixvonex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvonex.stubs.StubServer.Req;
import com.ixvonex.stubs.StubServer.Res;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Site {

    static final String XSRF = "QUFFLUhqbHN0dWJYc3JmVG9rZW4";
    static final String API_KEY = "stub-innertube-key";
    static final String STS = "19876";
    static final int PAGE = 4;
    static final String PLAYER = "/s/player/stub/player_ias.vflset/en_US/base.js";
    /** The part of the site's player script that undoes its stream-signature ciphering. */
    static final String PLAYER_JS = "var Xy={rv:function(a){a.reverse()},sw:function(a,b){var c=a[0];a[0]=a[b%a.length];a[b%a.length]=c}};\n"
            + "var Qz=function(a){a=a.split(\"\");Xy.rv(a,0);Xy.sw(a,2);return a.join(\"\")};\n";

    // catalogue, as read from the data file (then changed by the actions)
    static final class Channel { String id, title, handle, description, category, joined; long subscribers, views; }
    static final class Video { String id, channel, title, description, status; int seconds, daysAgo; long views, likes;
        List<String> features; boolean cipher, live; List<Integer> formats; }
    static final class Playlist { String id, title, channel, description, privacy; List<String> videos; }
    static final class Comment { String id, video, author, text, parent; long likes; int daysAgo; List<Comment> replies;
        boolean liked, disliked; }
    static final class Note { String id, channel, video, comment, text; int hoursAgo; boolean read, hidden, seen; }
    static final class Itag { String mime, quality, label, audioQuality; int w, h; long bitrate; }
    static final class Account { String name, email, channelId, session; List<String> subscriptions, history, watchLater,
        liked, playlists; }
    static final class Trending { List<Map<String, String>> tabs; }
    static final class Catalogue { Account account; List<Channel> channels, people; List<Video> videos;
        Map<String, Itag> itags; List<Playlist> playlists; List<Comment> comments; List<Note> notifications;
        Trending trending; List<String> suggestions; }

    private final Catalogue c;
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Set<String> disliked = new HashSet<>();
    private final Set<String> likedPlaylists = new HashSet<>();
    private final Set<String> optedOut = new HashSet<>();
    private final Set<String> ageVerified = new HashSet<>();
    private final Map<String, Double> watchTime = new LinkedHashMap<>();
    private boolean historyPaused;
    private int created;

    Site(JsonObject data) {
        c = new Gson().fromJson(data, Catalogue.class);
        c.channels.forEach(ch -> channels.put(ch.id, ch));
        c.people.forEach(ch -> channels.put(ch.id, ch));
        Channel me = new Channel();
        me.id = c.account.channelId;
        me.title = c.account.name;
        me.description = "";
        me.joined = "Jan 1, 2020";
        channels.put(me.id, me);
        c.videos.forEach(v -> videos.put(v.id, v));
        c.playlists.forEach(p -> playlists.put(p.id, p));
        for (Comment top : c.comments) {
            comments.put(top.id, top);
            for (Comment r : top.replies) {
                r.parent = top.id;
                r.video = top.video;
                r.replies = new ArrayList<>();
                comments.put(r.id, r);
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    Res handle(Req r) {
        String p = r.path;
        if (p.equals("/complete/search")) return suggestions(r);
        if (p.equals("/ServiceLogin")) return signIn(r.q("continue").isEmpty() ? "https://www.youtube.com/" : r.q("continue"));
        if (p.equals("/channel_switcher")) return signIn("https://m.youtube.com/?mode=identity_prompt&next=%2F&noapp=1");
        if (p.equals("/signin")) return Res.redirect("https://m.youtube.com/?noapp=1");
        if (p.equals("/logout")) return Res.redirect("https://m.youtube.com/").header("Set-Cookie", "LOGIN_INFO=; Path=/; Max-Age=0");
        if (p.equals("/videoplayback")) return stream(r);
        if (p.startsWith("/api/stats/")) return stats(r);
        if (p.equals("/get_video_info")) return videoInfo(r);
        if (p.startsWith("/embed/")) return embed(p.substring(7));
        if (p.equals("/watch")) return watch(r);
        if (p.equals("/comment_service_ajax")) return commentAjax(r);
        if (p.startsWith("/youtubei/v1/")) return innertube(p.substring(13), r);
        if (p.equals("/") || p.isEmpty()) return home(r);
        if (p.startsWith("/channel/")) return channelPage(r, p.substring(9));
        if (p.startsWith("/s/player/") && p.endsWith("/base.js")) return Res.text(200, "text/javascript", PLAYER_JS);
        return Res.text(404, "text/plain", "not found");
    }

    private Res innertube(String name, Req r) {
        switch (name) {
            case "browse": return browse(r);
            case "search": return search(r);
            case "subscription/subscribe": return subscribe(r, true);
            case "subscription/unsubscribe": return subscribe(r, false);
            case "like/like": return like(r, "LIKE");
            case "like/dislike": return like(r, "DISLIKE");
            case "like/removelike": return like(r, "INDIFFERENT");
            case "feedback": return feedback(r);
            case "browse/edit_playlist": return editPlaylist(r);
            case "playlist/get_add_to_playlist": return addToPlaylistOptions(r);
            case "playlist/create": return createPlaylist(r);
            case "comment/create_comment": return createComment(r, false);
            case "comment/create_comment_reply": return createComment(r, true);
            case "comment/update_comment": return updateComment(r, false);
            case "comment/update_comment_reply": return updateComment(r, true);
            case "comment/perform_comment_action": return commentAction(r);
            case "notification/get_notification_menu": return notificationMenu(r);
            case "notification/get_unseen_count": return unseenCount(r);
            case "notification/record_interactions": return recordNotification(r);
            case "notification/opt_out": return optOut(r);
            case "verify_age": return verifyAge(r);
            case "account/account_menu": return accountMenu(r);
            default: return Res.text(404, "application/json", error(404, "NOT_FOUND").toString());
        }
    }

    // ---------------------------------------------------------------- JSON building

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            ((List<?>) v).forEach(x -> a.add(j(x)));
            return a;
        }
        throw new IllegalArgumentException(String.valueOf(v));
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) if (x != null) a.add(j(x));
        return a;
    }

    /** Nests value under a dotted path: at("a.b", v) is {"a":{"b":v}}. */
    static JsonObject at(String path, Object value) {
        String[] keys = path.split("\\.");
        JsonElement e = j(value);
        for (int i = keys.length - 1; i >= 0; i--) e = o(keys[i], e);
        return (JsonObject) e;
    }

    static JsonObject text(String s) { return o("simpleText", s); }
    static JsonObject runs(String s, JsonObject nav) { return o("runs", a(o("text", s, "navigationEndpoint", nav))); }
    static JsonObject thumbs(String url, int w, int h) { return o("thumbnails", a(o("url", url, "width", w, "height", h))); }
    static JsonObject meta(String url, String apiUrl) {
        return o("webCommandMetadata", o("url", url, "sendPost", apiUrl != null && url == null ? true : null, "apiUrl", apiUrl));
    }
    static JsonObject service(String apiUrl, String key, JsonObject endpoint) {
        return o("clickTrackingParams", "CT" + Integer.toHexString(apiUrl.hashCode() ^ endpoint.hashCode()),
                "commandMetadata", meta(null, apiUrl), key, endpoint);
    }
    static JsonObject error(int code, String status) {
        return o("error", o("code", code, "message", status, "status", status));
    }

    String avatar(String id) { return "https://yt3.ggpht.com/stub/" + id + "=s88"; }
    String thumb(String id) { return "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg"; }

    static String ago(int days) {
        if (days <= 0) return "Streamed live";
        if (days < 7) return days + (days == 1 ? " day ago" : " days ago");
        if (days < 30) return days / 7 + (days < 14 ? " week ago" : " weeks ago");
        if (days < 365) return days / 30 + (days < 60 ? " month ago" : " months ago");
        return days / 365 + (days < 730 ? " year ago" : " years ago");
    }
    static String count(long n) {
        if (n >= 1_000_000) return String.format(Locale.US, "%.1fM", n / 1e6).replace(".0M", "M");
        if (n >= 1_000) return String.format(Locale.US, "%.1fK", n / 1e3).replace(".0K", "K");
        return String.valueOf(n);
    }
    static String length(int s) {
        return s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%d:%02d", s / 60, s % 60);
    }
    static String b64(String s) { return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }
    static String unb64(String s) { return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- endpoints and renderers

    JsonObject channelNav(String id) {
        return o("clickTrackingParams", "CTch", "commandMetadata", meta("/channel/" + id, "/youtubei/v1/browse"),
                "browseEndpoint", o("browseId", id, "canonicalBaseUrl", "/channel/" + id));
    }
    JsonObject watchNav(String id, String playlistId) {
        return o("clickTrackingParams", "CTw", "commandMetadata", meta("/watch?v=" + id + (playlistId == null ? "" : "&list=" + playlistId), null),
                "watchEndpoint", o("videoId", id, "playlistId", playlistId));
    }
    /** A continuation marker: the token says what to list next and from where. */
    static String token(String kind, String arg, int offset) { return "ixc." + kind + "." + b64(arg) + "." + offset; }
    JsonObject contItem(String kind, String arg, int offset) {
        return o("continuationItemRenderer", o("trigger", "CONTINUATION_TRIGGER_ON_ITEM_SHOWN", "continuationEndpoint",
                o("clickTrackingParams", "CTcont", "commandMetadata", meta(null, "/youtubei/v1/browse"),
                        "continuationCommand", o("token", token(kind, arg, offset), "request", "CONTINUATION_REQUEST_TYPE_BROWSE"))));
    }
    JsonArray nextData(String kind, String arg, int offset) {
        return a(o("nextContinuationData", o("continuation", token(kind, arg, offset), "clickTrackingParams", "CTnext")));
    }

    JsonObject subscribeButton(String channelId) {
        boolean on = c.account.subscriptions.contains(channelId);
        JsonObject unsubscribe = service("/youtubei/v1/subscription/unsubscribe", "unsubscribeEndpoint",
                o("channelIds", a(channelId), "params", "CgIIAhgA"));
        return o("subscribeButtonRenderer", o("subscribed", on, "enabled", true, "channelId", channelId,
                "buttonText", runs(on ? "Subscribed" : "Subscribe", null),
                "onSubscribeEndpoints", a(service("/youtubei/v1/subscription/subscribe", "subscribeEndpoint",
                        o("channelIds", a(channelId), "params", "EgIIAhgA"))),
                "onUnsubscribeEndpoints", a(o("signalServiceEndpoint", o("signal", "CLIENT_SIGNAL", "actions",
                        a(o("openPopupAction", o("popup", o("confirmDialogRenderer", o("confirmButton",
                                o("buttonRenderer", o("serviceEndpoint", unsubscribe))))))))))));
    }

    JsonObject videoMenu(Video v, boolean history) {
        boolean saved = c.account.watchLater.contains(v.id);
        JsonArray items = a(o("menuServiceItemRenderer", o("text", runs(saved ? "Remove from Watch later" : "Save to Watch later", null),
                "icon", o("iconType", saved ? "DELETE" : "WATCH_LATER"),
                "serviceEndpoint", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint", wlEdit(v.id, !saved)))),
                o("menuServiceItemRenderer", o("text", runs("Save to playlist", null), "icon", o("iconType", "PLAYLIST_ADD"),
                        "serviceEndpoint", service("/youtubei/v1/playlist/get_add_to_playlist", "addToPlaylistServiceEndpoint", o("videoId", v.id)))));
        JsonObject menu = o("items", items);
        if (history) {
            menu.add("topLevelButtons", a(o("buttonRenderer", o("icon", o("iconType", "CLOSE"),
                    "serviceEndpoint", service("/youtubei/v1/feedback", "feedbackEndpoint",
                            o("feedbackToken", "ixa.hrm." + v.id, "actions", a(o("clickTrackingParams", "CThrm"))))))));
        }
        return o("menuRenderer", menu);
    }
    static JsonObject wlEdit(String id, boolean add) {
        return o("playlistId", "WL", "actions", a(add ? o("addedVideoId", id, "action", "ACTION_ADD_VIDEO")
                : o("action", "ACTION_REMOVE_VIDEO_BY_VIDEO_ID", "removedVideoId", id)));
    }

    /** videoRenderer, gridVideoRenderer, compactVideoRenderer or playlistVideoRenderer of one video. */
    JsonObject video(String kind, Video v, String playlistId, boolean history) {
        Channel ch = channels.get(v.channel);
        JsonObject byline = runs(ch.title, channelNav(ch.id));
        String len = v.live ? null : length(v.seconds);
        JsonObject r = o("videoId", v.id, "thumbnail", thumbs(thumb(v.id), 480, 360),
                "title", o("runs", a(o("text", v.title)), "accessibility", at("accessibilityData.label", v.title + " by " + ch.title)),
                "descriptionSnippet", runs(v.description, null),
                "publishedTimeText", v.live ? null : text(ago(v.daysAgo)),
                "lengthText", len == null ? null : text(len),
                "viewCountText", text(v.live ? count(v.views) + " watching" : String.format("%,d views", v.views)),
                "shortViewCountText", text(count(v.views) + (v.live ? " watching" : " views")),
                "longBylineText", byline, "shortBylineText", byline, "ownerText", byline,
                "channelThumbnailSupportedRenderers", o("channelThumbnailWithLinkRenderer", o("thumbnail", thumbs(avatar(ch.id), 68, 68),
                        "navigationEndpoint", channelNav(ch.id))),
                "channelThumbnail", thumbs(avatar(ch.id), 68, 68),
                "navigationEndpoint", watchNav(v.id, playlistId),
                "badges", v.live ? a(o("metadataBadgeRenderer", o("style", "BADGE_STYLE_TYPE_LIVE_NOW", "label", "LIVE"))) : null,
                "thumbnailOverlays", a(o("thumbnailOverlayTimeStatusRenderer", o("text", text(v.live ? "LIVE" : len),
                        "style", v.live ? "LIVE" : "DEFAULT")), watchTime.containsKey(v.id) && v.seconds > 0
                        ? o("thumbnailOverlayResumePlaybackRenderer", o("percentDurationWatched",
                        (int) Math.min(100, watchTime.get(v.id) * 100 / v.seconds))) : null),
                "isPlayable", true, "lengthSeconds", String.valueOf(v.seconds),
                "menu", videoMenu(v, history));
        return o(kind, r);
    }

    JsonObject channel(String kind, Channel ch) {
        long vids = c.videos.stream().filter(v -> v.channel.equals(ch.id)).count();
        return o(kind, o("channelId", ch.id, "title", text(ch.title), "thumbnail", thumbs("//yt3.ggpht.com/stub/" + ch.id + "=s176", 176, 176),
                "descriptionSnippet", runs(ch.description, null),
                "videoCountText", o("runs", a(o("text", String.valueOf(vids)), o("text", " videos"))),
                "subscriberCountText", text(count(ch.subscribers) + " subscribers"),
                "navigationEndpoint", channelNav(ch.id), "subscribeButton", subscribeButton(ch.id)));
    }

    JsonObject playlist(String kind, Playlist p) {
        Channel ch = channels.get(p.channel);
        String first = p.videos.isEmpty() ? null : p.videos.get(0);
        return o(kind, o("playlistId", p.id, "title", text(p.title),
                "thumbnails", a(thumbs(first == null ? thumb("none") : thumb(first), 480, 270)),
                "thumbnail", thumbs(first == null ? thumb("none") : thumb(first), 480, 270),
                "videoCount", String.valueOf(p.videos.size()),
                "videoCountText", o("runs", a(o("text", String.valueOf(p.videos.size())), o("text", " videos"))),
                "videoCountShortText", text(String.valueOf(p.videos.size())),
                "thumbnailOverlays", a(o("thumbnailOverlaySidePanelRenderer", o("text", text(String.valueOf(p.videos.size())), "icon", o("iconType", "PLAYLISTS")))),
                "viewPlaylistText", runs("View full playlist", o("browseEndpoint", o("browseId", "VL" + p.id))),
                "longBylineText", runs(ch.title, channelNav(ch.id)),
                "navigationEndpoint", first == null ? o("browseEndpoint", o("browseId", "VL" + p.id)) : watchNav(first, p.id)));
    }

    // ---------------------------------------------------------------- pages (HTML with ytInitialData)

    Res page(JsonObject initialData, JsonObject playerResponse) {
        String html = "<!DOCTYPE html><html><head><script>ytcfg.set({\"INNERTUBE_API_KEY\":\"" + API_KEY + "\",\"XSRF_TOKEN\":\""
                + XSRF + "\",\"jsUrl\":\"" + PLAYER + "\",\"INNERTUBE_CLIENT_VERSION\":\"2.20240101.00.00\",\"VISITOR_DATA\":\"CgtzdHViVmlzaXRvcg\"});</script>"
                + "</head><body><script>var ytInitialData = " + initialData + ";</script>"
                + (playerResponse == null ? "" : "<script>var ytInitialPlayerResponse = " + playerResponse + ";</script>")
                + "</body></html>";
        return Res.text(200, "text/html; charset=UTF-8", html)
                .header("Set-Cookie", "VISITOR_INFO1_LIVE=stubVisitor; Path=/")
                .header("Set-Cookie", "YSC=stubYsc; Path=/");
    }

    boolean signedIn(Req r) {
        return c.account.session.equals(r.cookies.get("LOGIN_INFO"));
    }

    Res home(Req r) {
        if (r.host.startsWith("m.")) {
            return Res.text(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body>"
                    + (signedIn(r) ? "Signed in as " + c.account.name : "Not signed in") + "</body></html>");
        }
        return page(homeFeed(0), null);
    }

    JsonObject homeFeed(int offset) {
        List<Video> list = new ArrayList<>(c.videos);
        JsonArray items = new JsonArray();
        for (Video v : slice(list, offset)) items.add(o("richItemRenderer", o("content", video("videoRenderer", v, null, false))));
        if (offset + PAGE < list.size()) items.add(contItem("home", "", offset + PAGE));
        if (offset > 0) return appendActions(items);
        return o("responseContext", at("webResponseContextExtensionData.ytConfigData", o("visitorData", "CgtzdHViVmlzaXRvcg", "csn", "stubCsn")),
                "contents", tabs(a(tab("Home", "/", "FEwhat_to_watch", null, true, o("richGridRenderer", o("contents", items))))),
                "topbar", at("desktopTopbarRenderer.logo.topbarLogoRenderer", o("endpoint", o("clickTrackingParams", "CTlogo",
                        "commandMetadata", meta("/", "/youtubei/v1/browse"), "browseEndpoint", o("browseId", "FEwhat_to_watch")),
                        "trackingParams", "CTlogoTrack")));
    }

    static <T> List<T> slice(List<T> list, int offset) {
        return list.subList(Math.min(offset, list.size()), Math.min(offset + PAGE, list.size()));
    }
    static JsonObject appendActions(JsonArray items) {
        return o("onResponseReceivedActions", a(o("appendContinuationItemsAction", o("continuationItems", items))));
    }
    static JsonObject tabs(JsonArray tabs) {
        return o("twoColumnBrowseResultsRenderer", o("tabs", tabs));
    }
    static JsonObject tab(String title, String url, String browseId, String params, boolean selected, JsonObject content) {
        return o("tabRenderer", o("endpoint", o("clickTrackingParams", "CTtab", "commandMetadata", meta(url, "/youtubei/v1/browse"),
                "browseEndpoint", o("browseId", browseId, "params", params)), "title", title, "selected", selected, "content", content));
    }
    static JsonObject sections(Object... contents) {
        return o("sectionListRenderer", o("contents", a(contents)));
    }
    static JsonObject itemSection(Object... contents) {
        return o("itemSectionRenderer", o("contents", a(contents)));
    }

    // ---------------------------------------------------------------- browse

    Res browse(Req r) {
        String tok = continuation(r);
        if (tok != null) return continued(r, tok);
        String id = r.field("browseId");
        String params = r.field("params");
        if (id.equals("FEwhat_to_watch")) return Res.json(homeFeed(0));
        if (id.equals("FEtrending")) return Res.json(trending(params));
        if (id.startsWith("UC")) return Res.json(channelTab(id, params));
        if (id.startsWith("VL") && !id.equals("VLWL") && !id.equals("VLLL")) return playlistPage(r, id.substring(2), 0);
        if (!signedIn(r)) return Res.json(signInPromo());
        switch (id) {
            case "FEsubscriptions": return Res.json(subscriptionFeed(0));
            case "FEchannels": return Res.json(channelList(0));
            case "FElibrary": return Res.json(library());
            case "FEhistory": return Res.json(history());
            case "VLWL": return playlistPage(r, "WL", 0);
            case "VLLL": return playlistPage(r, "LL", 0);
            default: return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        }
    }

    static String continuation(Req r) {
        List<String> t = r.all("ixc\\.[a-z]+\\.[A-Za-z0-9_-]*\\.\\d+");
        return t.isEmpty() ? null : t.get(0);
    }

    Res continued(Req r, String tok) {
        String[] part = tok.split("\\.");
        String kind = part[1];
        String arg = unb64(part[2]);
        int offset = Integer.parseInt(part[3]);
        switch (kind) {
            case "home": return Res.json(homeFeed(offset));
            case "subs": return Res.json(subscriptionFeed(offset));
            case "chans": return Res.json(channelList(offset));
            case "pl": return playlistPage(r, arg, offset);
            case "chv": return Res.json(channelVideos(arg, offset));
            case "search": return searchResults(r, arg.split("\u0001", -1)[0], arg.split("\u0001", -1)[1], offset);
            default: return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        }
    }

    JsonObject signInPromo() {
        return o("contents", tabs(a(tab("", "/", "FEwhat_to_watch", null, true, sections(itemSection(o("backgroundPromoRenderer",
                o("title", runs("Sign in to see this", null), "bodyText", runs("Your account keeps your subscriptions, history and playlists.", null)))))))));
    }

    JsonObject trending(String params) {
        String selected = params == null || params.isEmpty() ? "" : params.replace("ixt", "");
        JsonArray tabs = new JsonArray();
        for (Map<String, String> t : c.trending.tabs) {
            String cat = t.get("category");
            String bp = cat.isEmpty() ? null : "ixt" + cat;
            boolean sel = cat.equals(selected);
            JsonObject content = null;
            if (sel) {
                JsonArray items = new JsonArray();
                c.videos.stream().filter(v -> !v.live && (cat.isEmpty() || channels.get(v.channel).category.equals(cat)))
                        .sorted(Comparator.comparingLong((Video v) -> -v.views))
                        .forEach(v -> items.add(video("videoRenderer", v, null, false)));
                content = sections(itemSection(o("shelfRenderer", o("title", text("Trending"),
                        "content", o("expandedShelfContentsRenderer", o("items", items))))));
            }
            tabs.add(tab(t.get("title"), bp == null ? "/feed/trending" : "/feed/trending?bp=" + bp, "FEtrending", bp, sel, content));
        }
        return o("contents", tabs(tabs));
    }

    JsonObject subscriptionFeed(int offset) {
        List<Video> list = c.videos.stream().filter(v -> c.account.subscriptions.contains(v.channel))
                .sorted(Comparator.comparingInt((Video v) -> v.daysAgo)).collect(Collectors.toList());
        JsonArray grid = new JsonArray();
        slice(list, offset).forEach(v -> grid.add(video("gridVideoRenderer", v, null, false)));
        JsonArray contents = a(itemSection(o("shelfRenderer", o("title", text(offset == 0 ? "Latest" : "Older"),
                "content", o("gridRenderer", o("items", grid))))));
        if (offset + PAGE < list.size()) contents.add(contItem("subs", "", offset + PAGE));
        if (offset > 0) return appendActions(contents);
        return o("contents", tabs(a(tab("Subscriptions", "/feed/subscriptions", "FEsubscriptions", null, true,
                o("sectionListRenderer", o("contents", contents))))));
    }

    JsonObject channelList(int offset) {
        List<String> ids = c.account.subscriptions;
        JsonArray items = new JsonArray();
        slice(ids, offset).forEach(id -> items.add(channel("channelRenderer", channels.get(id))));
        JsonArray contents = a(itemSection(o("shelfRenderer", o("title", text("Channels"),
                "content", o("expandedShelfContentsRenderer", o("items", items))))));
        if (offset + PAGE < ids.size()) contents.add(contItem("chans", "", offset + PAGE));
        if (offset > 0) return appendActions(contents);
        return o("contents", tabs(a(tab("Channels", "/feed/channels", "FEchannels", null, true,
                o("sectionListRenderer", o("contents", contents))))));
    }

    JsonObject shelf(String icon, String count, JsonArray items) {
        return itemSection(o("shelfRenderer", o("icon", o("iconType", icon), "titleAnnotation", count == null ? null : text(count),
                "content", o("gridRenderer", o("items", items)))));
    }

    JsonObject library() {
        Function<List<String>, JsonArray> grid = ids -> {
            JsonArray g = new JsonArray();
            ids.stream().limit(PAGE).forEach(id -> g.add(video("gridVideoRenderer", videos.get(id), null, false)));
            return g;
        };
        JsonArray pls = new JsonArray();
        c.account.playlists.forEach(id -> pls.add(playlist("gridPlaylistRenderer", playlists.get(id))));
        likedPlaylists.forEach(id -> pls.add(playlist("gridPlaylistRenderer", playlists.get(id))));
        return o("contents", tabs(a(tab("Library", "/feed/library", "FElibrary", null, true, sections(
                shelf("WATCH_HISTORY", null, grid.apply(historyShown())),
                shelf("WATCH_LATER", String.valueOf(c.account.watchLater.size()), grid.apply(c.account.watchLater)),
                shelf("LIKE", String.valueOf(c.account.liked.size()), grid.apply(c.account.liked)),
                shelf("PLAYLISTS", null, pls))))));
    }

    List<String> historyShown() {
        return c.account.history;
    }

    JsonObject history() {
        JsonArray items = new JsonArray();
        historyShown().forEach(id -> items.add(video("videoRenderer", videos.get(id), null, true)));
        JsonObject clear = o("buttonRenderer", o("icon", o("iconType", "DELETE"), "text", runs("Clear all watch history", null),
                "navigationEndpoint", confirm("ixa.hclear.all")));
        JsonObject pause = o("buttonRenderer", o("icon", o("iconType", historyPaused ? "PLAY_OUTLINED" : "PAUSE_OUTLINED"),
                "text", runs(historyPaused ? "Turn on watch history" : "Pause watch history", null),
                "navigationEndpoint", confirm(historyPaused ? "ixa.hresume.all" : "ixa.hpause.all")));
        JsonObject r = o("contents", tabs(a(tab("History", "/feed/history", "FEhistory", null, true,
                sections(o("itemSectionRenderer", o("contents", items)))))));
        r.getAsJsonObject("contents").getAsJsonObject("twoColumnBrowseResultsRenderer")
                .add("secondaryContents", at("browseFeedActionsRenderer.contents", a(clear, pause)));
        return r;
    }

    static JsonObject confirm(String token) {
        return at("confirmDialogEndpoint.content.confirmDialogRenderer.confirmEndpoint", o("clickTrackingParams", "CTconfirm",
                "commandMetadata", meta(null, "/youtubei/v1/feedback"), "feedbackEndpoint", o("feedbackToken", token)));
    }

    // ---------------------------------------------------------------- playlists (also WL and LL)

    Res playlistPage(Req r, String id, int offset) {
        Playlist p = playlists.get(id);
        List<String> ids;
        String title;
        String owner;
        if (id.equals("WL") || id.equals("LL")) {
            if (!signedIn(r)) return Res.json(signInPromo());
            ids = id.equals("WL") ? c.account.watchLater : c.account.liked;
            title = id.equals("WL") ? "Watch later" : "Liked videos";
            owner = c.account.channelId;
        } else if (p == null || ("PRIVATE".equals(p.privacy) && !signedIn(r))) {
            return Res.json(o("alerts", a(o("alertWithButtonRenderer", o("type", "ERROR", "text", runs("The playlist does not exist.", null))))));
        } else {
            ids = p.videos;
            title = p.title;
            owner = p.channel;
        }
        JsonArray items = new JsonArray();
        for (String vid : slice(ids, offset)) {
            JsonObject item = video("playlistVideoRenderer", videos.get(vid), id, false);
            if (id.equals("LL")) {
                item.getAsJsonObject("playlistVideoRenderer").getAsJsonObject("menu").getAsJsonObject("menuRenderer")
                        .getAsJsonArray("items").add(o("menuServiceItemRenderer", o("icon", o("iconType", "DELETE"),
                                "serviceEndpoint", service("/youtubei/v1/like/removelike", "likeEndpoint",
                                        o("status", "INDIFFERENT", "target", o("videoId", vid))))));
            } else if (!id.equals("WL") && p != null && owner.equals(c.account.channelId)) {
                item.getAsJsonObject("playlistVideoRenderer").getAsJsonObject("menu").getAsJsonObject("menuRenderer")
                        .getAsJsonArray("items").add(o("menuServiceItemRenderer", o("icon", o("iconType", "DELETE"),
                                "serviceEndpoint", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint",
                                        o("playlistId", id, "actions", a(o("action", "ACTION_REMOVE_VIDEO_BY_VIDEO_ID", "removedVideoId", vid)))))));
            }
            items.add(item);
        }
        if (offset + PAGE < ids.size()) items.add(contItem("pl", id, offset + PAGE));
        if (offset > 0) return Res.json(appendActions(items));
        Channel ch = channels.get(owner);
        boolean liked = likedPlaylists.contains(id);
        JsonObject likeButton = p == null || owner.equals(c.account.channelId) ? null : o("toggleButtonRenderer", o(
                "defaultIcon", o("iconType", "PLAYLIST_ADD"), "isToggled", liked,
                "defaultServiceEndpoint", service("/youtubei/v1/like/like", "likeEndpoint", o("status", "LIKE", "target", o("playlistId", id))),
                "toggledServiceEndpoint", service("/youtubei/v1/like/removelike", "likeEndpoint", o("status", "INDIFFERENT", "target", o("playlistId", id)))));
        String privacy = p == null ? "PRIVATE" : p.privacy;
        JsonArray entries = new JsonArray();
        for (String pv : List.of("PUBLIC", "UNLISTED", "PRIVATE")) {
            entries.add(o("privacyDropdownItemRenderer", o("label", runs(pv.charAt(0) + pv.substring(1).toLowerCase(), null),
                    "icon", o("iconType", pv.equals("PUBLIC") ? "PRIVACY_PUBLIC" : pv.equals("UNLISTED") ? "PRIVACY_UNLISTED" : "PRIVACY_PRIVATE"),
                    "isSelected", pv.equals(privacy))));
        }
        String first = ids.isEmpty() ? "none" : ids.get(0);
        return Res.json(o(
                "contents", tabs(a(tab("", "/playlist?list=" + id, "VL" + id, null, true, sections(itemSection(
                        o("playlistVideoListRenderer", o("playlistId", id, "contents", items))))))),
                "metadata", o("playlistMetadataRenderer", o("title", title, "description", p == null ? "" : p.description)),
                "microformat", o("microformatDataRenderer", o("urlCanonical", "https://www.youtube.com/playlist?list=" + id,
                        "title", title, "thumbnail", thumbs(thumb(first), 480, 270))),
                "sidebar", o("playlistSidebarRenderer", o("items", a(
                        o("playlistSidebarPrimaryInfoRenderer", o("title", runs(title, null),
                                "stats", a(o("runs", a(o("text", String.valueOf(ids.size())), o("text", " videos"))),
                                        text(count(ids.size() * 1234L) + " views"),
                                        o("runs", a(o("text", "Last updated on "), o("text", "Jan 1, 2024")))),
                                "menu", o("menuRenderer", o("items", a(), "topLevelButtons", a(likeButton))),
                                "privacyForm", o("dropdownFormFieldRenderer", o("dropdown", o("dropdownRenderer", o("entries", entries)))))),
                        o("playlistSidebarSecondaryInfoRenderer", o("videoOwner", o("videoOwnerRenderer", o(
                                "thumbnail", thumbs(avatar(ch.id), 48, 48), "title", runs(ch.title, channelNav(ch.id)))))))))));
    }

    Res editPlaylist(Req r) {
        if (!signedIn(r)) return unauthorized();
        String id = r.field("playlistId");
        if (id.isEmpty() && r.body.contains("videoIds")) return addToPlaylistOptions(r);
        List<String> list = id.equals("WL") ? c.account.watchLater : playlists.containsKey(id) ? playlists.get(id).videos : null;
        if (list == null) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        String added = r.field("addedVideoId");
        String removed = r.field("removedVideoId");
        if (!added.isEmpty() && videos.containsKey(added) && !list.contains(added)) list.add(0, added);
        if (!removed.isEmpty()) list.remove(removed);
        boolean nowSaved = !added.isEmpty();
        String vid = nowSaved ? added : removed;
        JsonObject undo = o("clickTrackingParams", "CTundo", "commandMetadata", meta(null, "/youtubei/v1/browse/edit_playlist"),
                "playlistEditEndpoint", id.equals("WL") ? wlEdit(vid, !nowSaved) : o("playlistId", id));
        return Res.json(o("status", "STATUS_SUCCEEDED", "playlistEditResults", a(o("playlistEditVideoAddedResultData", o("videoId", vid))),
                "actions", a(o("openPopupAction", o("popupType", "TOAST", "popup", o("notificationActionRenderer", o(
                        "responseText", runs(nowSaved ? "Saved to " + (id.equals("WL") ? "Watch later" : playlistTitle(id)) : "Removed", null),
                        "actionButton", o("buttonRenderer", o("text", runs("Undo", null), "command", undo)))))))));
    }

    String playlistTitle(String id) {
        return playlists.containsKey(id) ? playlists.get(id).title : id;
    }

    Res addToPlaylistOptions(Req r) {
        if (!signedIn(r)) return unauthorized();
        String vid = r.all("\"videoIds?\"\\s*:\\s*\\[?\\s*\\\\?\"[A-Za-z0-9_-]{11}").stream()
                .map(s -> s.substring(s.length() - 11)).findFirst().orElse(r.field("videoId"));
        JsonArray options = new JsonArray();
        List<String> mine = new ArrayList<>(List.of("WL"));
        mine.addAll(c.account.playlists);
        for (String id : mine) {
            List<String> list = id.equals("WL") ? c.account.watchLater : playlists.get(id).videos;
            String privacy = id.equals("WL") ? "PRIVATE" : playlists.get(id).privacy;
            options.add(o("playlistAddToOptionRenderer", o("playlistId", id, "title", text(id.equals("WL") ? "Watch later" : playlistTitle(id)),
                    "privacy", privacy, "containsSelectedVideos", list.contains(vid) ? "ALL" : "NONE",
                    "addToPlaylistServiceEndpoint", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint",
                            o("playlistId", id, "actions", a(o("addedVideoId", vid, "action", "ACTION_ADD_VIDEO")))),
                    "removeFromPlaylistServiceEndpoint", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint",
                            o("playlistId", id, "actions", a(o("action", "ACTION_REMOVE_VIDEO_BY_VIDEO_ID", "removedVideoId", vid)))))));
        }
        return Res.json(o("trackingParams", "CTadd", "contents", a(o("addToPlaylistRenderer", o("playlists", options)))));
    }

    Res createPlaylist(Req r) {
        if (!signedIn(r)) return unauthorized();
        String title = r.field("title");
        if (title.isEmpty()) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        Playlist p = new Playlist();
        p.id = String.format("PLviewerCreated%020d", ++created);
        p.title = title;
        p.channel = c.account.channelId;
        p.description = "";
        p.privacy = r.field("privacyStatus").isEmpty() ? "PRIVATE" : r.field("privacyStatus");
        p.videos = new ArrayList<>();
        for (String s : r.all("\"videoIds\"\\s*:\\s*(\\[[^\\]]*\\]|\\\\?\"[^\"\\\\]*)")) {
            for (String vid : videos.keySet()) if (s.contains(vid) && !p.videos.contains(vid)) p.videos.add(vid);
        }
        playlists.put(p.id, p);
        c.account.playlists.add(0, p.id);
        return Res.json(o("playlistId", p.id, "actions", a(o("openPopupAction", o("popupType", "TOAST")))));
    }

    // ---------------------------------------------------------------- channel pages

    Res channelPage(Req r, String rest) {
        String[] part = rest.split("/");
        Channel ch = channels.get(part[0]);
        if (ch == null) return Res.text(404, "text/html", "<html><body>This channel does not exist.</body></html>");
        return page(channelTab(ch.id, part.length > 1 ? "ixt" + part[1] : ""), null);
    }

    JsonObject channelTab(String id, String params) {
        Channel ch = channels.get(id);
        if (ch == null) return error(404, "NOT_FOUND");
        String sel = params == null || params.isEmpty() ? "featured" : params.replace("ixt", "");
        JsonArray tabs = new JsonArray();
        for (String t : List.of("featured", "videos", "playlists", "channels", "about")) {
            String title = t.equals("featured") ? "Home" : t.substring(0, 1).toUpperCase() + t.substring(1);
            tabs.add(tab(title, "/channel/" + id + "/" + t, id, "ixt" + t, t.equals(sel), t.equals(sel) ? tabContent(ch, t) : null));
        }
        return o("header", o("c4TabbedHeaderRenderer", o("channelId", id, "title", ch.title,
                        "avatar", thumbs(avatar(id), 88, 88), "banner", thumbs("https://yt3.ggpht.com/stub/banner-" + id, 1060, 175),
                        "subscriberCountText", text(count(ch.subscribers) + " subscribers"), "subscribeButton", subscribeButton(id))),
                "metadata", o("channelMetadataRenderer", o("title", ch.title, "description", ch.description, "externalId", id,
                        "channelUrl", "https://www.youtube.com/channel/" + id, "rssUrl", "https://www.youtube.com/feeds/videos.xml?channel_id=" + id)),
                "contents", tabs(tabs));
    }

    List<Video> videosOf(String channelId) {
        return c.videos.stream().filter(v -> v.channel.equals(channelId)).sorted(Comparator.comparingInt((Video v) -> v.daysAgo))
                .collect(Collectors.toList());
    }

    JsonObject tabContent(Channel ch, String t) {
        switch (t) {
            case "featured": {
                JsonArray items = new JsonArray();
                videosOf(ch.id).forEach(v -> items.add(video("gridVideoRenderer", v, null, false)));
                return sections(itemSection(o("shelfRenderer", o("title", runs("Uploads", null), "endpoint", o("clickTrackingParams", "CTup",
                        "commandMetadata", meta("/channel/" + ch.id + "/videos", "/youtubei/v1/browse"),
                        "browseEndpoint", o("browseId", ch.id, "params", "ixtvideos")),
                        "content", o("horizontalListRenderer", o("items", items))))));
            }
            case "videos":
                return sections(itemSection(o("gridRenderer", o("items", channelVideoItems(ch.id, 0)))));
            case "playlists": {
                JsonArray items = new JsonArray();
                c.playlists.stream().filter(p -> p.channel.equals(ch.id)).forEach(p -> items.add(playlist("gridPlaylistRenderer", p)));
                return sections(itemSection(o("gridRenderer", o("items", items))));
            }
            case "channels": {
                JsonArray items = new JsonArray();
                c.channels.stream().filter(o -> !o.id.equals(ch.id)).forEach(o -> items.add(channel("gridChannelRenderer", o)));
                return sections(itemSection(o("gridRenderer", o("items", items))));
            }
            default:
                return sections(itemSection(o("channelAboutFullMetadataRenderer", o("description", text(ch.description),
                        "viewCountText", text(String.format("%,d views", ch.views)),
                        "joinedDateText", o("runs", a(o("text", "Joined "), o("text", ch.joined))),
                        "primaryLinks", a(o("title", text("Website"), "icon", thumbs("https://www.google.com/s2/favicons?domain=example.com", 16, 16),
                                "navigationEndpoint", o("commandMetadata", meta("https://example.com/" + ch.handle, null))))))));
        }
    }

    JsonArray channelVideoItems(String id, int offset) {
        List<Video> list = videosOf(id);
        JsonArray items = new JsonArray();
        slice(list, offset).forEach(v -> items.add(video("gridVideoRenderer", v, null, false)));
        if (offset + PAGE < list.size()) items.add(contItem("chv", id, offset + PAGE));
        return items;
    }

    JsonObject channelVideos(String id, int offset) {
        return appendActions(channelVideoItems(id, offset));
    }

    // ---------------------------------------------------------------- search and suggestions

    Res search(Req r) {
        String tok = continuation(r);
        if (tok != null) return continued(r, tok);
        return searchResults(r, r.field("query"), r.field("params"), 0);
    }

    /** sp: protobuf in base64 (field 1 sort; field 2: 1 upload date, 2 type, 3 duration, the rest features). */
    static Map<Integer, Integer> searchFilter(String sp) {
        Map<Integer, Integer> f = new LinkedHashMap<>();
        if (sp == null || sp.isEmpty()) return f;
        byte[] b;
        try {
            b = Base64.getDecoder().decode((sp.contains("%") ? Req.decode(sp) : sp).replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            return f;
        }
        readProto(b, 0, b.length, 0, f);
        return f;
    }
    static void readProto(byte[] b, int from, int to, int outer, Map<Integer, Integer> out) {
        int i = from;
        while (i < to) {
            int key = b[i++] & 0xff;
            int value = 0;
            for (int shift = 0; i < to; shift += 7) {
                int x = b[i++] & 0xff;
                value |= (x & 0x7f) << shift;
                if (x < 0x80) break;
            }
            if ((key & 7) == 2) {
                readProto(b, i, Math.min(to, i + value), key >> 3, out);
                i += value;
            } else {
                out.put(outer * 100 + (key >> 3), value);
            }
        }
    }

    boolean matches(Video v, Map<Integer, Integer> f) {
        int date = f.getOrDefault(201, 0);
        int[] maxDays = {Integer.MAX_VALUE, 0, 1, 7, 31, 365};
        if (date > 0 && date < maxDays.length && v.daysAgo > maxDays[date]) return false;
        int dur = f.getOrDefault(203, 0);
        if (dur == 1 && (v.live || v.seconds >= 240)) return false;
        if (dur == 2 && v.seconds <= 1200) return false;
        if (dur == 3 && (v.seconds < 240 || v.seconds > 1200)) return false;
        Map<Integer, String> feature = Map.of(204, "hd", 205, "subtitles", 208, "live", 214, "4k");
        for (Map.Entry<Integer, String> e : feature.entrySet()) {
            if (f.getOrDefault(e.getKey(), 0) == 1 && !v.features.contains(e.getValue())) return false;
        }
        return true;
    }

    Res searchResults(Req r, String query, String sp, int offset) {
        List<String> words = List.of(query.toLowerCase(Locale.ROOT).trim().split("\\s+")).stream()
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
        Map<Integer, Integer> f = searchFilter(sp);
        int type = f.getOrDefault(202, 0);
        List<JsonObject> found = new ArrayList<>();
        if (!words.isEmpty()) {
            if (type == 0 || type == 2) {
                channels.values().stream().filter(ch -> ch.category != null && words.stream().allMatch(w -> (ch.title + " " + ch.description)
                        .toLowerCase(Locale.ROOT).contains(w))).forEach(ch -> found.add(channel("channelRenderer", ch)));
            }
            if (type == 0 || type == 3) {
                playlists.values().stream().filter(p -> "PUBLIC".equals(p.privacy) && words.stream().allMatch(w -> (p.title + " " + p.description)
                        .toLowerCase(Locale.ROOT).contains(w))).forEach(p -> found.add(playlist("playlistRenderer", p)));
            }
            if (type == 0 || type == 1) {
                List<Video> vs = c.videos.stream().filter(v -> matches(v, f) && words.stream().allMatch(w ->
                        (v.title + " " + v.description + " " + channels.get(v.channel).title).toLowerCase(Locale.ROOT).contains(w)))
                        .collect(Collectors.toList());
                int sort = f.getOrDefault(1, 0);
                if (sort == 2) vs.sort(Comparator.comparingInt(v -> v.daysAgo));
                if (sort == 3) vs.sort(Comparator.comparingLong(v -> -v.views));
                if (sort == 1) vs.sort(Comparator.comparingLong(v -> -v.likes));
                vs.forEach(v -> found.add(video("videoRenderer", v, null, false)));
            }
        }
        JsonArray contents = new JsonArray();
        slice(found, offset).forEach(contents::add);
        if (found.isEmpty()) {
            contents.add(o("backgroundPromoRenderer", o("title", runs("No results found", null),
                    "bodyText", runs("Try different keywords or remove search filters", null))));
        }
        JsonArray sectionContents = a(o("itemSectionRenderer", o("contents", contents)));
        if (offset + PAGE < found.size()) {
            JsonObject cont = contItem("search", query + "\u0001" + (sp == null ? "" : sp), offset + PAGE);
            cont.getAsJsonObject("continuationItemRenderer").getAsJsonObject("continuationEndpoint")
                    .getAsJsonObject("commandMetadata").getAsJsonObject("webCommandMetadata").addProperty("apiUrl", "/youtubei/v1/search");
            sectionContents.add(cont);
        }
        if (offset > 0) {
            return Res.json(o("onResponseReceivedCommands", a(o("appendContinuationItemsAction", o("continuationItems", sectionContents)))));
        }
        return Res.json(o("estimatedResults", String.valueOf(found.size()), "contents", o("twoColumnSearchResultsRenderer",
                o("primaryContents", o("sectionListRenderer", o("contents", sectionContents))))));
    }

    Res suggestions(Req r) {
        String q = r.q("q").toLowerCase(Locale.ROOT).trim();
        List<String> all = new ArrayList<>(c.suggestions);
        c.videos.forEach(v -> all.add(v.title.toLowerCase(Locale.ROOT)));
        JsonArray list = new JsonArray();
        all.stream().distinct().filter(s -> !q.isEmpty() && s.startsWith(q)).limit(10).forEach(s -> list.add(a(s, 0, a(512))));
        return Res.text(200, "text/javascript; charset=UTF-8", ")]}'\n" + a(r.q("q"), list, o("k", 1, "q", "stub")));
    }

    // ---------------------------------------------------------------- watch page, player, streams

    Res watch(Req r) {
        Video v = videos.get(r.q("v"));
        if (v == null) {
            JsonObject pr = o("playabilityStatus", o("status", "ERROR", "reason", "Video unavailable"));
            if (!r.q("pbj").equals("1")) return page(new JsonObject(), pr);
            return Res.json(a(o("page", "watch"), o("playerResponse", pr), o("xsrf_token", XSRF)));
        }
        boolean verified = r.method.equals("POST") && XSRF.equals(r.field("session_token")) && ageVerified.contains(v.id);
        JsonObject pr = player(r, v, verified ? "OK" : v.status);
        JsonObject next = watchNext(r, v, r.q("list"));
        if (!r.q("pbj").equals("1")) return page(next, pr);
        return Res.json(a(o("page", "watch", "url", "/watch?v=" + v.id), o("playerResponse", pr), o("response", next),
                o("xsrf_token", XSRF)));
    }

    JsonObject player(Req r, Video v, String status) {
        JsonObject ps = o("status", status);
        if (!status.equals("OK")) {
            String reason = status.equals("LOGIN_REQUIRED") ? "Sign in to confirm your age" : "The following content may be inappropriate";
            ps = o("status", status, "reason", reason, "errorScreen", o("playerErrorMessageRenderer", o("reason", text(reason),
                    "subreason", text("This video may be inappropriate for some users."))));
            return o("playabilityStatus", ps, "videoDetails", details(v));
        }
        JsonArray muxed = new JsonArray();
        JsonArray adaptive = new JsonArray();
        for (int itag : v.formats) {
            Itag t = c.itags.get(String.valueOf(itag));
            int length = body(v, itag).length;
            String url = r.origin + "/videoplayback?expire=1999999999&id=" + v.id + "&itag=" + itag + "&mime=" + enc(t.mime.split(";")[0])
                    + "&clen=" + length;
            JsonObject fm = o("itag", itag, "mimeType", t.mime, "bitrate", t.bitrate, "width", t.w == 0 ? null : t.w, "height", t.h == 0 ? null : t.h,
                    "contentLength", String.valueOf(length), "quality", t.quality, "qualityLabel", t.label.isEmpty() ? null : t.label,
                    "audioQuality", t.audioQuality, "approxDurationMs", String.valueOf(v.seconds * 1000L));
            if (v.cipher) {
                fm.addProperty("signatureCipher", "s=" + enc(cipher(signature(v.id, itag))) + "&sp=sig&url=" + enc(url));
            } else {
                fm.addProperty("url", url + "&sig=" + signature(v.id, itag));
            }
            (itag == 18 || itag == 22 ? muxed : adaptive).add(fm);
        }
        JsonObject streaming = o("expiresInSeconds", "21540", "formats", muxed, "adaptiveFormats", adaptive,
                "hlsManifestUrl", v.live ? r.origin + "/videoplayback/hls/" + v.id + "/index.m3u8" : null);
        String stats = "https://s.youtube.com/api/stats/";
        String q = "?cl=1&docid=" + v.id + "&ei=stubEi&fexp=1&ns=yt&plid=stubPlid&len=" + v.seconds;
        return o("playabilityStatus", ps, "streamingData", streaming, "videoDetails", details(v),
                "microformat", o("playerMicroformatRenderer", o("title", text(v.title), "uploadDate", LocalDate.of(2024, 6, 1).minusDays(v.daysAgo).toString(),
                        "publishDate", LocalDate.of(2024, 6, 1).minusDays(v.daysAgo).toString(), "lengthSeconds", String.valueOf(v.seconds))),
                "playbackTracking", o("videostatsPlaybackUrl", o("baseUrl", stats + "playback" + q),
                        "videostatsWatchtimeUrl", o("baseUrl", stats + "watchtime" + q),
                        "ptrackingUrl", o("baseUrl", "https://www.youtube.com/ptracking?video_id=" + v.id),
                        "qoeUrl", o("baseUrl", stats + "qoe?docid=" + v.id),
                        "atrUrl", o("baseUrl", "https://s.youtube.com/api/stats/atr?docid=" + v.id),
                        "setAwesomeUrl", o("baseUrl", "https://www.youtube.com/set_awesome?v=" + v.id)),
                "playerConfig", o("playbackStartConfig", o("startSeconds", 0), "webPlayerConfig", o("webPlayerActionsPorting", o(
                        "addToWatchLaterCommand", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint", wlEdit(v.id, true)),
                        "removeFromWatchLaterCommand", service("/youtubei/v1/browse/edit_playlist", "playlistEditEndpoint", wlEdit(v.id, false))))));
    }

    JsonObject details(Video v) {
        Channel ch = channels.get(v.channel);
        return o("videoId", v.id, "title", v.title, "lengthSeconds", String.valueOf(v.seconds), "channelId", ch.id, "author", ch.title,
                "shortDescription", v.description, "viewCount", String.valueOf(v.views), "isLiveContent", v.live, "isLive", v.live ? true : null,
                "thumbnail", thumbs(thumb(v.id), 480, 360));
    }

    /** The stream's signature, as the site checks it. */
    static String signature(String id, int itag) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((id + ":" + itag).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02X", x));
            return sb.insert(20, '.').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The site's ciphering: swap the first and third characters, then reverse. */
    static String cipher(String sig) {
        char[] ch = sig.toCharArray();
        char t = ch[0];
        ch[0] = ch[2];
        ch[2] = t;
        return new StringBuilder(new String(ch)).reverse().toString();
    }

    static int contentLength(int itag) {
        return 2048 + itag;
    }

    Res stream(Req r) {
        Video v = videos.get(r.q("id"));
        int itag;
        try {
            itag = Integer.parseInt(r.q("itag"));
        } catch (NumberFormatException e) {
            return Res.text(400, "text/plain", "bad itag");
        }
        if (v == null || !v.formats.contains(itag)) return Res.text(404, "text/plain", "no such stream");
        String sig = r.q("sig").isEmpty() ? r.q("signature") : r.q("sig");
        if (!signature(v.id, itag).equals(sig)) return Res.text(403, "text/plain", "bad signature");
        try {
            StubServer.awaitStreams();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return Res.bytes(c.itags.get(String.valueOf(itag)).mime.split(";")[0], body(v, itag));
    }

    /** The stream's file: the adaptive mp4 streams (video-only, audio) as DASH files, the others the seed repeated. */
    byte[] body(Video v, int itag) {
        Itag t = c.itags.get(String.valueOf(itag));
        if (itag != 18 && itag != 22 && t.mime.matches("(video|audio)/mp4;.*")) return DashFile.write(v.id + itag, t.w, t.h, v.seconds);
        byte[] seed = (v.id + itag).getBytes(StandardCharsets.US_ASCII);
        byte[] body = new byte[contentLength(itag)];
        for (int i = 0; i < body.length; i++) body[i] = seed[i % seed.length];
        return body;
    }

    Res embed(String id) {
        Video v = videos.get(id);
        if (v == null) return Res.text(404, "text/html", "<html><body>Video unavailable</body></html>");
        return Res.text(200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><script>var ytcfg={\"PLAYER_CONFIG\":{\"assets\":{\"js\":\"\\/s\\/player\\/stub\\/player_ias.vflset\\/en_US\\/base.js\"},\"sts\":" + STS
                + ",\"args\":{\"video_id\":\"" + v.id + "\"}}};</script></body></html>");
    }

    Res videoInfo(Req r) {
        Video v = videos.get(r.q("video_id"));
        if (v == null) return Res.text(200, "application/x-www-form-urlencoded", "status=fail&errorcode=100&reason=" + enc("Video unavailable"));
        if (!STS.equals(r.q("sts"))) return Res.text(200, "application/x-www-form-urlencoded", "status=fail&errorcode=2&reason=" + enc("Invalid parameters."));
        // embedded playback, as the embed page allows it, plays age-restricted videos
        String status = v.status.equals("LOGIN_REQUIRED") ? "OK" : v.status;
        return Res.text(200, "application/x-www-form-urlencoded", "status=ok&video_id=" + v.id + "&player_response=" + enc(player(r, v, status).toString()));
    }

    Res verifyAge(Req r) {
        String id = r.all("watch\\?v=[A-Za-z0-9_-]{11}").stream().map(s -> s.substring(8)).findFirst().orElse("");
        if (!videos.containsKey(id)) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        ageVerified.add(id);
        return Res.json(o("actions", a(o("navigateAction", o("endpoint", o("clickTrackingParams", "CTverified",
                "commandMetadata", meta("/watch?v=" + id + "&has_verified=1", null),
                "urlEndpoint", o("url", "/watch?v=" + id + "&has_verified=1")))))));
    }

    Res stats(Req r) {
        Video v = videos.get(r.q("docid"));
        if (v == null) return Res.text(400, "text/plain", "");
        if (r.path.endsWith("/playback") && signedIn(r) && !historyPaused) {
            c.account.history.remove(v.id);
            c.account.history.add(0, v.id);
        }
        if (r.path.endsWith("/watchtime")) {
            double at = 0;
            for (String key : List.of("cmt", "et")) {
                for (String s : r.q(key).split(",")) {
                    try {
                        at = Math.max(at, Double.parseDouble(s));
                    } catch (NumberFormatException ignore) {
                        // a missing or odd value leaves the time as it was
                    }
                }
            }
            watchTime.merge(v.id, at, Math::max);
        }
        Res res = Res.text(204, null, "");
        res.body = null;
        return res;
    }

    JsonObject watchNext(Req r, Video v, String listId) {
        Channel ch = channels.get(v.channel);
        boolean liked = c.account.liked.contains(v.id) && signedIn(r);
        boolean dis = disliked.contains(v.id) && signedIn(r);
        JsonObject likeB = o("toggleButtonRenderer", o("defaultIcon", o("iconType", "LIKE"), "isToggled", liked,
                "defaultText", text(count(v.likes)),
                "defaultServiceEndpoint", service("/youtubei/v1/like/like", "likeEndpoint", o("status", "LIKE", "target", o("videoId", v.id))),
                "toggledServiceEndpoint", service("/youtubei/v1/like/removelike", "likeEndpoint", o("status", "INDIFFERENT", "target", o("videoId", v.id)))));
        JsonObject dislikeB = o("toggleButtonRenderer", o("defaultIcon", o("iconType", "DISLIKE"), "isToggled", dis,
                "defaultServiceEndpoint", service("/youtubei/v1/like/dislike", "likeEndpoint", o("status", "DISLIKE", "target", o("videoId", v.id))),
                "toggledServiceEndpoint", service("/youtubei/v1/like/removelike", "likeEndpoint", o("status", "INDIFFERENT", "target", o("videoId", v.id)))));
        long commentCount = comments.values().stream().filter(x -> x.video.equals(v.id) && x.parent == null).count();
        JsonArray results = a(
                o("videoPrimaryInfoRenderer", o("title", runs(v.title, null),
                        "viewCount", o("videoViewCountRenderer", o("viewCount", o("runs", a(o("text", String.format("%,d", v.views)), o("text", v.live ? " watching now" : " views"))),
                                "shortViewCount", text(count(v.views) + (v.live ? " watching" : " views")))),
                        "dateText", text(v.live ? "Started streaming today" : LocalDate.of(2024, 6, 1).minusDays(v.daysAgo).toString()),
                        "sentimentBar", o("sentimentBarRenderer", o("percentIfIndifferent", 95, "tooltip", String.format("%,d / %,d", v.likes, v.likes / 30))),
                        "videoActions", o("menuRenderer", o("items", a(), "topLevelButtons", a(likeB, dislikeB))))),
                o("videoSecondaryInfoRenderer", o("owner", o("videoOwnerRenderer", o("thumbnail", thumbs(avatar(ch.id), 48, 48),
                                "title", runs(ch.title, channelNav(ch.id)), "subscriberCountText", text(count(ch.subscribers) + " subscribers"))),
                        "description", runs(v.description, null), "subscribeButton", subscribeButton(ch.id))),
                o("itemSectionRenderer", o("sectionIdentifier", "comment-item-section",
                        "contents", a(o("messageRenderer", o("text", runs(commentCount + " Comments", null)))),
                        "continuations", nextData("cmt", v.id, 0))));
        JsonArray related = new JsonArray();
        c.videos.stream().filter(x -> !x.id.equals(v.id)).limit(6).forEach(x -> related.add(video("compactVideoRenderer", x, null, false)));
        JsonObject next = o("contents", o("twoColumnWatchNextResults", o(
                "results", o("results", o("contents", results)),
                "secondaryResults", o("secondaryResults", o("results", related)))));
        Playlist pl = listId == null ? null : playlists.get(listId);
        if (pl != null) {
            JsonArray panel = new JsonArray();
            pl.videos.forEach(id -> panel.add(o("playlistPanelVideoRenderer", video("x", videos.get(id), pl.id, false).getAsJsonObject("x"))));
            next.getAsJsonObject("contents").getAsJsonObject("twoColumnWatchNextResults")
                    .add("playlist", o("playlist", o("playlistId", pl.id, "title", pl.title, "contents", panel)));
        }
        return next;
    }

    // ---------------------------------------------------------------- comments

    List<Comment> topComments(String videoId, boolean newest) {
        List<Comment> list = comments.values().stream().filter(x -> x.video.equals(videoId) && x.parent == null).collect(Collectors.toList());
        list.sort(newest ? Comparator.comparingInt((Comment x) -> x.daysAgo) : Comparator.comparingLong((Comment x) -> -x.likes));
        return list;
    }

    JsonObject commentAction(String icon, Comment x, boolean toggled, String verb, String unverb, String vote) {
        return o("toggleButtonRenderer", o("defaultIcon", o("iconType", icon), "isToggled", toggled,
                "defaultServiceEndpoint", service("/youtubei/v1/comment/perform_comment_action", "performCommentActionEndpoint",
                        o("action", "ixa." + verb + "." + x.id, "clientActions", a(o("updateCommentVoteAction", o("voteStatus", vote))))),
                "toggledServiceEndpoint", service("/youtubei/v1/comment/perform_comment_action", "performCommentActionEndpoint",
                        o("action", "ixa." + unverb + "." + x.id, "clientActions", a(o("updateCommentVoteAction", o("voteStatus", "INDIFFERENT")))))));
    }

    JsonObject comment(Comment x) {
        Channel author = channels.get(x.author);
        boolean mine = x.author.equals(c.account.channelId);
        String reply = "ixa.reply." + (x.parent == null ? x.id : x.parent);
        JsonArray menu = new JsonArray();
        if (mine) {
            String api = x.parent == null ? "/youtubei/v1/comment/update_comment" : "/youtubei/v1/comment/update_comment_reply";
            JsonObject upd = x.parent == null
                    ? o("clickTrackingParams", "CTedit", "commandMetadata", meta(null, api), "updateCommentEndpoint", o("updateCommentParams", "ixa.upd." + x.id))
                    : o("clickTrackingParams", "CTedit", "commandMetadata", meta(null, api), "updateCommentReplyEndpoint", o("updateReplyParams", "ixa.upd." + x.id));
            JsonObject dialog = x.parent == null
                    ? at("updateCommentDialogEndpoint.dialog.commentDialogRenderer.submitButton.buttonRenderer.serviceEndpoint", upd)
                    : at("updateCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", upd);
            menu.add(o("menuNavigationItemRenderer", o("text", runs("Edit", null), "icon", o("iconType", "EDIT"), "navigationEndpoint", dialog)));
            menu.add(o("menuNavigationItemRenderer", o("text", runs("Delete", null), "icon", o("iconType", "DELETE"),
                    "navigationEndpoint", at("confirmDialogEndpoint.content.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint",
                            service("/youtubei/v1/comment/perform_comment_action", "performCommentActionEndpoint", o("action", "ixa.delete." + x.id))))));
        } else {
            menu.add(o("menuNavigationItemRenderer", o("text", runs("Report", null), "icon", o("iconType", "FLAG"))));
        }
        long replies = comments.values().stream().filter(y -> x.id.equals(y.parent)).count();
        return o("commentId", x.id, "authorText", text(author.title), "authorThumbnail", thumbs(avatar(author.id), 48, 48),
                "authorEndpoint", channelNav(author.id), "contentText", contentRuns(x.text),
                "publishedTimeText", o("runs", a(o("text", ago(Math.max(1, x.daysAgo))))),
                "isLiked", x.liked, "likeCount", x.likes, "replyCount", x.parent == null ? replies : null, "authorIsChannelOwner", x.author.equals(videos.get(x.video).channel),
                "actionButtons", o("commentActionButtonsRenderer", o(
                        "likeButton", commentAction("LIKE", x, x.liked, "clike", "cunlike", "LIKE"),
                        "dislikeButton", commentAction("DISLIKE", x, x.disliked, "cdislike", "cundislike", "DISLIKE"),
                        "replyButton", o("buttonRenderer", o("text", runs("Reply", null), "navigationEndpoint", at(
                                "createCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint",
                                service("/youtubei/v1/comment/create_comment_reply", "createCommentReplyEndpoint", o("createReplyParams", reply))))))),
                "actionMenu", o("menuRenderer", o("items", menu)));
    }

    /** A comment's text as runs: "@" and a known channel id (a mention, as the app sends it) become a run naming that channel. */
    JsonObject contentRuns(String s) {
        JsonArray runs = new JsonArray();
        Matcher m = Pattern.compile("@([A-Za-z0-9_-]+)").matcher(s);
        int at = 0;
        while (m.find()) {
            Channel ch = channels.get(m.group(1));
            if (ch == null) continue;
            if (m.start() > at) runs.add(o("text", s.substring(at, m.start())));
            runs.add(o("text", "@" + ch.title, "navigationEndpoint", channelNav(ch.id)));
            at = m.end();
        }
        if (at < s.length() || runs.size() == 0) runs.add(o("text", s.substring(at)));
        return o("runs", runs);
    }

    JsonObject thread(Comment x) {
        List<Comment> replies = comments.values().stream().filter(y -> x.id.equals(y.parent)).collect(Collectors.toList());
        JsonObject t = o("comment", o("commentRenderer", comment(x)));
        if (!replies.isEmpty()) {
            JsonArray teaser = new JsonArray();
            teaser.add(o("commentRenderer", comment(replies.get(0))));
            t.add("replies", o("commentRepliesRenderer", o("teaserContents", teaser, "moreText", runs("View " + replies.size() + " replies", null),
                    "continuations", nextData("rpl", x.id, 0))));
        }
        return o("commentThreadRenderer", t);
    }

    Res commentAjax(Req r) {
        String tok = continuation(r);
        if (tok == null) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        String[] part = tok.split("\\.");
        String arg = unb64(part[2]);
        int offset = Integer.parseInt(part[3]);
        if (part[1].equals("rpl")) {
            List<Comment> replies = comments.values().stream().filter(y -> arg.equals(y.parent)).collect(Collectors.toList());
            JsonArray items = new JsonArray();
            slice(replies, offset).forEach(x -> items.add(o("commentRenderer", comment(x))));
            JsonObject cont = o("contents", items);
            if (offset + PAGE < replies.size()) cont.add("continuations", nextData("rpl", arg, offset + PAGE));
            // replies come as the ajax array form, one element holding the response
            return Res.json(a(o("response", o("continuationContents", o("commentRepliesContinuation", cont)), "xsrf_token", XSRF)));
        }
        if (!part[1].equals("cmt") && !part[1].equals("cmtn")) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        List<Comment> top = topComments(arg, part[1].equals("cmtn"));
        JsonArray items = new JsonArray();
        slice(top, offset).forEach(x -> items.add(thread(x)));
        JsonObject section = o("contents", items);
        if (offset + PAGE < top.size()) section.add("continuations", nextData(part[1], arg, offset + PAGE));
        if (offset == 0) {
            section.add("header", o("commentsHeaderRenderer", o("commentsCount", o("runs", a(o("text", String.valueOf(top.size())), o("text", " Comments"))),
                    "countText", o("runs", a(o("text", String.valueOf(top.size())), o("text", " Comments"))),
                    "createRenderer", signedIn(r) ? o("commentSimpleboxRenderer", o("submitButton", o("buttonRenderer", o("serviceEndpoint",
                            service("/youtubei/v1/comment/create_comment", "createCommentEndpoint", o("createCommentParams", "ixa.new." + arg))))))
                            : null,
                    "sortMenu", o("sortFilterSubMenuRenderer", o("subMenuItems", a(
                            o("title", "Top comments", "selected", part[1].equals("cmt"), "continuation", o("reloadContinuationData", o("continuation", token("cmt", arg, 0), "clickTrackingParams", "CTtop"))),
                            o("title", "Newest first", "selected", part[1].equals("cmtn"), "continuation", o("reloadContinuationData", o("continuation", token("cmtn", arg, 0), "clickTrackingParams", "CTnew")))))))));
        }
        return Res.json(o("response", o("continuationContents", o("itemSectionContinuation", section)), "xsrf_token", XSRF));
    }

    /** The ids that an action token ("ixa.verb.id") in the request names. */
    static List<String[]> actions(Req r) {
        List<String[]> list = new ArrayList<>();
        for (String t : r.all("ixa\\.[a-z]+\\.[A-Za-z0-9_.-]*[A-Za-z0-9_-]")) {
            int dot = t.indexOf('.', 4);
            list.add(new String[]{t.substring(4, dot), t.substring(dot + 1)});
        }
        return list;
    }

    Res createComment(Req r, boolean reply) {
        if (!signedIn(r)) return unauthorized();
        String textValue = r.field("commentText");
        String[] act = actions(r).stream().filter(x -> x[0].equals(reply ? "reply" : "new")).findFirst().orElse(null);
        if (act == null || textValue.isEmpty()) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        Comment x = new Comment();
        x.author = c.account.channelId;
        x.text = textValue;
        x.replies = new ArrayList<>();
        if (reply) {
            Comment parent = comments.get(act[1]);
            if (parent == null) return Res.text(404, "application/json", error(404, "NOT_FOUND").toString());
            x.parent = parent.id;
            x.video = parent.video;
            x.id = parent.id + ".r" + (++created);
        } else {
            if (!videos.containsKey(act[1])) return Res.text(404, "application/json", error(404, "NOT_FOUND").toString());
            x.video = act[1];
            x.id = "UgxNew" + String.format("%06d", ++created);
        }
        comments.put(x.id, x);
        JsonObject action = reply ? o("createCommentReplyAction", o("contents", o("commentRenderer", comment(x))))
                : o("createCommentAction", o("contents", thread(x)));
        return Res.json(o("actionResult", o("status", "STATUS_SUCCEEDED"), "actions", a(action)));
    }

    Res updateComment(Req r, boolean reply) {
        if (!signedIn(r)) return unauthorized();
        String[] act = actions(r).stream().filter(x -> x[0].equals("upd")).findFirst().orElse(null);
        Comment x = act == null ? null : comments.get(act[1]);
        String textValue = reply ? r.field("replyText") : r.field("commentText");
        if (x == null || !x.author.equals(c.account.channelId) || textValue.isEmpty()) {
            return Res.json(o("actions", a(o(reply ? "updateCommentReplyAction" : "updateCommentAction", o("actionResult", o("status", "STATUS_FAILED"))))));
        }
        x.text = textValue;
        return Res.json(o("actions", a(o(reply ? "updateCommentReplyAction" : "updateCommentAction",
                o("actionResult", o("status", "STATUS_SUCCEEDED"), "contents", o("commentRenderer", comment(x)))))));
    }

    Res commentAction(Req r) {
        if (!signedIn(r)) return unauthorized();
        JsonArray results = new JsonArray();
        JsonArray actions = new JsonArray();
        for (String[] act : actions(r)) {
            Comment x = comments.get(act[1]);
            if (x == null) continue;
            switch (act[0]) {
                case "clike": if (!x.liked) x.likes++; x.liked = true; x.disliked = false; break;
                case "cunlike": if (x.liked) x.likes--; x.liked = false; break;
                case "cdislike": if (x.liked) x.likes--; x.liked = false; x.disliked = true; break;
                case "cundislike": x.disliked = false; break;
                case "delete":
                    if (!x.author.equals(c.account.channelId)) continue;
                    comments.values().removeIf(y -> y == x || x.id.equals(y.parent));
                    actions.add(o("removeCommentAction", o("commentId", x.id, "actionResult", o("status", "STATUS_SUCCEEDED"))));
                    break;
                default: continue;
            }
            results.add(o("status", "STATUS_SUCCEEDED", "feedback", "FEEDBACK_" + act[0].toUpperCase(Locale.ROOT)));
        }
        if (results.size() == 0) return Res.json(o("actionResults", a(o("status", "STATUS_FAILED"))));
        return Res.json(o("actionResults", results, "actions", actions));
    }

    // ---------------------------------------------------------------- actions on the account

    Res unauthorized() {
        return Res.text(401, "application/json", error(401, "UNAUTHENTICATED").toString());
    }

    Res subscribe(Req r, boolean on) {
        if (!signedIn(r)) return unauthorized();
        List<String> ids = r.all("UC[A-Za-z0-9_-]{22}");
        ids.removeIf(id -> !channels.containsKey(id) || id.equals(c.account.channelId));
        if (ids.isEmpty()) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        for (String id : ids) {
            c.account.subscriptions.remove(id);
            if (on) c.account.subscriptions.add(0, id);
            channels.get(id).subscribers += on ? 1 : -1;
        }
        return Res.json(o("actions", a(o("updateSubscribeButtonAction", o("subscribed", on, "channelId", ids.get(0))),
                o("openPopupAction", o("popupType", "TOAST", "popup", o("notificationActionRenderer",
                        o("responseText", runs(on ? "Subscription added" : "Subscription removed", null))))))));
    }

    Res like(Req r, String status) {
        if (!signedIn(r)) return unauthorized();
        String playlistId = r.field("playlistId");
        String vid = r.all("\"videoId\\\\?\"\\s*:\\s*\\\\?\"[A-Za-z0-9_-]{11}").stream().map(s -> s.substring(s.length() - 11))
                .filter(videos::containsKey).findFirst().orElse("");
        if (!playlistId.isEmpty() && playlists.containsKey(playlistId)) {
            if (status.equals("LIKE")) likedPlaylists.add(playlistId); else likedPlaylists.remove(playlistId);
        } else if (!vid.isEmpty()) {
            Video v = videos.get(vid);
            if (c.account.liked.remove(vid)) v.likes--;
            disliked.remove(vid);
            if (status.equals("LIKE")) {
                c.account.liked.add(0, vid);
                v.likes++;
            }
            if (status.equals("DISLIKE")) disliked.add(vid);
        } else {
            return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        }
        String msg = status.equals("LIKE") ? "Added to Liked videos" : status.equals("DISLIKE") ? "You dislike this video" : "Removed from Liked videos";
        return Res.json(o("actions", a(o("openPopupAction", o("popupType", "TOAST", "popup",
                o("notificationActionRenderer", o("responseText", runs(msg, null))))))));
    }

    Res feedback(Req r) {
        if (!signedIn(r)) return unauthorized();
        JsonArray actions = new JsonArray();
        JsonArray responses = new JsonArray();
        for (String[] act : actions(r)) {
            switch (act[0]) {
                case "hclear": c.account.history.clear(); watchTime.clear(); break;
                case "hpause":
                case "hresume":
                    historyPaused = act[0].equals("hpause");
                    actions.add(at("updateButtonAction.updatedButton", o("buttonRenderer", o(
                            "icon", o("iconType", historyPaused ? "PLAY_OUTLINED" : "PAUSE_OUTLINED"),
                            "text", runs(historyPaused ? "Turn on watch history" : "Pause watch history", null),
                            "navigationEndpoint", confirm(historyPaused ? "ixa.hresume.all" : "ixa.hpause.all")))));
                    break;
                case "hrm": c.account.history.remove(act[1]); break;
                default: continue;
            }
            responses.add(o("isProcessed", true));
        }
        if (responses.size() == 0) return Res.json(o("feedbackResponses", a(o("isProcessed", false))));
        return Res.json(o("feedbackResponses", responses, "actions", actions.size() == 0 ? null : actions));
    }

    // ---------------------------------------------------------------- notifications and account

    List<Note> notes() {
        return c.notifications.stream().filter(n -> !n.hidden && !optedOut.contains(n.channel)).collect(Collectors.toList());
    }

    JsonObject note(Note n) {
        Channel ch = channels.get(n.channel);
        JsonObject nav = n.comment == null ? watchNav(n.video, null)
                : o("clickTrackingParams", "CTnc", "commandMetadata", meta(null, "/youtubei/v1/notification/get_notification_menu"),
                "getCommentsFromInboxCommand", o("videoId", n.video, "linkedCommentId", n.comment));
        JsonObject record = service("/youtubei/v1/notification/record_interactions", "recordNotificationInteractionsEndpoint",
                o("serializedInteractionsRequest", "ixa.nread." + n.id));
        return o("notificationRenderer", o("thumbnail", thumbs(avatar(ch.id), 48, 48), "videoThumbnail", thumbs(thumb(n.video), 168, 94),
                "shortMessage", text(n.text), "sentTimeText", text(n.hoursAgo < 24 ? n.hoursAgo + " hours ago" : ago(n.hoursAgo / 24)),
                "navigationEndpoint", nav, "recordClickEndpoint", record, "read", n.read, "notificationId", n.id,
                "contextualMenu", o("menuRenderer", o("items", a(
                        o("menuServiceItemRenderer", o("text", runs("Hide this notification", null), "icon", o("iconType", "VISIBILITY_OFF"),
                                "serviceEndpoint", service("/youtubei/v1/notification/record_interactions", "recordNotificationInteractionsEndpoint",
                                        o("serializedInteractionsRequest", "ixa.nhide." + n.id)))),
                        o("menuServiceItemRenderer", o("text", runs("Turn off all from " + ch.title, null), "icon", o("iconType", "NOTIFICATIONS_OFF"),
                                "serviceEndpoint", service("/youtubei/v1/notification/opt_out", "notificationOptOutEndpoint",
                                        o("serializedOptOut", "ixa.noff." + ch.id, "serializedRecordInteractionsRequest", "ixa.nrec." + n.id)))))))));
    }

    Res notificationMenu(Req r) {
        if (!signedIn(r)) return unauthorized();
        if (r.field("notificationsMenuRequestType").endsWith("COMMENTS") || !r.field("linkedCommentId").isEmpty()) {
            return notificationComments(r);
        }
        String tok = continuation(r);
        int offset = tok == null ? 0 : Integer.parseInt(tok.substring(tok.lastIndexOf('.') + 1));
        List<Note> list = notes();
        JsonArray items = new JsonArray();
        slice(list, offset).forEach(n -> items.add(note(n)));
        // Opening the inbox shows its notifications: they no longer count as unseen.
        if (offset == 0) list.forEach(n -> n.seen = true);
        if (offset + PAGE < list.size()) {
            items.add(o("continuationItemRenderer", o("continuationEndpoint", o("clickTrackingParams", "CTnm",
                    "commandMetadata", meta(null, "/youtubei/v1/notification/get_notification_menu"),
                    "getNotificationMenuEndpoint", o("ctoken", token("ntf", "", offset + PAGE))))));
        }
        if (offset > 0) return Res.json(o("actions", a(o("appendContinuationItemsAction", o("continuationItems", items)))));
        return Res.json(o("actions", a(o("openPopupAction", o("popupType", "DROPDOWN", "popup", o("multiPageMenuRenderer", o(
                "header", o("simpleMenuHeaderRenderer", o("title", text("Notifications"))),
                "sections", a(o("multiPageMenuNotificationSectionRenderer", o("items", items))))))))));
    }

    Res notificationComments(Req r) {
        String linked = r.field("linkedCommentId");
        Comment x = comments.get(linked);
        if (x == null) return Res.text(404, "application/json", error(404, "NOT_FOUND").toString());
        Comment top = x.parent == null ? x : comments.get(x.parent);
        Video v = videos.get(top.video);
        return Res.json(o("actions", a(o("getMultiPageMenuAction", o("menu", o("multiPageMenuRenderer", o("sections", a(
                o("commentVideoThumbnailHeaderRenderer", o("title", runs(v.title, null), "thumbnail", thumbs(thumb(v.id), 168, 94),
                        "navigationEndpoint", watchNav(v.id, null))),
                o("itemSectionRenderer", o("contents", a(thread(top)), "continuations", nextData("rpl", top.id, 0)))))))))));
    }

    Res unseenCount(Req r) {
        if (!signedIn(r)) return unauthorized();
        long unseen = notes().stream().filter(n -> !n.read && !n.seen).count();
        return Res.json(o("actions", a(o("updateNotificationsUnseenCountAction", o("handlerData", "NOTIFICATION_ACTION_UPDATE_UNSEEN_COUNT",
                "unseenCount", unseen, "timeoutMs", 1800000)))));
    }

    Res recordNotification(Req r) {
        if (!signedIn(r)) return unauthorized();
        boolean done = false;
        for (String[] act : actions(r)) {
            for (Note n : c.notifications) {
                if (n.id.equals(act[1]) && (act[0].equals("nread") || act[0].equals("nrec"))) { n.read = true; done = true; }
                if (n.id.equals(act[1]) && act[0].equals("nhide")) { n.hidden = true; done = true; }
            }
        }
        return Res.json(o("success", done));
    }

    Res optOut(Req r) {
        if (!signedIn(r)) return unauthorized();
        String ch = actions(r).stream().filter(x -> x[0].equals("noff")).map(x -> x[1]).findFirst().orElse("");
        if (!channels.containsKey(ch)) return Res.text(400, "application/json", error(400, "INVALID_ARGUMENT").toString());
        optedOut.add(ch);
        JsonObject undo = service("/youtubei/v1/notification/opt_out", "notificationOptOutEndpoint",
                o("serializedOptOut", "ixa.non." + ch, "serializedRecordInteractionsRequest", "ixa.nrec.undo"));
        return Res.json(o("success", true, "actions", a(o("openPopupAction", o("popupType", "TOAST", "popup", o("notificationActionRenderer", o(
                "responseText", runs("You won't get notifications from " + channels.get(ch).title, null),
                "actionButton", o("buttonRenderer", o("text", runs("Undo", null), "serviceEndpoint", undo)))))))));
    }

    Res accountMenu(Req r) {
        if (!signedIn(r)) return unauthorized();
        return Res.json(o("actions", a(o("openPopupAction", o("popupType", "DROPDOWN", "popup", o("multiPageMenuRenderer", o(
                "header", o("activeAccountHeaderRenderer", o("accountName", text(c.account.name), "email", text(c.account.email),
                        "accountPhoto", thumbs(avatar(c.account.channelId), 88, 88), "channelHandle", text("@" + c.account.name.replace(" ", "").toLowerCase()))),
                "sections", a(o("multiPageMenuSectionRenderer", o("items", a(
                        o("compactLinkRenderer", o("icon", o("iconType", "ACCOUNT_BOX"), "title", text("Your channel"),
                                "navigationEndpoint", channelNav(c.account.channelId))),
                        o("compactLinkRenderer", o("icon", o("iconType", "EXIT_TO_APP"), "title", text("Sign out"),
                                "navigationEndpoint", o("commandMetadata", meta("/logout", null), "signOutEndpoint", new JsonObject()))))))))))))));
    }

    // ---------------------------------------------------------------- sign-in stand-in

    /**
     * Not a sign-in: the page's finish step sets the session cookie of the one account and goes on
     * (the account switcher picks that one account).
     */
    Res signIn(String next) {
        String cookie = "; Domain=.youtube.com; Path=/";
        return Res.redirect(next)
                .header("Set-Cookie", "LOGIN_INFO=" + c.account.session + cookie)
                .header("Set-Cookie", "SID=stubSid" + cookie)
                .header("Set-Cookie", "APISID=stubApisid" + cookie)
                .header("Set-Cookie", "SAPISID=stubSapisid" + cookie);
    }
}
