/*
 * Adds owning-channel fields and a text video count to the base item contract.
 */
package com.ixvonex.extractor.base.ytb.model

interface IPlaylistItem : IBaseItem {
    var channelName: String
    var channelImage: String
    var channelId: String
    var channelUrl: String
    var videoCount: String
    var browserId: String
}
