// Stand-in for LitePal's model base (see org.litepal.LitePal): save() inserts a new row and keeps
// its id in the model's "id" field, or updates that row when the model has one already.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else values.put(f.getName(), v.toString());
            }
            Field idField = getClass().getDeclaredField("id");
            idField.setAccessible(true);
            long id = ((Number) idField.get(this)).longValue();
            if (id > 0) return LitePal.update(getClass(), values, id) > 0;
            id = LitePal.getDatabase().insert(LitePal.tableName(getClass()), null, values);
            if (id < 0) return false;
            if (idField.getType() == int.class) idField.setInt(this, (int) id);
            else idField.setLong(this, id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
