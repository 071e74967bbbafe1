package net.evvotec.sip.data.datasource.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.evvotec.sip.App

/**
 * The app's database: one SQLite file whose tables are made from [SCHEMA]. The app holds one
 * instance ([App.database]).
 */
class AppDatabase(context: Context) {

    val openHelper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                override fun onCreate(db: SupportSQLiteDatabase) = SCHEMA.forEach(db::execSQL)

                // The statements only add what is missing, so an upgrade runs them all again.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)
            })
            .build()
    )

    companion object {
        const val NAME = "app.db"

        /** Raise it when a statement is added to [SCHEMA]. */
        const val VERSION = 2

        /**
         * One CREATE statement per table. The provider's item URIs rely on the keys: calls by
         * call_id, voicemails by _id, company_sms_groups by id, the other tables by the row id
         * (_id INTEGER PRIMARY KEY). Its INSERT OR REPLACE keeps one reaction per message and
         * reaction, and one author row per message, reaction and author.
         */
        @JvmField
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS calls (call_id TEXT PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS voicemails (_id TEXT PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS chats (_id INTEGER PRIMARY KEY, name TEXT, last_msg_id INTEGER, last_msg_type INTEGER)",
            "CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY, server_message_id TEXT, chat_id INTEGER, sender_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS message_statuses (_id INTEGER PRIMARY KEY, chat_id INTEGER, server_message_id TEXT)",
            "CREATE TABLE IF NOT EXISTS chat_participants (_id INTEGER PRIMARY KEY, chat_id INTEGER, name TEXT)",
            "CREATE TABLE IF NOT EXISTS chat_chunks (_id INTEGER PRIMARY KEY, chat_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS chat_settings_change2 (_id INTEGER PRIMARY KEY, chat_id INTEGER, sender_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS chat_attachments (_id INTEGER PRIMARY KEY, server_message_id TEXT, attachment_slot_url TEXT)",
            "CREATE TABLE IF NOT EXISTS attachments_local_storage (_id INTEGER PRIMARY KEY, attachment_slot TEXT, local_path TEXT)",
            "CREATE TABLE IF NOT EXISTS chat_boundaries (_id INTEGER PRIMARY KEY, chat_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS chat_settings (_id INTEGER PRIMARY KEY, chat_id INTEGER, setting_id INTEGER)",
            "CREATE TABLE IF NOT EXISTS message_replies (_id INTEGER PRIMARY KEY, server_message_id TEXT, reply_attachment_slot_url TEXT)",
            "CREATE TABLE IF NOT EXISTS reactions (_id INTEGER PRIMARY KEY, message_id TEXT, reaction_id TEXT," +
                " is_current_user_reacted INTEGER DEFAULT 0, counter INTEGER DEFAULT 0, reaction_order INTEGER DEFAULT 0," +
                " UNIQUE (message_id, reaction_id))",
            "CREATE TABLE IF NOT EXISTS reaction_authors (_id INTEGER PRIMARY KEY, message_id TEXT, reaction_id TEXT," +
                " author TEXT, author_order INTEGER DEFAULT 0, UNIQUE (message_id, reaction_id, author))",
            "CREATE TABLE IF NOT EXISTS company_sms_groups (id INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS company_sms_group_chats (_id INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS company_sms_group_members (_id INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS message_drafts (_id INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS outgoing_attachments (_id INTEGER PRIMARY KEY)",
            "CREATE TABLE IF NOT EXISTS personal_contacts (id TEXT PRIMARY KEY, first_name TEXT, last_name TEXT)",
            "CREATE TABLE IF NOT EXISTS personal_contact_phones (contact_id TEXT NOT NULL, number TEXT NOT NULL, digits TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS personal_contact_sms_jids (contact_id TEXT NOT NULL, jid TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS personal_contact_sync (contact_id TEXT PRIMARY KEY, status TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS conf_bridge_contacts (id TEXT PRIMARY KEY, first_name TEXT, last_name TEXT," +
                " phone TEXT NOT NULL, digits TEXT NOT NULL, sms_jid TEXT, sync_status TEXT NOT NULL, removed INTEGER NOT NULL DEFAULT 0)",
        )

        /** The app's instance. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = (context.applicationContext as App).database
    }
}
