/*
 * Describes one tab by URL, image, title and endpoint strings.
 */
package com.ixvonex.extractor.base.ytb.model

interface ITrendingTab {
    var url: String
    var image: String
    var title: String
    var endPoint: String
}
