/*
 * One playlist option with two flags and separate add and remove endpoint records, each a nested
 * type.
 */
package com.ixvonex.extractor.base.ytb.model

interface IPlaylistOptionItem {
    var id: String
    var title: String
    var isContains: Boolean
    var isPrivacy: Boolean
    var addServiceEndpoint: IServiceEndpoint
    var removeServiceEndpoint: IServiceEndpoint

    interface IServiceEndpoint {
        var url: String
        var trackingParams: String
        var endpoint: String
    }
}
