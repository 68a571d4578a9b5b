/*
 * EditText for the real-name field that filters the text an input method commits. A commit is
 * accepted only when every character lies between U+4E00 and U+9FA5; any other commit is dropped
 * whole and a toast is shown.
 */
package qs921.deepsea.certification;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.ToastUtil;

public class LimitEditText extends EditText {
    private Context context;

    public LimitEditText(Context context) {
        super(context);
        this.context = context;
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Each connection the input method requests is wrapped, so the filter applies to every new
        // keyboard session; mutable false is passed on to InputConnectionWrapper.
        return new RealNameInputConnection(connection, false);
    }

    /**
     * 输入法连接
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    final class RealNameInputConnection extends InputConnectionWrapper {
        public RealNameInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * 添加文本响应，只允许输入汉字
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The + needs at least one character, so an empty commit is also rejected with the
            // toast, and a mixed commit such as a Han character followed by a Latin letter is
            // dropped entirely rather than trimmed.
            if (text.toString().matches("[\u4E00-\u9FA5]+"))//使用Unicode编码判断
            {
                return super.commitText(text, newCursorPosition);
            } else {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "nto_sh_input_realname_tip")));
                return false;
            }
        }

        /**
         * 按键响应
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Key events and selection changes pass straight through, so only committed text is
            // filtered.
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }
}
