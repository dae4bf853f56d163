/*
 * Returns a new ThematicBreakSpan on every call, using neither context nor props.
 */
package spanfactory;

import spans.ThematicBreakSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class ThematicBreakFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new ThematicBreakSpan();
    }
}
