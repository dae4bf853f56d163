/*
 * Handles subtitle input according to the format named in args[0]. Null or ttml is rewritten by
 * TtmlWriter, srt is copied byte for byte, and any other format throws. Returns -1 on completion.
 */
package app.media;

import java.io.IOException;

import streams.TtmlWriter;

import io.ByteStream;

import strings.StringHelpers;

import unnamed.AntiLog;

public class TtmlConverter extends MediaHandler {

    public TtmlConverter() {
        super(false, true, "ttml");
    }

    @Override
    public int extract(ByteStream output, ByteStream... input) throws IOException {
        String type = (args != null && args.length > 0) ? args[0] : null;
        // Defaults to true when the second argument is absent, and any other text, even TRUE,
        // turns it off.
        boolean preserveProlog = (args != null && 1 < args.length ? args[1] : "true").equals("true");
        if (type == null || type.equals("ttml")) {
            TtmlWriter t = new TtmlWriter(output, preserveProlog);
            try {
                t.convert(input[0]);
            } catch (Exception e) {
                AntiLog.KillLog();
                // 1 for I/O failures, 8 for any other error
                return e instanceof IOException ? 1 : 8;
            }
        } else if (type.equals("srt")) {
            byte[] buffer = new byte[8192];
            int c;
            // Stops when read returns 0 or -1, so a zero-length read also ends the copy.
            while ((c = input[0].read(buffer)) > 0) {
                output.write(buffer, 0, c);
            }
        } else {
            throw new UnsupportedOperationException(StringHelpers.concatStrings("Can't convert this subtitle, unimplemented format: ", type));
        }

        return -1;
    }
}
