package chapter

/**
 * A chapter request's result, as R8's merged lambda class casts it (kind 3 of
 * feedback.user.LambdaWrapper); no caller reads its members.
 */
class ChapterResult
