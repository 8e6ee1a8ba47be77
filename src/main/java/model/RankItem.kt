package model

/**
 * An entry of a ranking. Its callers only cast to it, so it carries no fields yet.
 */
class RankItem
