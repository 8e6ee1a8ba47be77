/*
 * Describes one proofreading entry: its content, status, vote count, author details and an Int
 * vote flag.
 */
package app.reader.model

data class ProofreadInfo(
    val createTime: Long,
    val id: Int,
    val isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    val voteNum: Int
)
