/*
 * Builds a LinkSpan from three inputs: the context's configuration, the link destination stored in
 * props under SpanProps.LINK_DESTINATION, and the context's link resolver.
 */
package spanfactory;

import spanprops.SpanProps;

import io.noties.markwon.core.spans.LinkSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class LinkSpanFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new LinkSpan(
                context.configuration,
                SpanProps.LINK_DESTINATION.get(props),
                context.linkResolver
        );
    }
}
