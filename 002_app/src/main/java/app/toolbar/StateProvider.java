package app.toolbar;

/**
 * 状态提供者
 *
 *
 * @clasName: StateProvider
 */
public interface StateProvider {
    /**
     * Reports whether the provided state is currently enabled.
     */
    boolean isEnabled();
}
