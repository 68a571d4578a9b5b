/*
 * Create makes a new BindConfirmDialog, stores it in that class's static instance field, and hooks
 * its confirm button to a BindConfirmClickListener that is handed this builder. dialogDismiss
 * closes whichever dialog is stored there. getJsonData flattens the top-level keys of one JSON
 * object into a map. urlList is a single static list shared by every builder.
 */
package qs921.deepsea.floatingView.dialog;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import qs921.deepsea.usercenter.BindConfirmClickListener;
import qs921.deepsea.usercenter.BindConfirmDialog;
import qs921.deepsea.util.ResourceUtil;

/**
 * Builds the "bound" alert (BindConfirmDialog), and keeps the floating menu's entries from the
 * init answer (float_menu), each a JSON object text {"type": ..., "url": ...}.
 */
public final class AlertDialogBuilder {
	private static List<String> urlList = new ArrayList<String>();
	private Context context;
	public DialogInterface.OnClickListener listener;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public final void setPositiveButton(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	public final BindConfirmDialog Create() {
		BindConfirmDialog.instance = new BindConfirmDialog(this.context,
				ResourceUtil.getStyleId(this.context, "nto_sh_dialog"));
		// confirmButton is static and is read right after the constructor, so this line depends on
		// the BindConfirmDialog constructor setting it; otherwise it throws NullPointerException.
		BindConfirmDialog.confirmButton.setOnClickListener(new BindConfirmClickListener(this));
		return BindConfirmDialog.instance;
	}

	public final void dialogDismiss() {
		// Closes the dialog stored by the most recent Create.
		BindConfirmDialog.instance.dismiss();
	}

	public static List<String> getURLLIST() {
		return urlList;
	}

	public static Map<String, Object> getJsonData(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Values keep their JSON types: for {"type":1,"url":"x"} the map holds type as
				// Integer 1 and url as "x", and a JSON null becomes JSONObject.NULL.
				map.put(key, obj.get(key));
			}
		} catch (JSONException e) {
			// Malformed text fails in the constructor, before any key is read, so the caller gets
			// an empty map rather than null.
			e.printStackTrace();
		}
		return map;
	}
}
