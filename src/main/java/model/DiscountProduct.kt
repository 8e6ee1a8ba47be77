package model

import app.reader.model.DiscountRank
import app.reader.model.Privilege

/** A discount offer with its ranks and privileges. */
data class DiscountProduct(
    val id: Int,
    val title: String,
    val description: String,
    val discount: String,
    val image: String,
    val buttonText: String,
    val ranks: List<DiscountRank>,
    val rule: String,
    val privileges: List<Privilege>,
    val labels: List<String>
)
