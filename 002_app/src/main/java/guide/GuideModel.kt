package guide

/**
 * The first-run guide's page data; its pages are fixed layouts, so it carries nothing.
 */
class GuideModel
