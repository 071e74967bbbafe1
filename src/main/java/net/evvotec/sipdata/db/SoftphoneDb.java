package net.evvotec.sipdata.db;

/**
 * The tables of the softphone database (their schema is in AppDatabase).
 */
public final class SoftphoneDb {

    private SoftphoneDb() {
    }

    public static final class Tables {
        /** Every table; a delete on the all_tables URI runs on each. */
        public static final String[] ALL = {
                "calls", "voicemails", "chats", "messages", "message_statuses", "chat_participants",
                "chat_chunks", "chat_settings_change2", "chat_attachments", "attachments_local_storage",
                "chat_boundaries", "chat_settings", "message_replies", "reactions", "reaction_authors",
                "company_sms_groups", "company_sms_group_chats", "company_sms_group_members",
                "message_drafts", "outgoing_attachments",
        };

        private Tables() {
        }
    }
}
