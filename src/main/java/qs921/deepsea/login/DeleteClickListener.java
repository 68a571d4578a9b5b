/*
 * Deletes one saved account when its row's close icon is tapped. It clears the remembered login if
 * it has the same name, deletes matching rows from the user table, drops the list entry and
 * refreshes the dropdown.
 */
package qs921.deepsea.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import qs921.deepsea.util.DbUtil;

final class DeleteClickListener implements View.OnClickListener {
    private int position;
    private AccountAdapter adapter;

    DeleteClickListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String clickName = adapter.accounts.get(position).name; // 点击时名字
        SharedPreferences sp = adapter.context.getSharedPreferences("deepsea_self", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String oldName = sp.getString("username", "");
        // 删除的是已保存的帐号时，一并清除保存的用户名和密码
        if (clickName.equals(oldName)) {
            editor.remove("username");
            editor.remove("password");
            editor.commit();
        }

        adapter.db = new DbUtil(
                adapter.context);
        SQLiteDatabase sqLiteDatabase = adapter.db.getReadableDatabase();
        String del = "delete from user where name = ?";
        // The name is read before the list entry is removed below; every row with that name is
        // deleted.
        sqLiteDatabase.execSQL(del, new Object[]{adapter.accounts.get(position).name});
        sqLiteDatabase.close();
        adapter.accounts.remove(position);
        // When the last account goes, the empty-list hint takes the list's place.
        if (adapter.accounts.size() == 0) {
            adapter.emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
