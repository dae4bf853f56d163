/*
 * History-list request parameters; the common IRequestParam fields with nothing added.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestHistoryListParam : IRequestParam
