package mapper

import com.elritix.data.network.model.BenefitsCardModel
import domain.BenefitsCardDisplay

/** The card as the list shows it; it has no member to copy yet. */
fun BenefitsCardModel.toBenefitsCardDisplay(): BenefitsCardDisplay = BenefitsCardDisplay()
