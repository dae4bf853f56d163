/*
 * Channel-home request parameters; everything comes from IRequestChannelParam and nothing is
 * added.
 */
package com.ixvonex.extractor.base.ytb.model.param.channel

import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam

interface IRequestChannelHomeParam : IRequestChannelParam
