package app.reader.model

// 状态实体类
data class StatusItem(
        val statusId: Int,//  状态ID
        val statusName: String // 状态名字
)
