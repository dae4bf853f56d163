package channel;

/**
 * The set of referrer sources a resolver picks from.
 */
public interface SourceSet {
}
