/*
 * Seven setting entries; their declaration order fixes each ordinal().
 */
package app.settings2;

public enum SettingItem {
    Setting,
    RateUs,
    FollowUs,
    Feedback,
    CheckUpdate,
    Share,
    SecurityStatement
}
