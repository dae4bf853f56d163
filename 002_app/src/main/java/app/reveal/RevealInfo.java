package app.reveal;

import app.animation.RevealInfoBase;

/**
 * Adds no members; all fields come from RevealInfoBase.
 */
public class RevealInfo extends RevealInfoBase {
}
