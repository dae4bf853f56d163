/*
 * Declares no members; types implement it only to share this type.
 */
package app.feedback;

public interface FeedbackModel {
}
