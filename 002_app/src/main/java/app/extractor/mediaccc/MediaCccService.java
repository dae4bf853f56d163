/*
 * Describes the media.ccc service to the extraction framework: an id, a display name, the
 * supported media kinds, and factories for link handlers and extractors tied to this service. Each
 * get...Extractor method returns a new extractor built from this service and the given link
 * handler. Search has one registered search type, "conferences", which is also the default. The
 * playlist, kiosk, subscription and playback-URL accessors return null.
 */
package app.extractor.mediaccc;

import app.search.ContentEntry;

import exceptions.ExtractionException;
import exceptions.ParsingException;

import extractor.LinkType;

import java.util.Arrays;

import linkhandler.ChannelHandler;
import linkhandler.CommentsExtractorFactory;
import linkhandler.LinkHandler;
import linkhandler.ListLinkHandlerFactory;
import linkhandler.SearchQueryHandlerFactory;
import linkhandler.StreamHandler;

import listing.ListExtractor;

import mediaccc.ChannelExtractorImpl;
import mediaccc.ConferenceExtractor;
import mediaccc.ListExtractorImpl;
import mediaccc.StreamExtractorImpl;

import mediaccclinks.CommentsFactory;
import mediaccclinks.LinkHandlerFactory;
import mediaccclinks.ListLinkFactory;
import mediaccclinks.SearchQueryFactory;

import playback.PlaybackUrlExtractor;

import playlist4.PlaylistExtractor;

import search.SearchExtractor;
import search.SearchQuery;

import streams.StreamExtractor;

import subscription.SubscriptionExtractor;

public class MediaCccService extends LinkType {
    public MediaCccService(int id) {
        // The caller supplies the id. The name and the two media kinds, audio and video, are fixed
        // here.
        super(id, "MediaCCC", Arrays.asList(LinkType.ServiceInfo.MediaKinds.AUDIO, LinkType.ServiceInfo.MediaKinds.VIDEO));
    }

    @Override
    public SearchQueryHandlerFactory getSearchQueryHandlerFactory() {
        return new SearchQueryFactory();
    }


    @Override
    public ContentEntry getChannelExtractor(ChannelHandler linkHandler) {
        return new ChannelExtractorImpl(this, linkHandler);
    }

    @Override
    public StreamExtractor getStreamExtractor(StreamHandler linkHandler) {
        return new StreamExtractorImpl(this, linkHandler);
    }

    @Override
    public ListExtractor getListExtractor(LinkHandler linkHandler) {
        return new ListExtractorImpl(this, linkHandler);
    }

    @Override
    public PlaylistExtractor getPlaylistExtractor(LinkHandler linkHandler) {
        return null;
    }

    @Override
    public SearchExtractor getSearchExtractor() throws ExtractionException {
        SearchExtractor searchExtractor = new SearchExtractor(this);
        try {
            // The factory ignores its service argument and passes the outer service instance to
            // each ConferenceExtractor. It builds a fresh link handler from the url on every call.
            searchExtractor.register(new SearchExtractor.Factory() {
                @Override
                public SearchQuery createSearch(LinkType service, String url, String searchQueryHandler) throws ParsingException {
                    return new ConferenceExtractor(MediaCccService.this, new LinkHandlerFactory().fromUrl(url), searchQueryHandler);
                }
            }, new LinkHandlerFactory(), "conferences");
            // The default names the only type registered just above.
            searchExtractor.defaultSearchType = "conferences";
            return searchExtractor;
        } catch (Exception e) {
            throw new ExtractionException(e);
        }
    }

    @Override
    public SearchQueryHandlerFactory getKioskHandlerFactory() {
        return null;
    }

    @Override
    public ListLinkHandlerFactory getListLinkHandlerFactory() {
        return new ListLinkFactory();
    }

    @Override
    public CommentsExtractorFactory getCommentsExtractorFactory() {
        return new CommentsFactory();
    }

    @Override
    public SubscriptionExtractor getSubscriptionExtractor() {
        return null;
    }

    @Override
    public PlaybackUrlExtractor getPlaybackUrlExtractor() {
        return null;
    }
}
