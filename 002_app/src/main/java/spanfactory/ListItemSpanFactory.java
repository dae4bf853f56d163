/*
 * Chooses the span for a list item by the item type stored in props. A bullet item gets a
 * BulletListItemSpan with its nesting level; any other type gets an OrderedListItemSpan.
 */
package spanfactory;

import spanprops.SpanProps;
import spans.BulletListItemSpan;
import spans.OrderedListItemSpan;

import markdown.RenderContext;
import markdown.RenderProps;
import markdown.SpanFactory;

public class ListItemSpanFactory implements SpanFactory {
    @Override
    public Object create(RenderContext context, RenderProps props) {

        final Object span;

        // Only the BULLET type takes this branch; every other value falls through to the ordered
        // case.
        if (SpanProps.ListItemType.BULLET == SpanProps.LIST_ITEM_TYPE.get(props)) {
            span = new BulletListItemSpan(context.configuration, SpanProps.BULLET_LIST_ITEM_LEVEL.get(props));
        } else {
            final StringBuilder order = new StringBuilder();
            // For item number 3 the label becomes "3." followed by a no-break space, which keeps
            // the marker attached to the text.
            order.append(SpanProps.ORDERED_LIST_ITEM_NUMBER.get(props)).append('.').append("\u00A0");
            span = new OrderedListItemSpan(context.configuration, order.toString());
        }

        return span;
    }
}
