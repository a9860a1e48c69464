/*
 * Opens and closes a menu panel that lives elsewhere in the window, using a button inside this
 * layout, and puts the keyboard away before the menu shows. The click listener is attached once
 * inflation finishes. The menu and the text field are looked up from the root view when first
 * needed and then kept in fields, so both must already be in the same view tree by the first
 * click. Other code can call hideChatMenu to close the menu.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alvivel.axt.R;
import com.alvivel.axt.im.util.InputMethodUtil;

/**
 * The chat's input bar. The "more" button (btn_more) opens and closes the menu grid (chat_menu)
 * under it; opening it puts the keyboard away.
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener {
    private View chatMenu;
    private EditText editText;

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View more = findViewById(R.id.btn_more);
        if (more != null) {
            more.setOnClickListener(this);
        }
    }

    /**
     * The lookup starts at the root view because the menu is not a child of this layout; a null
     * result is not kept, so the next call searches again.
     */
    private View getChatMenu() {
        if (chatMenu == null) {
            chatMenu = getRootView().findViewById(R.id.chat_menu);
        }
        return chatMenu;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_more) {
            View menu = getChatMenu();
            if (menu == null) {
                return;
            }
            if (menu.getVisibility() == View.VISIBLE) {
                hideChatMenu();
            } else {
                // Found lazily like the menu; if the field is absent the menu still opens, only
                // without hiding the keyboard.
                if (editText == null) {
                    editText = (EditText) getRootView().findViewById(R.id.et_sendmessage);
                }
                if (editText != null) {
                    InputMethodUtil.hideInput(getContext(), editText);
                }
                menu.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideChatMenu() {
        View menu = getChatMenu();
        if (menu != null) {
            menu.setVisibility(View.GONE);
        }
    }
}
