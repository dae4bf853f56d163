package app.reveal;

import app.behavior.RevealBehaviorBase;

/**
 * Adds no members; all behavior comes from RevealBehaviorBase.
 */
public class RevealBehavior extends RevealBehaviorBase {
}
