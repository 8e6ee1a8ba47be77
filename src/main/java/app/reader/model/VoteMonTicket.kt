package app.reader.model

// 月票实体类
data class VoteMonTicket(
        val bookMonthTicket: String,
        val userMonthTicket: Int
)
