/*
 * Returns a new ImageSpan made from the context's configuration on each call; props are ignored.
 */
package spanfactory;

import spans.ImageSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class ImageSpanFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new ImageSpan(context.configuration);
    }
}
