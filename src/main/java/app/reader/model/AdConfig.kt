package app.reader.model

/**
 * 广告配置
 * @property id 广告id
 * @property platform 广告平台
 * @property page 广告所在页面
 * @property pageTitle 广告所在页面标题
 * @property desc 广告描述
 * @property reward 广告奖励
 * @property showNum 广告展示次数
 * @property interval 广告展示间隔
 * @property lastShowTime 上次展示时间
 * @property totalNum 累计展示次数
 * @property versionId 广告版本号
 * @property pageId 广告页面id
 * @property state 广告状态
 * @property timer 广告时间
 * @property type 广告类型
 * @property showBookNum 展示关联的书籍数量
 * @property bookId 广告书籍
 * @property dedicatedPremium 是否为会员专享
 * @property advertisType 广告形式
 * @property nextAdIntervalTime 同类广告展示间隔
 * @property loopUnit 轮播时间单位
 * @property loopNum 轮播时间对应的值
 */
data class AdConfig(
    val id: String = "",
    val platform: String = "",
    val page: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val showNum: Int = 0,
    val interval: Int = 0,
    val lastShowTime: Long = 0,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
    val state: Int = 0,
    val timer: Long = 0L,
    val type: Int = 0,
    val showBookNum:Int=0,
    val bookId: Int = 0,
    val dedicatedPremium:Int=0,
    val advertisType:Int=0,
    val nextAdIntervalTime:Int = 0,
    val loopUnit: String = "",
    val loopNum: Int = 0
)
