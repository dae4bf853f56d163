package app.channel;

import com.ixvonex.extractor.base.ytb.model.IChannelInfo;
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser;

// Shared parser and channel info
public final class ExtractorHolder {
    public static final ExtractorHolder INSTANCE = new ExtractorHolder();

    /**
     * Both static fields stay null until some caller assigns them.
     */
    public static IHotFixYtbParser parser;

    public static IChannelInfo channelInfo;
}
