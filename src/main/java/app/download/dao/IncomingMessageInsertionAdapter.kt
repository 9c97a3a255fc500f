/*
 * Writes one incoming message into incoming_messages: b supplies the insert SQL and d binds the
 * message bytes, id, timestamp and topic in column order.
 */
package app.download.dao

import androidx.room.RoomDatabase
import androidx.room.h_2
import messages.IncomingMessage
import sqlite.SqlStatement

class IncomingMessageInsertionAdapter(database: RoomDatabase) :
    h_2<IncomingMessage>(database) {
    override fun b() =
        "INSERT OR ABORT INTO `incoming_messages` (`message`,`msg_id`,`ts`,`topic`) VALUES (?,nullif(?, 0),?,?)"

    override fun d(
        statement: SqlStatement,
        entity: IncomingMessage
    ) {
        val message = entity.message
        if (message == null) statement.bindNull(1) else statement.bindBlob(1, message)
        // nullif stores a msgId of 0 as NULL, while a value such as 42 is kept as 42.
        statement.bindLong(2, entity.msgId)
        statement.bindLong(3, entity.timestamp)
        val topic = entity.topic
        if (topic == null) statement.bindNull(4) else statement.bindString(4, topic)
    }
}
