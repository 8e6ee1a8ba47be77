package domain

/** One benefit card as the list shows it; no caller reads a member of it yet, so it has none. */
class BenefitsCardDisplay
