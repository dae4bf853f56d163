package app.animation;

/**
 * Told when an animation starts and when it ends (see AnimatorCallbackAdapter).
 */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
