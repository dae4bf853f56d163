/*
 * Notification-list parameters; the common IRequestParam fields with nothing added.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestNotificationListParam : IRequestParam
