package com.elritix.data.network.model

/** One benefit card. No mapper reads a member of it yet, so it has none. */
class BenefitsCardModel
