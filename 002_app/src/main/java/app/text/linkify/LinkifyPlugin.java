/*
 * Markwon plugin that turns text matching a Linkify mask into link spans during rendering.
 * configure looks up the LinkifyRegistry plugin, configuring it first if it is registered but not
 * yet loaded, and adds one processor to it. For each text run, that processor runs Android
 * Linkify, or TextLinkifier when custom is true, over a copy of the text. For each URLSpan found,
 * it builds a span with the configured LinkSpan factory and places it at the same range shifted by
 * the run's offset.
 */
package app.text.linkify;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import markdown.AbstractMarkwonPlugin;
import markdown.MarkwonPlugin;
import markdown.MarkwonRegistry;
import markdown.RenderBuilder;
import markdown.RenderConfiguration;
import markdown.RenderVisitor;
import markdown.SpanFactory;
import markdown.SpanSetter;
import markdown.Visitor;

import markdownnodes.LinkSpan;

import markdownplugins.LinkSupport;
import markdownplugins.LinkifyRegistry;

import strings.StringHelpers;

import textutil.TextLinkifier;

public class LinkifyPlugin extends AbstractMarkwonPlugin {

    /**
     * Linkify pattern mask, passed unchanged to the processor.
     */
    public final int mask;
    public final boolean custom;

    public LinkifyPlugin(int mask, boolean custom) {
        this.mask = mask;
        this.custom = custom;
    }

    @Override
    public void configure(MarkwonPlugin.Builder builder) {
        MarkwonRegistry registry = (MarkwonRegistry) builder;
        MarkwonPlugin plugin = MarkwonRegistry.findPlugin(registry.loadedPlugins, LinkifyRegistry.class);
        if (plugin == null) {
            plugin = MarkwonRegistry.findPlugin(registry.allPlugins, LinkifyRegistry.class);
            if (plugin == null) {
                // Thrown when LinkifyRegistry is neither loaded nor among all plugins. The message
                // lists every registered plugin.
                throw new IllegalStateException(StringHelpers.newBuilder("Requested plugin is not added: ").append(LinkifyRegistry.class.getName())
                        .append(", plugins: ").append(registry.allPlugins).toString());
            }
            // A registry that is registered but not yet loaded is configured here before its
            // processors are used.
            registry.configurePlugin(plugin);
        }
        LinkifyRegistry linkifyRegistry = (LinkifyRegistry) plugin;
        LinkifyStep linkifyStep = custom
                ? new CustomLinkify(mask)
                : new LinkifyStep(mask);
        linkifyRegistry.processors.add(linkifyStep);
    }

    public static class LinkifyStep implements LinkifyRegistry.Processor {

        public final int mask;

        public LinkifyStep(int mask) {
            this.mask = mask;
        }

        @Override
        public void process(
                Visitor visitor,
                String text,
                int offset
        ) {
            final RenderConfiguration configuration = (RenderConfiguration) ((RenderVisitor) visitor).context.configuration;
            final SpanFactory spanFactory = configuration.spanFactories.get(LinkSpan.class);

            // Without a LinkSpan factory no link span can be built, so the run is left without
            // links.
            if (spanFactory == null) {
                return;
            }

            // Linkify works on a copy, so the URLSpans it adds only locate ranges; they are never
            // copied into the rendered output.
            final SpannableStringBuilder editable = new SpannableStringBuilder(text);

            if (linkify(editable, mask)) {

                final int length = editable.length();
                final URLSpan[] urlSpans = editable.getSpans(0, length, URLSpan.class);

                if (urlSpans != null
                        && urlSpans.length > 0) {

                    RenderVisitor renderVisitor = (RenderVisitor) visitor;
                    RenderBuilder renderBuilder = renderVisitor.builder;
                    SpanSetter spanSetter = renderVisitor.spanSetter;

                    for (URLSpan urlSpan : urlSpans) {

                        // Stores this URL as the link destination on the builder right before the
                        // factory is called with that builder.
                        LinkSupport.LINK_DESTINATION.set(renderBuilder, urlSpan.getURL());

                        // Example: for a run at offset 10 whose URL spans positions 4 to 20, the
                        // span is set over 14 to 30 in the rendered output.
                        SpanSetter.setSpans(spanSetter, spanFactory.createSpan(renderVisitor.context, renderBuilder),
                                editable.getSpanStart(urlSpan) + offset,
                                editable.getSpanEnd(urlSpan) + offset);
                    }
                }
            }
        }

        /**
         * Overridable hook. It returns whether any link was added, and a false result skips span
         * creation entirely.
         */
        public boolean linkify(Spannable spannable, int mask) {
            return Linkify.addLinks(spannable, mask);
        }
    }

    public static class CustomLinkify extends LinkifyStep {

        public CustomLinkify(int mask) {
            super(mask);
        }

        @Override
        public boolean linkify(Spannable spannable, int mask) {
            return TextLinkifier.linkify(spannable, mask);
        }
    }
}
