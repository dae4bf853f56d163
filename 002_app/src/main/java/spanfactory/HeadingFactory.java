/*
 * Builds a HeadingSpan from the context's configuration and the heading level read from props
 * through SpanProps.HEADING_LEVEL.
 */
package spanfactory;

import spanprops.SpanProps;
import spans.HeadingSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class HeadingFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new HeadingSpan(context.configuration, SpanProps.HEADING_LEVEL.get(props));
    }
}
