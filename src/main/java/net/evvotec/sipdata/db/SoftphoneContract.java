/*
 * Builds the content URIs of one provider: each nested class holds one CONTENT_URI, made from the
 * base URI plus a path, and inherits getId from BaseTable to read the id back from an item URI.
 * The paths are not always the table names in SoftphoneDb.Tables.ALL. For example, message_status
 * stands against message_statuses and chat_settings_change against chat_settings_change2, so
 * neither list can be derived from the other.
 */
package net.evvotec.sipdata.db;

import android.net.Uri;

/**
 * The URIs of SoftphoneDbProvider, one class per table, under authority net.serverdata.ascend.db.
 */
public final class SoftphoneContract {

    /**
     * ContentResolver picks the provider by this authority, so it has to equal the authority the
     * provider is registered under.
     */
    private static final String AUTHORITY = "net.serverdata.ascend.db";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * No instances: everything here is static.
     */
    private SoftphoneContract() {
    }

    private static Uri uri(String path) {
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    public static class BaseTable {
        /** The id of an item URI: its last path segment. */
        public static String getId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    public static final class Calls extends BaseTable {
        public static final Uri CONTENT_URI = uri("calls");
    }

    public static final class Voicemails extends BaseTable {
        public static final Uri CONTENT_URI = uri("voicemails");
    }

    public static final class Chats extends BaseTable {
        public static final Uri CONTENT_URI = uri("chats");
    }

    public static final class Messages extends BaseTable {
        public static final Uri CONTENT_URI = uri("messages");
    }

    public static final class MessageStatus extends BaseTable {
        public static final Uri CONTENT_URI = uri("message_status");
    }

    public static final class ChatParticipants extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_participants");
    }

    public static final class ChatChunks extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_chunks");
    }

    public static final class ChatSettingsChange extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_settings_change");
    }

    public static final class ChatAttachments extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_attachments");
    }

    public static final class AttachmentsLocalStorage extends BaseTable {
        public static final Uri CONTENT_URI = uri("attachments_local_storage");
    }

    public static final class ChatBoundaries extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_boundaries");
    }

    public static final class ChatSettings extends BaseTable {
        public static final Uri CONTENT_URI = uri("chat_settings");
    }

    public static final class MessageReplies extends BaseTable {
        public static final Uri CONTENT_URI = uri("message_replies");
    }

    public static final class Reactions extends BaseTable {
        public static final Uri CONTENT_URI = uri("reactions");
    }

    public static final class ReactionAuthors extends BaseTable {
        public static final Uri CONTENT_URI = uri("reaction_authors");
    }

    public static final class CompanySmsGroup extends BaseTable {
        public static final Uri CONTENT_URI = uri("company_sms_groups");
    }

    public static final class CompanySmsGroupChats extends BaseTable {
        public static final Uri CONTENT_URI = uri("company_sms_group_chats");
    }

    /**
     * The path uses the singular "member", while the table is company_sms_group_members.
     */
    public static final class CompanySmsGroupMembers extends BaseTable {
        public static final Uri CONTENT_URI = uri("company_sms_group_member");
    }

    public static final class MessageDrafts extends BaseTable {
        public static final Uri CONTENT_URI = uri("message_draft");
    }

    public static final class OutgoingAttachments extends BaseTable {
        public static final Uri CONTENT_URI = uri("outgoing_attachment");
    }
}
