/*
 * Tests the app's database content provider through the ContentResolver and the provider's
 * authority. Helpers build content URIs and ContentValues that keep Int values as integers and
 * store everything else as strings. They also read query results as rows of strings. The tests
 * cover item URIs and MIME types, join views with column mapping and distinct, limit and offset
 * parameters, reaction increment and decrement updates with their counters and order columns,
 * change notifications, the all_tables delete, and applyBatch with back references and rollback.
 */
package net.evvotec.sipdata.db

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.OperationApplicationException
import android.net.Uri
import net.evvotec.sip.data.datasource.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoftphoneDbProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = app.contentResolver

    private fun uri(path: String) = Uri.parse("content://net.serverdata.ascend.db/$path")

    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        // Only Int is stored as a number; every other value goes in through toString.
        pairs.forEach { (key, value) -> if (value is Int) put(key, value) else put(key, value.toString()) }
    }

    private fun insert(path: String, vararg pairs: Pair<String, Any>) = resolver.insert(uri(path), values(*pairs))

    /**
     * Reads every column with getString, so numbers come back as text and NULL as null. use closes
     * the cursor.
     */
    private fun rows(uri: Uri, vararg columns: String, sort: String? = null, where: String? = null, args: Array<String>? = null) =
        resolver.query(uri, arrayOf(*columns), where, args, sort)!!.use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }

    @Test
    fun insertsReturnItemUris_getTypeAnswers_unknownUrisThrow() {
        // The returned item URI ends in the row's key: call_id for calls, _id for voicemails and
        // the generated id for chats, 1 in an empty table.
        assertEquals(uri("calls/c1"), insert("calls", "call_id" to "c1"))
        assertEquals(uri("voicemails/v1"), insert("voicemails", "_id" to "v1"))
        assertEquals(uri("chats/1"), insert("chats", "name" to "Team"))
        assertEquals(listOf(listOf("Team")), rows(uri("chats/1"), "name"))
        assertEquals(listOf(listOf("c1")), rows(uri("calls/c1"), "call_id"))

        assertEquals("vnd.android.cursor.dir/vnd.serverdata.ascend.calls", resolver.getType(uri("calls")))
        assertEquals("vnd.android.cursor.item/vnd.serverdata.ascend.calls", resolver.getType(uri("calls/c1")))
        // An unknown path, and an insert at an item URI, both throw UnsupportedOperationException.
        assertThrows(UnsupportedOperationException::class.java) { rows(uri("no_such_table"), "_id") }
        assertThrows(UnsupportedOperationException::class.java) { insert("chats/1", "name" to "x") }
    }

    @Test
    fun joinQueriesMapColumns_honourDistinctLimitOffset() {
        insert("chats", "_id" to 1, "name" to "Team")
        insert("chat_participants", "_id" to 10, "chat_id" to 1, "name" to "Ann")
        insert("chat_participants", "_id" to 11, "chat_id" to 1, "name" to "Bob")
        // Three messages in chat 1: 100 and 102 from participant 10, and 101 from participant 11.
        listOf(100 to 10, 101 to 11, 102 to 10).forEach { (id, sender) ->
            insert("messages", "_id" to id, "server_message_id" to "m$id", "chat_id" to 1, "sender_id" to sender)
        }
        // Message m100 has an attachment in slot s1, and m101 has a reply attachment in the same
        // slot. Both resolve through the local storage row to /p1.
        insert("chat_attachments", "server_message_id" to "m100", "attachment_slot_url" to "s1")
        insert("attachments_local_storage", "attachment_slot" to "s1", "local_path" to "/p1")
        insert("message_replies", "server_message_id" to "m101", "reply_attachment_slot_url" to "s1")

        // _id, server_message_id and local_path stand in several joined tables: the map names one.
        assertEquals(
            listOf(listOf("100", "m100", "/p1", null), listOf("101", "m101", null, "/p1"), listOf("102", "m102", null, null)),
            rows(uri("messages_with_sender"), "_id", "server_message_id", "local_path", "reply_attachment_local_storage_local_path",
                sort = "a._id", where = "server_message_id<>?", args = arrayOf("m0"))
        )
        // offset=1 skips message 100, and limit=2 keeps 101 and 102.
        assertEquals(listOf(listOf("101"), listOf("102")), rows(uri("messages_with_sender?limit=2&offset=1"), "_id", sort = "a._id"))
        // distinct=1 folds the two messages from sender 10 into one row.
        assertEquals(listOf(listOf("10"), listOf("11")), rows(uri("messages_with_sender?distinct=1"), "sender_id", sort = "sender_id"))

        // Every unqualified _id is mapped, also after the one inside chat_id.
        assertEquals(
            listOf(listOf("1", "Team", "Ann"), listOf("1", "Team", "Bob")),
            rows(uri("chats_with_participants"), "_id", "name", "chat_participants.name", sort = "chat_participants._id",
                where = "chat_participants.chat_id=? AND _id=?", args = arrayOf("1", "1"))
        )
    }

    @Test
    fun reactionCountersFlagsAndOrders() {
        // Increment and decrement each have their own path. The values name the message, the
        // reaction, the author and whether that author is the current user.
        fun react(path: String, reaction: String, author: String, mine: Int) = resolver.update(uri(path),
            values("message_id" to "m1", "reaction_id" to reaction, "author" to author, "is_current_user_reacted" to mine), null, null)
        fun reactions() = rows(uri("reactions"), "reaction_id", "counter", "is_current_user_reacted", "reaction_order", sort = "reaction_id")
        fun authors() = rows(uri("reaction_authors"), "reaction_id", "author", "author_order", sort = "reaction_id, author")

        // Each update reports one row. After these calls like has counter 2 and love has 1.
        // reaction_order numbers reactions by first appearance, and author_order numbers authors
        // within a reaction.
        assertEquals(1, react("reaction_increment", "like", "ann", 1))
        react("reaction_increment", "like", "bob", 0)
        react("reaction_increment", "love", "bob", 0)
        react("reaction_increment", "like", "ann", 1) // a repeat does not count
        assertEquals(listOf(listOf("like", "2", "1", "1"), listOf("love", "1", "0", "2")), reactions())
        assertEquals(listOf(listOf("like", "ann", "1"), listOf("like", "bob", "2"), listOf("love", "bob", "1")), authors())

        // Removing ann's like lowers its counter to 1, clears the current-user flag and deletes
        // her author row, while bob keeps author_order 2.
        assertEquals(1, react("reaction_decrement", "like", "ann", 1))
        assertEquals(listOf("like", "1", "0", "1"), reactions()[0])
        assertEquals(listOf(listOf("like", "bob", "2"), listOf("love", "bob", "1")), authors())
        react("reaction_decrement", "like", "bob", 0)
        // At counter zero the reaction_order is reset to 0 as well.
        assertEquals(listOf("like", "0", "0", "0"), reactions()[0])
        // Its order was cleared: re-added, the reaction goes after love.
        react("reaction_increment", "like", "ann", 1)
        // Added again, like gets order 3 after love's 2, and ann becomes its first author.
        assertEquals(listOf("like", "1", "1", "3"), reactions()[0])
        assertEquals(listOf("like", "ann", "1"), authors()[0])
    }

    @Test
    fun updateAndDeleteCountAndNotify_allTablesEmptiesEveryTable() {
        // URIs passed to notifyChange, as recorded by the shadow resolver.
        fun notified() = shadowOf(resolver).notifiedUris.map { it.uri }
        insert("chats", "name" to "a")
        insert("chats", "name" to "b")
        // A where-clause update on the directory notifies the directory URI, and an update by id
        // notifies the item URI.
        assertEquals(1, resolver.update(uri("chats"), values("name" to "c"), "name=?", arrayOf("a")))
        assertEquals(uri("chats"), notified().last())
        assertEquals(1, resolver.update(uri("chats/2"), values("name" to "d"), null, null))
        assertEquals(uri("chats/2"), notified().last())
        // Updates and deletes that match no rows must send no notification.
        val before = notified().size
        assertEquals(0, resolver.update(uri("chats"), values("name" to "e"), "name=?", arrayOf("none")))
        assertEquals(0, resolver.delete(uri("chats"), "name=?", arrayOf("none")))
        assertEquals(before, notified().size)
        assertEquals(1, resolver.delete(uri("chats/1"), null, null))
        assertEquals(uri("chats/1"), notified().last())
        assertEquals(listOf(listOf("2", "d")), rows(uri("chats"), "_id", "name"))

        val itemTables = listOf("messages", "message_status", "chat_participants", "chat_chunks", "chat_settings_change",
            "chat_attachments", "attachments_local_storage", "chat_boundaries", "chat_settings", "message_replies", "reactions",
            "reaction_authors", "company_sms_group_chats", "company_sms_group_member", "message_draft", "outgoing_attachment")
        itemTables.forEach { insert(it, "_id" to 1) }
        insert("calls", "call_id" to "c1")
        insert("voicemails", "_id" to "v1")
        insert("company_sms_groups", "id" to 1)
        // Twenty rows: one in each of the sixteen item tables, one each in calls, voicemails and
        // company_sms_groups, and chat 2 left from above.
        assertEquals(20, resolver.delete(uri("all_tables"), null, null))
        // Reads the database directly, so that every table in SoftphoneDb.Tables.ALL is checked
        // empty, not only those filled here.
        val db = AppDatabase.getInstance(app).openHelper.readableDatabase
        SoftphoneDb.Tables.ALL.forEach { table ->
            db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); assertEquals(table, 0, it.getInt(0)) }
        }
    }

    @Test
    fun applyBatchAppliesInOrder_andRollsBackOnFailure() {
        // The message's chat_id comes from the first result, the new chat's id 1. The update on
        // all chats expects exactly one changed row.
        val results = resolver.applyBatch("net.serverdata.ascend.db", arrayListOf(
            ContentProviderOperation.newInsert(uri("chats")).withValue("name", "a").build(),
            ContentProviderOperation.newInsert(uri("messages")).withValueBackReference("chat_id", 0).build(),
            ContentProviderOperation.newUpdate(uri("chats")).withValue("name", "b").withExpectedCount(1).build(),
        ))
        assertEquals(uri("chats/1"), results[0].uri)
        assertEquals(1, results[2].count)
        assertEquals(listOf(listOf("1")), rows(uri("messages"), "chat_id"))

        // With chat c inserted, the update matches two chats and its expected count of one fails.
        // The insert of c is rolled back with it, leaving only chat 1 named b.
        assertThrows(OperationApplicationException::class.java) {
            resolver.applyBatch("net.serverdata.ascend.db", arrayListOf(
                ContentProviderOperation.newInsert(uri("chats")).withValue("name", "c").build(),
                ContentProviderOperation.newUpdate(uri("chats")).withValue("name", "d").withExpectedCount(1).build(),
            ))
        }
        assertEquals(listOf(listOf("1", "b")), rows(uri("chats"), "_id", "name"))
    }
}
