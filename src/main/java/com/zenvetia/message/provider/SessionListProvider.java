/*
 * Exposes the SESSION_ENTITY table through a ContentProvider so other components can query,
 * insert, update and delete session rows by URI and observe the changes. onCreate stores the
 * DaoSession and builds the matcher. Query, insert, update and delete all go through getDatabase,
 * which throws while no DaoSession is stored. Query cursors watch the requested URI, while each
 * write notifies the single session-list URI built by getContentUri.
 */
package com.zenvetia.message.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenvetia.core.greendao.dao.DaoUtil;
import com.melsanor.sdjg.lite.DaoSession;
import com.melsanor.sdjg.lite.SessionEntityDao;

import java.util.ArrayList;

public class SessionListProvider extends ContentProvider {

    /**
     * Static, so getDatabase checks whatever the latest onCreate stored.
     */
    public static DaoSession daoSession;

    public static Uri getContentUri(Context context) {
       if(sessionListUri==null) sessionListUri= Uri.parse("content://" + context.getPackageName() + ".message.provider.SessionListProvider" +"/sessionList");
        return sessionListUri;
    }

   private  UriMatcher uriMatcher;
   public static Uri sessionListUri;

    @Override
    public boolean onCreate() {
        daoSession = DaoUtil.getDaoSession(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only URIs of the form sessionList/<number> match code 0, which update requires; the bare
        // sessionList URI matches nothing here.
        if(getContext()!=null) uriMatcher.addURI(getContext().getPackageName()+".message.provider.SessionListProvider","sessionList/#",0);
        return false;
    }

    public static final class SessionListColumns  {
        /**
         * Sorts newest sessions first when the caller gives no sort order.
         */
        public static final String defaultSortOrder = SessionEntityDao.Properties.LastMessageTime.columnName + " DESC";
        /**
         * Columns that insert requires in its values; only the message id column is added.
         */
        public static final ArrayList<String> requiredColumns = new ArrayList<String>();
        static
        {
            requiredColumns.add(SessionEntityDao.Properties.MessageId.columnName);
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("SESSION_ENTITY");
        String orderBy;
        // A null sortOrder and an empty one both fall back to the default order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = SessionListColumns.defaultSortOrder;
        } else {
            orderBy = sortOrder;
        }
        Cursor c = qb.query(getDatabase(), projection, selection, selectionArgs,
                /* groupBy */ null, /* having */ null, orderBy);
        // Registers the cursor on the requested URI, so a notifyChange on it lets observers
        // requery.
        if(getContext()!=null)  c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    protected SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            throw new IllegalStateException("DaoSession must be set during content provider is active");
        }
        // The DaoSession is only checked for presence; the database itself is fetched from DaoUtil
        // with the current context.
        return DaoUtil.getSQLiteDatabase(getContext());
    }

    @Nullable
    @Override
    public Uri insert( Uri uri, ContentValues values) {
        ContentValues finalValues;
        // Copying into finalValues lets the required-column check run even when values is null, in
        // which case it throws for the first missing column.
        finalValues = values != null ? new ContentValues(values) : new ContentValues();
        for (String col : SessionListColumns.requiredColumns) {
            if (!finalValues.containsKey(col)) {
                throw new IllegalArgumentException("Missing column: " + col);
            }
        }

        // With CONFLICT_REPLACE, a row that clashes with an existing key replaces that row instead
        // of failing; a failed insert yields -1, which triggers the SQLException below.
        long rowId = getDatabase().insertWithOnConflict("SESSION_ENTITY", null,
                values,SQLiteDatabase.CONFLICT_REPLACE);

        if (rowId < 0) throw new SQLException("Failed to insert row into " + uri);
        // Returns the collection URI, not a URI for the new row.
        final Uri contentUri = getContentUri(getContext());
        if(getContext()!=null)  getContext().getContentResolver().notifyChange(contentUri, null);
        return contentUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        final Uri contentUri = getContentUri(getContext());
        int count;
        switch (uriMatcher.match(uri)) {
            case 0:
                // The number in the URI is matched against the session id column; for example,
                // sessionList/42 updates the rows whose session id is 42.
                String messageId = uri.getLastPathSegment();
                count = getDatabase().update("SESSION_ENTITY", values, SessionEntityDao.Properties.SessionId.columnName + "=" + messageId, null);
                break;
            default: {
                throw new IllegalArgumentException(
                        "Unknown URI: " + uri);
            }
        }
        if(getContext()!=null)  getContext().getContentResolver().notifyChange(contentUri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Uri contentUri = getContentUri(getContext());
        // Deletes are accepted only through the exact collection URI; the selection then picks the
        // rows, and a null selection removes every row.
        if(!contentUri.equals(uri)){
            throw new IllegalArgumentException("Cannot delete URI: " + uri);
        }
        int count;
        count = getDatabase().delete("SESSION_ENTITY", selection, selectionArgs);
        if(getContext()!=null)  getContext().getContentResolver().notifyChange(contentUri, null);
        return count;
    }

}
