/*
 * Backs the saved-account dropdown of the login screen with rows read from the local user table,
 * newest first. The list is loaded once in the constructor and then shared.
 * AccountItemClickListener reads entries from it. DeleteClickListener removes entries, reuses the
 * context, db and emptyView fields, and calls notifyDataSetChanged. Each row shows an account name
 * and a delete icon.
 */
package qs921.deepsea.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import qs921.deepsea.progress.ProgressDialog;
import qs921.deepsea.util.AccountInfo;
import qs921.deepsea.util.DbUtil;
import qs921.deepsea.util.ResourceUtil;

public final class AccountAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;//得到一个LayoutInfalter对象用来导入布局
    /**
     * Index-aligned with the rows shown; the row positions handed to the listeners are indexes
     * into this list.
     */
    public ArrayList<AccountInfo> accounts; // 用户名和密码集合
    Context context;
    DbUtil db;
    TextView emptyView;

    public AccountAdapter(TextView emptyView, Context context) {
        this.context = context;
        accounts = loadAccounts();
        inflater = LayoutInflater.from(context);
        this.emptyView = emptyView;
    }

    @Override
    public final int getCount() {
        return accounts.size();
    }

    @Override
    public final Object getItem(int pos) {
        // Returns the position itself, not the AccountInfo; callers read accounts directly.
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    //创建View方法
    @Override
    public final View getView(final int pos, View view, ViewGroup p) {
        ProgressDialog holder;

        if (view == null) {
            //使用自定义的list_items作为Layout
            view = inflater.inflate(ResourceUtil.getLayoutId(context, "nto_sh_list_item"), p, false);
            // A ProgressDialog instance serves as the row holder, caching the name TextView and
            // the delete icon so that recycled rows skip findViewById.
            holder = new ProgressDialog(this);
            holder.m_messageTextView = (TextView) view.findViewById(ResourceUtil.getId(context, "history_account"));
            holder.m_iconImageView = (ImageView) view.findViewById(ResourceUtil.getId(context, "item_close"));
            view.setTag(holder);

        } else {
            holder = (ProgressDialog) view.getTag();
        }
        // A fresh listener is set on every bind because a recycled row can be shown at a different
        // position; after a delete, notifyDataSetChanged rebinds the rows and so refreshes these
        // positions.
        holder.m_iconImageView.setOnClickListener(new DeleteClickListener(this, pos));
        //绑定数据
        holder.m_messageTextView.setText(accounts.get(pos).name);

        return view;
    }

    private ArrayList<AccountInfo> loadAccounts() {
        ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
        db = new DbUtil(
                context);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        try {
            // Columns are read by index: 0 is name and 1 is pwd.
            Cursor cursor = sqLiteDatabase.rawQuery("select name,pwd from user order by time desc", null);
            while (cursor.moveToNext()) {

                AccountInfo account = new AccountInfo();
                account.name = cursor.getString(0);
                account.pwd = cursor.getString(1);
                list.add(account);
            }
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
