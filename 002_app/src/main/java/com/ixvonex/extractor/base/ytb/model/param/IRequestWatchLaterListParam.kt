/*
 * Watch-later list request parameters; the common fields with nothing added.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestWatchLaterListParam : IRequestParam
