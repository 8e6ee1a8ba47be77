package androidx.sqlite.db.framework

import android.content.Context
import app.reader.model.Book
import app.reader.model.BookShelf
import app.reader.model.Bookmark
import app.reader.model.CoverInfo
import app.reader.model.DownloadBookInfo
import app.reader.model.ExtendBookShelf
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.moonovel.app.R
import entity.BookEntity
import entity.BookInfo
import entity.Download
import entity.ExtendBookListItem
import entity.User
import entity.VertInfo
import java.io.File
import mapper.toBook

/**
 * The app's static helpers that the minified build placed in this class: the error text shown to
 * the user, the payment platforms, a recursive delete and the mappers between the stored rows and
 * the models.
 */
object DataHelpers {

    /** The payment platforms this build offers, in the order the payment screens list them. */
    val paymentPlatforms: List<String> = listOf("googleplay")

    /**
     * The text to show for a failed request: a connection failure (-1) and failures that carry
     * no message meant for the user (-2, -4, or an empty message) get a text of their own; any
     * other code shows the backend's message.
     */
    fun errorMessage(context: Context, message: String?, code: Int): String = when {
        code == -1 -> context.getString(R.string.no_network)
        code == -2 || code == -4 || message.isNullOrBlank() ->
            context.getString(R.string.error_hint_text_common)
        else -> message
    }

    /** Deletes [file], and everything under it when it is a directory. */
    fun deleteRecursively(file: File) {
        file.deleteRecursively()
    }

    /** The signed-in user's row from a login reply; [loginType] is the way the user signed in. */
    fun toUser(auth: AuthModel, loginType: Int): User {
        val user = auth.user
        return User(
            uid = user.id,
            nick = user.nick,
            avatar = user.avatar,
            mobile = user.mobile,
            email = user.email,
            emailVerify = user.emailVerify,
            regTime = user.regTime,
            vipLevel = user.vipLevel,
            vipTime = 0L,
            vipExpiredTime = user.vipExpiry,
            coin = user.coin,
            premium = user.premium,
            dedicatedPremium = user.dedicatedPremium,
            checkedIn = user.checkedIn,
            vipState = user.vipState,
            lastLoginType = loginType,
            token = user.token,
            lastLoginTime = user.lastLoginTime,
            followAuthorNumber = 0,
            userIdentity = user.vipType
        )
    }

    /**
     * A stored user as the account screens show it: the premium balance is [domain.User.premium],
     * the dedicated premium its vouchers, the identity its type; the row keeps no Apple link.
     */
    fun toDomainUser(user: User): domain.User = domain.User(
        id = user.uid,
        nick = user.nick ?: "",
        avatar = user.avatar ?: "",
        coin = user.coin,
        premium = user.premium,
        voucher = user.dedicatedPremium,
        userType = user.userIdentity,
        email = user.email ?: "",
        emailVerified = user.emailVerify == 1,
        appleLinked = false,
        appleEmail = ""
    )

    /** A stored bookmark as the reader lists it. */
    fun toBookmark(bookmark: entity.Bookmark): Bookmark = Bookmark(
        bookId = bookmark.bookId,
        chapterId = bookmark.chapterId,
        position = bookmark.chapterPosition,
        title = bookmark.chapterTitle ?: "",
        content = bookmark.markDesc ?: "",
        createTime = bookmark.createTime
    )

    /** The book row for a book the server sent: the same row as for the book the app shows. */
    fun toBookEntity(book: BookModel): BookEntity = toBookEntity(book.toBook())

    /** The book row for a book the app shows, as it is stored when the book goes on the shelf. */
    fun toBookEntity(book: Book): BookEntity = BookEntity(
        bookId = book.id,
        name = book.name,
        chapterCount = book.chapterCount,
        authorName = book.authorName,
        authorId = 0,
        vert = book.cover?.let { VertInfo(it.url) },
        caption = book.intro,
        shortCaption = book.shortIntro,
        category = book.className,
        subcategory = book.subclassName,
        lastChapterId = book.lastChapterId,
        lastChapterTitle = book.lastChapterTitle,
        chapterUpdateTime = book.updateTime,
        voteNumber = book.voteNumber,
        readNumber = book.readNumber,
        status = book.status,
        label = book.label,
        tags = book.tags,
        wordCount = book.wordCount,
        sectionId = book.sectionId,
        entireSubscribe = book.wholeSubscribe,
        bookUpdateTime = book.updateTime,
        chapterLatestUpdate = book.latestChapterUpdate,
        evaluation = book.evaluation,
        bookUpdateState = book.bookUpdateState,
        score = book.score,
        bookTag = book.bookTag,
        createTime = book.createTime,
        copyright = book.copyright,
        isOriginal = book.isOriginal,
        ageClass = book.ageClass,
        authorHomeLink = book.authorHomeLink,
        totalPv = book.totalPv,
        vipBookLabel = book.vipBookLabel,
        bookVip = book.bookVip,
        isVipPreempt = book.isVipPreempt
    )

    /** A stored book row as the app shows it. */
    fun toBook(book: BookEntity): Book = Book(
        id = book.bookId,
        sectionId = book.sectionId,
        userId = 0,
        name = book.name ?: "",
        authorName = book.authorName ?: "",
        label = book.label ?: "",
        intro = book.caption ?: "",
        shortIntro = book.shortCaption ?: "",
        tags = book.tags ?: "",
        updateTime = book.bookUpdateTime,
        chapterCount = book.chapterCount,
        lastChapterId = book.lastChapterId,
        lastChapterTitle = book.lastChapterTitle ?: "",
        wordCount = book.wordCount,
        status = book.status,
        className = book.category ?: "",
        subclassName = book.subcategory ?: "",
        wholeSubscribe = book.entireSubscribe,
        voteNumber = book.voteNumber,
        readNumber = book.readNumber,
        badgeText = "",
        evaluation = book.evaluation ?: "",
        cover = book.vert?.value?.let { CoverInfo(it) },
        latestChapterUpdate = book.chapterLatestUpdate,
        bookUpdateState = book.bookUpdateState,
        score = book.score,
        bookTag = book.bookTag ?: "",
        createTime = book.createTime,
        copyright = book.copyright ?: "",
        isOriginal = book.isOriginal,
        ageClass = book.ageClass ?: "",
        authorHomeLink = book.authorHomeLink ?: "",
        totalPv = book.totalPv ?: "",
        vipBookLabel = book.vipBookLabel,
        bookVip = book.bookVip,
        isVipPreempt = book.isVipPreempt,
        rankGroupId = null,
        rankType = null,
        dataId = null
    )

    /** A shelf row with the user's reading state of its book, as the shelf lists it. */
    fun toExtendBookShelf(item: ExtendBookListItem): ExtendBookShelf = ExtendBookShelf(
        toBookShelf(item.bookInfo),
        item.library?.chapterId ?: 0,
        item.library?.chapterPosition ?: 0,
        item.library?.indexPosition ?: 0,
        item.library?.chapterTitle,
        item.library?.readTime ?: 0L,
        item.library?.favorite ?: false,
        item.library?.autoSubscribe ?: false,
        item.library?.favTime ?: 0L
    )

    /** A stored shelf row as the library shows it. */
    fun toBookShelf(info: BookInfo): BookShelf = BookShelf(
        sectionId = info.sectionId,
        bookStatus = info.bookStatus,
        bookUpdate = info.bookUpdate,
        bookChapters = info.bookChapters,
        lastChapterId = info.lastChapterId,
        lastChapterTitle = info.lastChapterTitle ?: "",
        isGive = info.isGive,
        cover = info.vert?.value?.let { CoverInfo(it) },
        badgeText = info.badgeText ?: "",
        badgeColor = info.badgeColor ?: "",
        tId = info.tId ?: "",
        bookId = info.bookId,
        folderName = info.folderName ?: "",
        userId = info.userId,
        bookName = info.bookName ?: "",
        subClassName = info.subClassName ?: "",
        orderFile = info.orderFile,
        order = info.order,
        top = info.top,
        createTime = info.createTime,
        bookUpdateState = info.bookUpdateState,
        subclassName = info.subClassName ?: ""
    )

    /**
     * A stored download row as the download list shows it: finished rows count the chapters
     * downloaded, the others the chapters being downloaded.
     */
    fun toDownloadBookInfo(download: Download): DownloadBookInfo = DownloadBookInfo(
        bookId = download.bookId,
        bookName = download.bookName ?: "",
        subclassName = download.subClassName ?: "",
        cover = download.vert?.value?.let { CoverInfo(it) },
        status = download.downloadState,
        downloadedCount = download.downloadedChapterNum,
        chapterCount = download.downloadingChapterNum
    )
}
