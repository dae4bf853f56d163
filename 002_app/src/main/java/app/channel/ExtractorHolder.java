package app.channel;

import com.ixvonex.extractor.base.ytb.model.IChannelInfo;
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser;
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper;

// Shared parser and channel info
public final class ExtractorHolder {
    public static final ExtractorHolder INSTANCE = new ExtractorHolder();

    /**
     * The parser is looked up once when the class loads; the channel info stays null until a load succeeds.
     */
    public static IHotFixYtbParser parser = (IHotFixYtbParser) HotFixProxyServiceHelper.getHotFixProxyService(258);

    public static IChannelInfo lastChannelInfo;
}
