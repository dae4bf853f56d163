/*
 * A marker type with no members; implementers share only the type.
 */
package com.ixvonex.extractor.base.ytb.model

interface IGuideInfo
