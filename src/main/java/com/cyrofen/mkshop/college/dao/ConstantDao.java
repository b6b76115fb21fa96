/*
 * Maps objects of one class to a SQLite table by reflection. The constructor collects the
 * DatabaseField fields once, derives the table name and builds the CREATE statement. add and
 * queryAll then walk that same field list to write and read columns by field name. Values go in
 * through toString and are parsed back only for int, long and boolean fields. The table is created
 * when the first getWritableDatabase call opens the database.
 */
package com.cyrofen.mkshop.college.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of one ORMLite-annotated class in the SQLite database named dbName: one column
 * per {@link DatabaseField} field, stored as text. Safe to call from worker threads.
 */
public class ConstantDao<T> {
    private final Class<T> mClazz;
    private final String mTable;
    /**
     * Holds the annotated fields in getDeclaredFields order; fields inherited from superclasses
     * are not included.
     */
    private final List<Field> mFields = new ArrayList<>();
    private final SQLiteOpenHelper mHelper;

    /**
     * With createTable the table is created when the database is opened, if it is not there yet.
     */
    public ConstantDao(Context context, Class<T> clazz, boolean createTable, String dbName) {
        mClazz = clazz;
        DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
        // Falls back to the lower-cased simple class name when the annotation is missing or its
        // tableName is empty, e.g. class SearchItem maps to table searchitem.
        mTable = table != null && !table.tableName().isEmpty() ? table.tableName() : clazz.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mTable + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(DatabaseField.class)) {
                field.setAccessible(true);
                mFields.add(field);
                sql.append(", ").append(field.getName()).append(" TEXT");
            }
        }
        sql.append(")");
        final String createSql = createTable ? sql.toString() : null;
        // With version 1, an empty onUpgrade and CREATE TABLE IF NOT EXISTS, a table that already
        // exists keeps its columns when T gains fields.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                // Runs on every open rather than in onCreate, so a database file that already
                // existed still gets the table; IF NOT EXISTS makes the repeats harmless.
                if (createSql != null) {
                    db.execSQL(createSql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void add(T data) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : mFields) {
                Object value = field.get(data);
                // A null field is stored as SQL NULL; for example, an int 5 is stored as "5" and a
                // boolean true as "true".
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        mHelper.getWritableDatabase().insert(mTable, null, values);
    }

    public List<T> queryAll() {
        List<T> list = new ArrayList<>();
        // Ordering by _id returns rows in insertion order.
        Cursor cursor = mHelper.getWritableDatabase().query(mTable, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                // T needs a no-argument constructor that reflection can call; reflective failures
                // surface as RuntimeException.
                T data = mClazz.newInstance();
                for (Field field : mFields) {
                    String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                    // A NULL column leaves the field at whatever the no-argument constructor set.
                    if (value == null) {
                        continue;
                    }
                    if (field.getType() == int.class) {
                        field.setInt(data, Integer.parseInt(value));
                    } else if (field.getType() == long.class) {
                        field.setLong(data, Long.parseLong(value));
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(data, Boolean.parseBoolean(value));
                    } else {
                        // Any field type other than int, long and boolean is set with the stored
                        // string itself.
                        field.set(data, value);
                    }
                }
                list.add(data);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
