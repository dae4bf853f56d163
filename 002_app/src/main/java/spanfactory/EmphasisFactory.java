/*
 * Creates a new EmphasisSpan on each call from the context's configuration, ignoring props.
 */
package spanfactory;

import spans.EmphasisSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class EmphasisFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {
        return new EmphasisSpan(context.configuration);
    }
}
