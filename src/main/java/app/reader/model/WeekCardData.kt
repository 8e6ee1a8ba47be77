package app.reader.model

/**
 * The monthly cards come first and the plain cards second.
 */
data class WeekCardData(
    val products: List<MonthlyCardList>,
    val cardList: List<CardItemList>
)
