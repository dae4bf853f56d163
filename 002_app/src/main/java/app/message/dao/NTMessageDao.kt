package app.message.dao

/**
 * The queries over nt_message_table that the push code runs; MessageDao implements them.
 */
interface NTMessageDao {
    fun insertMessage(entity: NTMessageEntity)

    fun getMessageByID(messageId: String): NTMessageEntity?

    /**
     * The earliest-reached message not shown yet whose start and end times enclose now.
     */
    fun loadLastestMsg(now: Long): NTMessageEntity?

    fun deleteAll(status: Int)
}
