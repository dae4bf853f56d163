/*
 * Stand-in for the NewPipe extractor's StreamInfo (org.schabi.newpipe.extractor.stream), which no
 * registry serves: one video's info and streams, with the site detail this app's parser gives
 * (detailInfoProxy). The extractor itself is not in this build: getInfo extracts nothing.
 */
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;
import java.util.List;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class StreamInfo implements Serializable {
    private final int serviceId;
    private final String url;
    private final String originalUrl;
    private final StreamType streamType;
    private final String id;
    private final String name;
    private final int ageLimit;
    private String thumbnailUrl;
    private String uploaderName;
    private List<VideoStream> videoStreams;
    private List<AudioStream> audioStreams;
    private List<VideoStream> videoOnlyStreams;
    private List<SubtitlesStream> subtitles;
    private Serializable detailInfoProxy;

    public StreamInfo(int serviceId, String url, String originalUrl, StreamType streamType, String id, String name, int ageLimit) {
        this.serviceId = serviceId;
        this.url = url;
        this.originalUrl = originalUrl;
        this.streamType = streamType;
        this.id = id;
        this.name = name;
        this.ageLimit = ageLimit;
    }

    /**
     * Every call throws ParsingException in this stub, unlike the NewPipe extractor, whose getInfo
     * fetches the video's page through its downloader and extracts the info from it.
     */
    public static StreamInfo getInfo(int serviceId, String url) throws ParsingException {
        throw new ParsingException("no extractor for " + url);
    }

    public int getServiceId() { return serviceId; }
    public String getUrl() { return url; }
    public String getOriginalUrl() { return originalUrl; }
    public StreamType getStreamType() { return streamType; }
    public String getId() { return id; }
    public String getName() { return name; }
    public int getAgeLimit() { return ageLimit; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public String getUploaderName() { return uploaderName; }
    public void setUploaderName(String uploaderName) { this.uploaderName = uploaderName; }
    public List<VideoStream> getVideoStreams() { return videoStreams; }
    public void setVideoStreams(List<VideoStream> videoStreams) { this.videoStreams = videoStreams; }
    public List<AudioStream> getAudioStreams() { return audioStreams; }
    public void setAudioStreams(List<AudioStream> audioStreams) { this.audioStreams = audioStreams; }
    public List<VideoStream> getVideoOnlyStreams() { return videoOnlyStreams; }
    public void setVideoOnlyStreams(List<VideoStream> videoOnlyStreams) { this.videoOnlyStreams = videoOnlyStreams; }
    public List<SubtitlesStream> getSubtitles() { return subtitles; }
    public void setSubtitles(List<SubtitlesStream> subtitles) { this.subtitles = subtitles; }
    public Serializable getDetailInfoProxy() { return detailInfoProxy; }
    public void setDetailInfoProxy(Serializable detailInfoProxy) { this.detailInfoProxy = detailInfoProxy; }
}
