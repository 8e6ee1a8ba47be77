package model

/**
 * The summary of a book's rewards. Its callers only cast to it, so it carries no fields yet.
 */
class RewardSummary
