package codec

// The project's backend sends chapter text unencoded (plain text), so decode hands on the text's
// UTF-8 bytes unchanged and formatContent returns the text as it is.
object TextCodec {
    fun decode(bookId: Int, chapterId: Int, content: String): ByteArray = content.toByteArray(Charsets.UTF_8)

    fun formatContent(content: String): String = content
}
