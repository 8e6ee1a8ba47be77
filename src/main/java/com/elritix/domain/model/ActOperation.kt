package com.elritix.domain.model

import java.io.Serializable

/**
 * An operation (banner or popup) the backend runs at a position of the app. startTime, endTime
 * and updateTime are in seconds. The splash screen receives it in its arguments, so it is
 * Serializable.
 */
data class ActOperation(
    val id: Int = 0,
    val title: String = "",
    val desc: String = "",
    val url: String = "",
    val image: String = "",
    val groupId: Int = 0,
    val popPosition: Int = 0,
    val popType: Int = 0,
    val popRelationId: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val updateTime: Long = 0L,
    val type: Int = 0,
    val eventId: String = "",
    val cancelRect: List<Float> = emptyList(),
    val confirmRect: List<Float> = emptyList()
) : Serializable
