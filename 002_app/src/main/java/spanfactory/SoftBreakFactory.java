/*
 * Returns a new SoftBreakSpan on every call; it ignores both context and props.
 */
package spanfactory;

import spans.SoftBreakSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class SoftBreakFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new SoftBreakSpan();
    }
}
