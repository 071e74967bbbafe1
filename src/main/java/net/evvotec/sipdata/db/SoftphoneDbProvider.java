/*
 * Exposes the app's SQLite tables through an Android ContentProvider. A static UriMatcher turns
 * each content URI under one authority into an integer code, and getType, insert, query, update
 * and delete switch on that code. Reads and writes go through a SupportSQLiteOpenHelper that
 * onCreate fetches from AppDatabase, and insert, query, update, delete and applyBatch throw until
 * it is set. buildSelection maps single-table codes to a SelectionBuilder holding a table and an
 * optional id filter. buildJoinSelection builds multi-table sources with column mappings, which
 * query rewrites into the projection and the selection. applyBatch wraps a list of operations in
 * one transaction, and writes call notifyChange so cursors registered on the URI can refresh.
 */
package net.evvotec.sipdata.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.evvotec.sip.data.datasource.db.AppDatabase;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.SelectionBuilder;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

/**
 * Apart from the two fields set in onCreate, all behaviour is routed by the integer codes
 * registered below. A new path therefore needs a matcher entry plus the matching cases in getType,
 * insert, buildSelection or buildJoinSelection, as its use requires.
 */
@Deprecated
public class SoftphoneDbProvider extends ContentProvider {

    /**
     * Shared by all instances. For an unregistered URI, match returns UriMatcher.NO_MATCH, which
     * every switch sends to its default branch. buildJoinSelection's default passes it on to
     * buildSelection, which then throws.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Null until onCreate runs. insert, query, update, delete and applyBatch check it first and
     * throw UnsupportedOperationException while it is null.
     */
    public SupportSQLiteOpenHelper openHelper;
    /**
     * Also set in onCreate. Every use is guarded by a null check, so logging never blocks a
     * database call.
     */
    public Logger logger;

    static {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // all_tables has no case in getType or insert, so those calls throw for its code.
        matcher.addURI("net.serverdata.ascend.db", "all_tables", 199);
        matcher.addURI("net.serverdata.ascend.db", "calls", 200);
        matcher.addURI("net.serverdata.ascend.db", "calls/*", 201);
        matcher.addURI("net.serverdata.ascend.db", "voicemails", 207);
        matcher.addURI("net.serverdata.ascend.db", "voicemails/*", 208);

        matcher.addURI("net.serverdata.ascend.db", "chats", 216);
        matcher.addURI("net.serverdata.ascend.db", "chats/*", 217);
        matcher.addURI("net.serverdata.ascend.db", "messages", 218);
        matcher.addURI("net.serverdata.ascend.db", "messages/*", 219);
        matcher.addURI("net.serverdata.ascend.db", "message_status", 220);
        matcher.addURI("net.serverdata.ascend.db", "message_status/*", 221);
        matcher.addURI("net.serverdata.ascend.db", "chat_participants", 222);
        matcher.addURI("net.serverdata.ascend.db", "chat_participants/*", 223);
        matcher.addURI("net.serverdata.ascend.db", "chat_chunks", 224);
        matcher.addURI("net.serverdata.ascend.db", "chat_chunks/*", 225);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings_change", 232);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings_change/*", 233);
        matcher.addURI("net.serverdata.ascend.db", "chat_attachments", 242);
        matcher.addURI("net.serverdata.ascend.db", "chat_attachments/*", 243);
        matcher.addURI("net.serverdata.ascend.db", "attachments_local_storage", 244);
        matcher.addURI("net.serverdata.ascend.db", "attachments_local_storage/*", 245);

        matcher.addURI("net.serverdata.ascend.db", "message_replies", 254);
        matcher.addURI("net.serverdata.ascend.db", "message_replies/*", 255);
        matcher.addURI("net.serverdata.ascend.db", "reactions", 256);
        matcher.addURI("net.serverdata.ascend.db", "reactions/*", 257);
        // reaction_increment and reaction_decrement have no tables of their own. update treats
        // their codes as commands that rewrite rows in both reactions and reaction_authors.
        matcher.addURI("net.serverdata.ascend.db", "reaction_decrement", 259);
        matcher.addURI("net.serverdata.ascend.db", "reaction_increment", 258);
        matcher.addURI("net.serverdata.ascend.db", "reaction_authors", 260);
        matcher.addURI("net.serverdata.ascend.db", "reaction_author/*", 261);

        // These paths name joined sources. query sends their codes to buildJoinSelection rather
        // than buildSelection.
        matcher.addURI("net.serverdata.ascend.db", "message_status_with_chat", 231);
        matcher.addURI("net.serverdata.ascend.db", "message_status_with_message", 241);
        matcher.addURI("net.serverdata.ascend.db", "chats_with_participants", 227);
        matcher.addURI("net.serverdata.ascend.db", "chats_with_last_messages", 226);
        matcher.addURI("net.serverdata.ascend.db", "messages_with_sender", 229);
        matcher.addURI("net.serverdata.ascend.db", "messages_for_chats_with_sender", 272);
        matcher.addURI("net.serverdata.ascend.db", "chat_chunks_with_chats", 230);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings_change_with_participant", 234);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings_change_with_chat", 235);
        matcher.addURI("net.serverdata.ascend.db", "chat_attachments_join_message", 246);

        matcher.addURI("net.serverdata.ascend.db", "chat_boundaries", 247);
        matcher.addURI("net.serverdata.ascend.db", "chat_boundaries/*", 248);
        matcher.addURI("net.serverdata.ascend.db", "chat_boundaries_with_chats", 249);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings", 250);
        matcher.addURI("net.serverdata.ascend.db", "chat_settings/*", 251);
        matcher.addURI("net.serverdata.ascend.db", "chats_with_settings", 252);
        matcher.addURI("net.serverdata.ascend.db", "chats_with_mark_as_unread_settings", 273);
        matcher.addURI("net.serverdata.ascend.db", "settings_with_chats", 253);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_groups", 262);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_groups/*", 263);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_group_chats", 264);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_group_chats/*", 265);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_group_member", 266);
        matcher.addURI("net.serverdata.ascend.db", "company_sms_group_member/*", 267);
        matcher.addURI("net.serverdata.ascend.db", "message_draft", 268);
        matcher.addURI("net.serverdata.ascend.db", "message_draft/*", 269);
        matcher.addURI("net.serverdata.ascend.db", "outgoing_attachment", 270);
        matcher.addURI("net.serverdata.ascend.db", "outgoing_attachment/*", 271);

        uriMatcher = matcher;
    }

    /**
     * Applies the operations in list order. If any operation throws, setTransactionSuccessful is
     * skipped and the exception propagates, but endTransaction still runs in the finally block.
     */
    @Override
    public final ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if (openHelper == null)
            throw new UnsupportedOperationException("Database not ready");
        if (logger != null)
            logger.info("[SoftphoneDbProvider.ContentProviderResult[] applyBatch]");

        // Each operation calls back into this provider's insert, update or delete. Those fetch the
        // writable database from the same helper on the same thread, so their writes fall inside
        // this transaction.
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            int size = operations.size();
            ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                ContentProviderOperation operation = operations.get(i);
                if (logger != null)
                    logger.debug("[operation:" + logger.mask(operation.toString()) + "]", null);
                // apply receives the results array and the current index, so an operation can take
                // back-reference values from earlier results, such as an inserted URI. For that
                // reason the results are filled strictly in list order.
                results[i] = operation.apply(this, results, i);
                if (logger != null)
                    logger.debug("[result:" + logger.mask(results[i].toString()) + "]", null);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Passing false for syncToNetwork only informs local observers. The null check covers a
     * provider that has no Context yet.
     */
    public final void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null, false);
        }
    }

    /**
     * Resolves the URI to a SelectionBuilder, hands it the caller's selection, then deletes from
     * its table or from each table it names. Only code 246 goes through buildJoinSelection here.
     * The other join codes reach buildSelection, which throws for them.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (openHelper == null)
            throw new UnsupportedOperationException("Database not ready");
        if (logger != null)
            logger.debug("delete(uri=" + uri + ")", null);

        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        SelectionBuilder builder;
        if (match == 246)
            builder = buildJoinSelection(uri, match);
        else
            builder = buildSelection(uri, match);
        // The caller's selection and args are given to the builder after any id condition
        // buildSelection already set. The builder's getSelection and getSelectionArgs then supply
        // what is passed to the database.
        builder.where(selection, selectionArgs);
        String table = builder.table;
        if (table == null)
            throw new IllegalStateException("Table not specified");
        int count = 0;
        // When the builder carries a non-empty tableNames array, the same selection runs against
        // each table and the counts add up. For example, 3 rows from one table and 2 from another
        // return 5.
        String[] builderTables = builder.tableNames;
        if (builderTables != null && builderTables.length > 0) {
            for (String aTable : builderTables) {
                count += db.delete(aTable, builder.getSelection(), builder.getSelectionArgs());
            }
        } else {
            count = db.delete(table, builder.getSelection(), builder.getSelectionArgs());
        }
        // A delete that removes nothing sends no change notification.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /**
     * Collection paths get a cursor-dir type and single-row paths a cursor-item type. Codes with
     * no case here throw UnsupportedOperationException, as does an unmatched URI. These include
     * all_tables, the join paths, the two reaction commands, company_sms_group_member and
     * outgoing_attachment.
     */
    @Override
    public final String getType(Uri uri) {
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 200:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.calls";
            }
            case 201:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.calls";
            }
            case 207:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.voicemails";
            }
            case 208:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.voicemails";
            }
            case 216:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chats";
            }
            case 217:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chats/*";
            }
            case 218:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.messages";
            }
            case 219:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.messages/*";
            }
            case 220:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.message_status";
            }
            case 221:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.message_status/*";
            }
            case 222:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_participants";
            }
            case 223:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_participants/*";
            }
            case 224:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_chunks";
            }
            case 225:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_chunks/*";
            }
            case 232:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_settings_change";
            }
            case 233:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_settings_change/*";
            }
            case 242:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_attachments";
            }
            case 243:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_attachments";
            }
            case 244:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.attachments_local_storage";
            }
            case 245:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.attachments_local_storage";
            }
            case 247:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_boundaries";
            }
            case 248:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_boundaries/*";
            }
            case 250:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.chat_settings";
            }
            case 251:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.chat_settings/*";
            }
            case 262:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.company_sms_groups";
            }
            case 263:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.company_sms_groups/*";
            }
            case 264:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.company_sms_group_chats";
            }
            case 265:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.company_sms_group_chats/*";
            }
            case 254:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.message_replies";
            }
            case 255:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.message_replies";
            }
            case 256:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.reactions";
            }
            case 257:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.reactions/*";
            }
            case 260:
            {
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.reaction_authors";
            }
            case 261:
            {
                return "vnd.android.cursor.item/vnd.serverdata.ascend.reaction_author/*";
            }
            case 268:
                return "vnd.android.cursor.dir/vnd.serverdata.ascend.message_draft";
            case 269:
                return "vnd.android.cursor.item/vnd.serverdata.ascend.message_draft/*";
            default:
            {
                throw new UnsupportedOperationException("Unknown uri:" + uri);
            }
        }
    }

    /**
     * Only collection codes are accepted; item paths, joins and commands fall to the default
     * branch and throw. Each branch writes with CONFLICT_REPLACE, so a row that clashes with an
     * existing unique key replaces it instead of failing. The branch then notifies the insert URI
     * without checking the result and returns a URI for the row.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }
        // A null values object is rejected before any database work, so the logger's
        // values.toString call and the inserts never see null.
        if (values == null) {
            throw new UnsupportedOperationException("values is null");
        }
        if (logger != null) {
            logger.debug("insert(uri=" + uri + ", values=" + logger.mask(values.toString()) + ")", null);
        }
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 200:
            {
                // The returned URI carries the caller-supplied call_id, not the value insert returns.
                db.insert("calls", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                String call_id = values.getAsString("call_id");
                return Uri.withAppendedPath(SoftphoneContract.Calls.CONTENT_URI, call_id);
            }
            case 207:
            {
                // Voicemails follow the same pattern as calls: the returned URI is built from the
                // caller's _id value rather than from the insert result.
                db.insert("voicemails", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                String id = values.getAsString("_id");
                return Uri.withAppendedPath(SoftphoneContract.Voicemails.CONTENT_URI, id);
            }
            case 216:
            {
                // From here on, the returned URI appends the long that insert returns for the new row.
                long id = db.insert("chats", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Chats.CONTENT_URI, id);
            }
            case 218:
            {
                long id = db.insert("messages", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Messages.CONTENT_URI, id);
            }
            case 220:
            {
                long id = db.insert("message_statuses", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageStatus.CONTENT_URI, id);
            }
            case 222:
            {
                long id = db.insert("chat_participants", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatParticipants.CONTENT_URI, id);
            }
            case 224:
            {
                long id = db.insert("chat_chunks", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatChunks.CONTENT_URI, id);
            }
            case 232:
            {
                // The chat_settings_change path writes the table chat_settings_change2, the same
                // table that buildSelection and the joins for codes 234 and 235 read.
                long id = db.insert("chat_settings_change2", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatSettingsChange.CONTENT_URI, id);
            }
            case 242:
            {
                long id = db.insert("chat_attachments", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatAttachments.CONTENT_URI, id);
            }
            case 244:
            {
                long id = db.insert("attachments_local_storage", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.AttachmentsLocalStorage.CONTENT_URI, id);
            }
            case 247:
            {
                long id = db.insert("chat_boundaries", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatBoundaries.CONTENT_URI, id);
            }
            case 250:
            {
                long id = db.insert("chat_settings", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ChatSettings.CONTENT_URI, id);
            }
            case 254:
            {
                long id = db.insert("message_replies", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageReplies.CONTENT_URI, id);
            }
            case 256:
            {
                long id = db.insert("reactions", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.Reactions.CONTENT_URI, id);
            }
            case 260:
            {
                long id = db.insert("reaction_authors", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.ReactionAuthors.CONTENT_URI, id);
            }
            case 262:
            {
                long id = db.insert("company_sms_groups", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroup.CONTENT_URI, id);
            }
            case 264:
            {
                long id = db.insert("company_sms_group_chats", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroupChats.CONTENT_URI, id);
            }
            case 266:
            {
                // The company_sms_group_member path writes the table company_sms_group_members.
                long id = db.insert("company_sms_group_members", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.CompanySmsGroupMembers.CONTENT_URI, id);
            }
            case 268:
            {
                long id = db.insert("message_drafts", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.MessageDrafts.CONTENT_URI, id);
            }
            case 270:
            {
                long id = db.insert("outgoing_attachments", SQLiteDatabase.CONFLICT_REPLACE, values);
                notifyChange(uri);
                return ContentUris.withAppendedId(SoftphoneContract.OutgoingAttachments.CONTENT_URI, id);
            }
            default:
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
        }
    }

    /**
     * Fetches the open helper and logger, and returns true to report that the provider loaded. No
     * database is opened here; each data method calls getWritableDatabase or getReadableDatabase
     * when it runs.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        openHelper = AppDatabase.getInstance(context).getOpenHelper();
        logger = LoggerFactory.INSTANCE.getLogger(context, AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.Common.INSTANCE);
        return true;
    }

    /**
     * No file-backed paths exist: the match result is discarded, and every call throws
     * UnsupportedOperationException.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) {
        uriMatcher.match(uri);
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Builds a raw SELECT string rather than using a query helper on the builder. It picks a
     * builder, applies the caller's selection and rewrites mapped column names in the projection
     * and selection. It then runs the string with the builder's args and registers the cursor for
     * notifications on the queried URI.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }
        SupportSQLiteDatabase db = openHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        if (logger != null) {
            logger.debug("uri=" + uri + ", match=" + match + ", proj=" + Arrays.toString(projection) +
                    ", selection=" + selection + ", args=" + Arrays.toString(selectionArgs) + ")", null);
        }

        // The codes listed here are joins. Every other code goes to buildSelection, which throws
        // for codes it does not know. That includes 246, which only delete routes to the join
        // builder.
        SelectionBuilder builder = null;
        switch (match) {
            case 231:
            case 241:
            case 227:
            case 226:
            case 229:
            case 230:
            case 234:
            case 235:
            case 249:
            case 252:
            case 253:
            case 272:
            case 273:
            {
                builder = buildJoinSelection(uri, match);
                break;
            }
            default:
            {
                builder = buildSelection(uri, match);
                break;
            }
        }
        // Any value of the distinct parameter that TextUtil.isEmpty reports as non-empty turns on
        // SELECT DISTINCT; the value itself is not inspected.
        final boolean distinct = !TextUtil.isEmpty(uri.getQueryParameter("distinct"));
        final String limit = uri.getQueryParameter("limit");
        final String offset = uri.getQueryParameter("offset");

        // SQLite accepts LIMIT offset,count, so limit=20 with offset=40 becomes "40,20", skipping
        // 40 rows and returning 20. An offset without a limit is ignored, and an empty string
        // leaves the query unlimited.
        String limitString = "";
        if (!TextUtil.isEmpty(limit)) {
            String offsetString = "";
            if (!TextUtil.isEmpty(offset)) {
                offsetString = offset + ",";
            }
            limitString = offsetString + limit;
        }
        builder.where(selection, selectionArgs);
        if (builder.table == null)
            throw new IllegalStateException("Table not specified");

        // The builder's column mappings drive both rewrites below. When the map is empty, the
        // selection rewrite is skipped.
        HashMap<String, String> complexSubstitutions = builder.projectionMap;
        if (projection != null) {
            // rename particular columns in projection
            for (int i = 0; i < projection.length; i++) {
                String replacement = complexSubstitutions.get(projection[i]);
                if (replacement != null) {
                    // The caller's projection array is modified in place, so after the call it
                    // holds the mapped names.
                    projection[i] = replacement;
                }
            }
        }
        String table = builder.table;
        String selectionString = builder.getSelection();
        if (!complexSubstitutions.isEmpty()) {
            // replace mapped column names where they stand as whole words in the selection
            StringBuilder selectionBuilder = new StringBuilder(selectionString);
            for (Map.Entry<String, String> substitution : complexSubstitutions.entrySet()) {
                // Every occurrence of each key is checked, the search going on after each
                // replacement. For example, with key "_id" and selection "chat_id=? AND _id=?", the
                // hit inside "chat_id" is left alone and the standalone "_id" is replaced.
                for (int replaceIndex = selectionBuilder.indexOf(substitution.getKey()); replaceIndex >= 0; replaceIndex = selectionBuilder.indexOf(substitution.getKey(), replaceIndex + 1)) {
                    char nextChar = ' ';
                    // At the end of the string, and at its start below, a space is used as the
                    // neighbouring character, so a key there counts as a whole word.
                    if (substitution.getKey().length() + replaceIndex < selectionBuilder.length()) {
                        nextChar = selectionBuilder.charAt(substitution.getKey().length() + replaceIndex);
                    }
                    char prevChar = ' ';
                    if (replaceIndex - 1 >= 0) {
                        prevChar = selectionBuilder.charAt(replaceIndex - 1);
                    }

                    // A key counts as a whole word only when the next character is neither a
                    // letter nor '_', and the previous one is neither a letter, '_' nor '.'. So an
                    // already qualified name such as "chats._id" is left as it is.
                    boolean nextStartsWord = Character.isAlphabetic(nextChar) || nextChar == '_';
                    boolean prevEndsWord = Character.isAlphabetic(prevChar) || prevChar == '_' || prevChar == '.';

                    if (!prevEndsWord && !nextStartsWord) {
                        selectionBuilder.replace(replaceIndex, replaceIndex + substitution.getKey().length(), substitution.getValue());
                        // Moves the index to the last character of the inserted text, and the
                        // loop's +1 resumes the search just after it. This stops a value that
                        // contains its own key from being rewritten again. For example, with "_id"
                        // mapped to "a._id" in "_id=?": the key is replaced at 0, the index
                        // becomes 4, and the next search starts at 5 and finds nothing.
                        replaceIndex += substitution.getValue().length() - 1;
                    }
                }
            }
            selectionString = selectionBuilder.toString();
        }
        // buildQueryString writes no LIMIT clause for an empty limit string and selects * when the
        // projection is null. Group-by and having are always null here.
        String query = SQLiteQueryBuilder.buildQueryString(distinct, table, projection, selectionString, null, null, sortOrder, limitString);
        // Bind args come from the builder rather than straight from the caller, matching the
        // selection text the builder produced.
        Cursor c = db.query(query, builder.getSelectionArgs());

        Context context = getContext();
        if (context != null) {
            // The cursor watches the queried URI, so it sees notifyChange calls made for that
            // same URI.
            c.setNotificationUri(context.getContentResolver(), uri);
        }
        return c;
    }

    /**
     * Ordinary codes update rows through buildSelection with CONFLICT_NONE. Codes 258 and 259
     * instead run fixed SQL that keeps each reaction's counter in step with its author rows. Join
     * codes are not handled here and reach buildSelection's throwing default.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (openHelper == null) {
            throw new UnsupportedOperationException("Database not ready");
        }

        if (values == null) {
            throw new UnsupportedOperationException("values is null");
        }

        if (logger != null) {
            logger.debug("update(uri=" + logger.mask(uri.toString()) + ", values=" + logger.mask(values.toString()) + ")", null);
        }

        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        // Starts at 1 so the two reaction commands, which do not count rows, still trigger
        // notifyChange. The default branch overwrites it with the real row count.
        int rowsUpdated = 1;
        SelectionBuilder builder;
        switch (match) {
            case 258:
            {
                // increment the reaction counter and record the author
                String messageId = values.getAsString("message_id");
                String reactionId = values.getAsString("reaction_id");
                String userId = values.getAsString("author");
                // requireNonNull turns a missing is_current_user_reacted into a
                // NullPointerException before any SQL runs; the three string values are not
                // checked.
                int isCurrentUserReacted = Objects.requireNonNull(values.getAsInteger("is_current_user_reacted"));
                // INSERT OR REPLACE writes a whole row, so subqueries read the old values first.
                // is_current_user_reacted becomes old | new. counter becomes the old counter (or
                // 0) plus 1, or plus 0 if this author already has a reaction_authors row.
                // reaction_order keeps a non-zero existing order, otherwise the message's highest
                // order plus 1. Example: a first reaction on a message whose reactions have orders
                // 1 and 2 gets counter 1 and order 3; the same author repeating it keeps counter
                // 1. The 13 bind values follow the ? marks left to right.
                db.execSQL("INSERT OR REPLACE INTO reactions(message_id, reaction_id, is_current_user_reacted, counter, reaction_order)VALUES(  ?,   ?,   COALESCE(    (      SELECT is_current_user_reacted FROM reactions      WHERE message_id=? AND reaction_id=?    ),    0  ) | ?,   COALESCE(    (      SELECT counter FROM reactions      WHERE message_id=? AND reaction_id=?    ),     0  ) + COALESCE(    (      SELECT 0 FROM reaction_authors      WHERE         message_id=? AND         reaction_id=? AND         author=?    ),    1  ),  COALESCE(    (      SELECT         CASE reaction_order          WHEN 0 THEN NULL           ELSE reaction_order        END       FROM reactions      WHERE message_id=? AND reaction_id=?    ),     (      COALESCE(        (          SELECT MAX(reaction_order) FROM reactions          WHERE message_id=?        ),        0      ) + 1    )  ))",
                        DbUtils.toBindArgs(new Object[] {messageId, reactionId, messageId, reactionId, isCurrentUserReacted, messageId, reactionId,
                                messageId, reactionId, userId, messageId, reactionId, messageId}));
                // Runs after the reactions statement, so the author check above still sees the
                // state before this author is added. The author keeps a non-zero author_order,
                // otherwise takes the reaction's highest author_order plus 1. The 8 bind values
                // follow the ? marks in order.
                db.execSQL("INSERT OR REPLACE INTO reaction_authors(message_id, reaction_id, author, author_order)VALUES(  ?,   ?,   ?,   COALESCE(    (      SELECT         CASE author_order          WHEN 0 THEN NULL           ELSE author_order        END       FROM reaction_authors      WHERE         message_id=? AND         reaction_id=? AND         author=?    ),     (      COALESCE(        (          SELECT MAX(author_order) FROM reaction_authors          WHERE             message_id=? AND            reaction_id=?        ),        0      ) + 1    )  ))",
                        DbUtils.toBindArgs(new Object[] {messageId, reactionId, userId, messageId, reactionId, userId, messageId, reactionId}));
                break;
            }
            case 259:
            {
                // decrement the reaction counter and remove the author
                String messageId = values.getAsString("message_id");
                String reactionId = values.getAsString("reaction_id");
                String userId = values.getAsString("author");
                int isCurrentUserReacted = Objects.requireNonNull(values.getAsInteger("is_current_user_reacted"));
                // SQLite evaluates every SET expression against the row as it was before the
                // update, so the CASE reads the old counter. A counter of 1 drops to 0 and its
                // reaction_order is reset to 0, which the increment statement treats as having no
                // order. Counter and is_current_user_reacted are floored at 0: passing 1 clears
                // the flag, passing 0 leaves it. The row itself is kept even at counter 0.
                String sql = "UPDATE reactions " +
                        "SET " +
                        "reaction_order = (CASE counter  WHEN 1 THEN 0  ELSE reaction_order END), " +
                        //counter
                        "counter = MAX(counter - 1, 0), " +
                        //is_current_user_reacted
                        "is_current_user_reacted = MAX(is_current_user_reacted - ?, 0)" +
                        " WHERE " +
                        "message_id=? AND " +
                        "reaction_id=?";
                db.execSQL(sql, DbUtils.toBindArgs(new Object[] {isCurrentUserReacted, messageId, reactionId}));
                String sql2 = "DELETE FROM reaction_authors " +
                        " WHERE " +
                        "    message_id=? AND" +
                        "     reaction_id=? AND" +
                        "     author=?";
                // Removes only this author's row for the reaction. Other authors of the same
                // reaction keep their author_order values.
                db.execSQL(sql2, DbUtils.toBindArgs(new Object[] {messageId, reactionId, userId}));
                break;
            }
            default:
            {
                builder = buildSelection(uri, match);
                builder.where(selection, selectionArgs);
                String table = builder.table;
                if (table == null)
                    throw new IllegalStateException("Table not specified");
                // CONFLICT_NONE uses the default conflict handling, so a constraint clash aborts
                // this update with an exception instead of replacing rows.
                rowsUpdated = db.update(table, SQLiteDatabase.CONFLICT_NONE, values, builder.getSelection(), builder.getSelectionArgs());
                break;
            }
        }
        // An update that matches no rows sends no notification.
        if (rowsUpdated > 0) {
            notifyChange(uri);
        }
        return rowsUpdated;
    }

    /**
     * Maps a single-table code to a new SelectionBuilder. Collection codes set only the table;
     * item codes also add an equality filter on the id taken from the URI by
     * SoftphoneContract.BaseTable.getId. Unknown codes, join codes and the two reaction commands
     * throw UnsupportedOperationException.
     */
    public static SelectionBuilder buildSelection(Uri uri, final int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case 199:
            {
                // all_tables names the list in SoftphoneDb.Tables.ALL instead of one table, which
                // is the case delete handles by iterating tableNames.
                builder.tables(SoftphoneDb.Tables.ALL);
                return builder;
            }
            case 200:
            {
                builder.table = "calls";
                return builder;
            }
            case 201:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "calls";
                // Calls are keyed by call_id rather than _id, which matches the call_id that
                // insert places in its returned URI.
                builder.where("call_id=?", new String[] {id});
                return builder;
            }
            case 207:
            {
                builder.table = "voicemails";
                return builder;
            }
            case 208:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "voicemails";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 216:
            {
                builder.table = "chats";
                return builder;
            }
            case 217:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chats";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 218:
            {
                builder.table = "messages";
                return builder;
            }
            case 219:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "messages";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 220:
            {
                builder.table = "message_statuses";
                return builder;
            }
            case 221:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "message_statuses";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 222:
            {
                builder.table = "chat_participants";
                return builder;
            }
            case 223:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_participants";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 224:
            {
                builder.table = "chat_chunks";
                return builder;
            }
            case 225:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_chunks";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 247:
            {
                builder.table = "chat_boundaries";
                return builder;
            }
            case 248:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_boundaries";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 250:
            {
                builder.table = "chat_settings";
                return builder;
            }
            case 254:
            {
                builder.table = "message_replies";
                return builder;
            }
            case 255:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "message_replies";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 256:
            {
                builder.table = "reactions";
                return builder;
            }
            case 257:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "reactions";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 251:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_settings";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 260:
            {
                builder.table = "reaction_authors";
                return builder;
            }
            case 261:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "reaction_authors";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 262:
            {
                builder.table = "company_sms_groups";
                return builder;
            }
            case 263:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "company_sms_groups";
                // Company SMS groups are filtered on the column id, not _id as in the other item
                // paths.
                builder.where("id=?", new String[] {id});
                return builder;
            }
            case 264:
            {
                builder.table = "company_sms_group_chats";
                return builder;
            }
            case 265:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "company_sms_group_chats";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 266:
            {
                builder.table = "company_sms_group_members";
                return builder;
            }
            case 267:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "company_sms_group_members";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 232:
            {
                builder.table = "chat_settings_change2";
                return builder;
            }
            case 233:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_settings_change2";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 242:
            {
                builder.table = "chat_attachments";
                return builder;
            }
            case 243:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "chat_attachments";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 270:
            {
                builder.table = "outgoing_attachments";
                return builder;
            }
            case 271:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "outgoing_attachments";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 244:
            {
                builder.table = "attachments_local_storage";
                return builder;
            }
            case 245:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "attachments_local_storage";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            case 268:
            {
                builder.table = "message_drafts";
                return builder;
            }
            case 269:
            {
                String id = SoftphoneContract.BaseTable.getId(uri);
                builder.table = "message_drafts";
                builder.where("_id=?", new String[] {id});
                return builder;
            }
            default:
            {
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
            }
        }
    }

    /**
     * Builds multi-table sources. tables lists the joined sources, where adds join conditions, and
     * mapToTable and map record column mappings that query later reads from projectionMap to
     * qualify shared names such as _id. Codes not handled here are passed to buildSelection, so
     * single-table codes work too.
     */
    public static SelectionBuilder buildJoinSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case 230:
            {
                // Chunks are joined to their chat by chat_id. _id is pinned to chat_chunks because
                // both tables have an _id column.
                builder.tables("chat_chunks", "chats");
                builder.where("chat_chunks.chat_id = chats._id");
                builder.mapToTable("_id", "chat_chunks");
                return builder;
            }
            case 229:
            {
                // LEFT OUTER JOINs add attachments, their locally stored files, reply data and the
                // reply's stored attachment. A message lacking any of these still appears, with
                // null columns for them.
                builder.tables(
                        "(messages as a"
                                + " LEFT OUTER JOIN chat_attachments"
                                + " ON a.server_message_id = chat_attachments.server_message_id"
                                + " LEFT OUTER JOIN attachments_local_storage"
                                + " ON chat_attachments.attachment_slot_url = attachments_local_storage.attachment_slot"
                                + " LEFT OUTER JOIN message_replies"
                                + " ON a.server_message_id = message_replies.server_message_id"
                                + " LEFT OUTER JOIN attachments_local_storage AS reply_attachment_local_storage"
                                + " ON message_replies.reply_attachment_slot_url = reply_attachment_local_storage.attachment_slot"
                                + ")",
                        "chats", "chat_participants");
                // Sender and chat are inner-joined through these conditions, so a message whose
                // sender or chat row is missing is left out of the result.
                builder.where("a.sender_id = chat_participants._id");
                builder.where("a.chat_id = chats._id");
                builder.mapToTable("_id", "a");
                builder.mapToTable("server_message_id", "a");
                builder.mapToTable("attachment_slot_url", "chat_attachments");
                builder.mapToTable("local_path", "attachments_local_storage");
                // The second attachments_local_storage copy is aliased, and its columns are
                // exposed under these separate names so they cannot clash with the first copy's
                // local_path.
                builder.map("reply_attachment_local_storage_local_path", "reply_attachment_local_storage.local_path");
                builder.map("reply_attachment_local_storage_slot_url", "reply_attachment_local_storage.attachment_slot");
                return builder;
            }
            case 272:
            {
                // Same sender and chat join as code 229, without the attachment and reply joins.
                builder.tables("(messages as a)",
                        "chats", "chat_participants");
                builder.where("a.sender_id = chat_participants._id");
                builder.where("a.chat_id = chats._id");
                builder.mapToTable("_id", "a");
                builder.mapToTable("server_message_id", "a");
                return builder;
            }
            case 231:
            {
                // Statuses are joined to their chat; _id refers to the status row.
                builder.tables("message_statuses",
                        "chats");
                builder.where("message_statuses.chat_id = chats._id");
                builder.mapToTable("_id", "message_statuses");
                return builder;
            }
            case 241:
            {
                // Messages are joined to their statuses by server_message_id. The three columns
                // present in both tables are pinned to messages.
                builder.tables("messages", "message_statuses");
                builder.where("messages.server_message_id = message_statuses.server_message_id");
                builder.mapToTable("_id", "messages");
                builder.mapToTable("chat_id", "messages");
                builder.mapToTable("server_message_id", "messages");
                return builder;
            }
            // Only chats whose last_msg_type is 0 appear, each joined to its last message and to
            // that message's sender.
            case 226:
            {
                builder.tables("chats", "messages",
                        "chat_participants");
                builder.where("last_msg_type=0");
                builder.where("chats.last_msg_id = messages._id");
                builder.where("messages.sender_id = chat_participants._id");
                builder.mapToTable("_id", "chats");
                builder.mapToTable("name", "chats");
                return builder;
            }
            case 227:
            {
                // One row per participant of each chat, with _id and name pinned to chats.
                builder.tables("chats", "chat_participants");
                builder.where("chat_participants.chat_id = chats._id");
                builder.mapToTable("_id", "chats");
                builder.mapToTable("name", "chats");
                return builder;
            }
            case 234:
            {
                // Settings changes are aliased a and joined to their chat and to the participant
                // who sent them; _id refers to the change row.
                builder.tables("chat_settings_change2 as a", "chats", "chat_participants");
                builder.where("a.sender_id = chat_participants._id");
                builder.where("a.chat_id = chats._id");
                builder.mapToTable("_id", "a");
                return builder;
            }
            case 235:
            {
                // Same as code 234, without the participant join.
                builder.tables("chat_settings_change2 as a", "chats");
                builder.where("a.chat_id = chats._id");
                builder.mapToTable("_id", "a");
                return builder;
            }
            case 246:
            {
                builder.table = "chat_attachments";
                // No join: the template limits chat_attachments to rows whose server_message_id
                // belongs to messages that match a condition. Only delete routes code 246 here.
                builder.selectionTemplate = "server_message_id IN (SELECT server_message_id FROM messages WHERE ?)";
                return builder;
            }
            case 249:
            {
                // Boundaries are joined to their chat; _id refers to the boundary row.
                builder.tables("chat_boundaries", "chats");
                builder.where("chat_boundaries.chat_id = chats._id");
                builder.mapToTable("_id", "chat_boundaries");
                return builder;
            }
            case 252:
            {
                // No column mappings are set, so an unqualified _id in the projection or selection
                // is not rewritten for this code.
                builder.tables("chats as a", "chat_settings as b");
                builder.where("a._id = b.chat_id");
                return builder;
            }
            case 253:
            {
                // Each setting is joined to its chat; _id refers to the setting row.
                builder.tables("chat_settings", "chats");
                builder.where("chat_settings.chat_id = chats._id");
                builder.mapToTable("_id", "chat_settings");
                return builder;
            }
            case 273:
            {
                // One parenthesized source: every chat appears. chat_settings columns are filled
                // only where a row with setting_id 1 exists for that chat, and are null otherwise.
                builder.tables("(chats as a LEFT OUTER JOIN chat_settings ON a._id = chat_settings.chat_id AND chat_settings.setting_id = 1)");
                return builder;
            }
            default:
            {
                // Single-table and unknown codes are delegated here, so callers can route any code
                // through this method.
                return buildSelection(uri, match);
            }
        }
    }
}
