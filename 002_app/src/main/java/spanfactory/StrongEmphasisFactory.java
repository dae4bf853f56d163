/*
 * Creates a new StrongEmphasisSpan from the context's configuration on each call; props go unused.
 */
package spanfactory;

import spans.StrongEmphasisSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class StrongEmphasisFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new StrongEmphasisSpan(context.configuration);
    }
}
