package model

/** Whether the user holds an early-access place for a book, its rank and for how many days. */
data class VipPreemptInfo(
    val isPreempted: Boolean,
    val rank: Int,
    val day: Int
)
