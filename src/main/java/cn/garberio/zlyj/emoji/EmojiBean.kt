package cn.garberio.zlyj.emoji

/**
 * One cell of the emoji panel. id 0 is the delete key, which EmojiAdapter draws with the delete
 * icon; any other id is an emoji whose text is unicodeInt (the emoji as a string, ready for
 * setText).
 */
class EmojiBean(var id: Int = 0, var unicodeInt: String = "") {

    /**
     * Builds an emoji from its code point, e.g. 0x1F600 gives "😀".
     */
    constructor(id: Int, codePoint: Int) : this(id, String(Character.toChars(codePoint)))
}
