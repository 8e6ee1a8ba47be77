package model

/**
 * A page of recommendations. Its callers only cast to it, so it carries no fields yet.
 */
class RecommendPage
