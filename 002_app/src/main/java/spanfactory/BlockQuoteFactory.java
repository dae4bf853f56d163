/*
 * Builds a new BlockQuoteSpan from the render context's configuration on every call; props are
 * ignored.
 */
package spanfactory;

import spans.BlockQuoteSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class BlockQuoteFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new BlockQuoteSpan(context.configuration);
    }
}
