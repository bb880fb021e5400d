/*
 * Keeps the compound drawables in step with the text. A TextWatcher re-runs updateIcons after
 * every edit, and onTouchEvent treats a finger lifted over the right-hand drawable as a clear
 * request. Because the clear icon is present only while there is text, a tap there on an empty box
 * does nothing.
 */
package com.dralenia.itmanager.widget.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dralenia.itmanager.R;

/**
 * Search box with a search icon on the left and, while it holds text, a clear icon on the right;
 * a tap on the clear icon empties it. The screens' own touch listeners still see every touch.
 */
public class EditText_Clear extends EditText {
    private Drawable searchIcon;
    private Drawable clearIcon;

    public EditText_Clear(Context context) {
        this(context, null);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_left);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_text);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcons();
            }
        });
        // Sets the icons once for any text already set from the layout during super, since the
        // watcher only fires on later edits.
        updateIcons();
    }

    private void updateIcons() {
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, length() > 0 ? clearIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The hit area runs from that drawable's left edge to the
        // view's right edge, right padding included.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            // Setting empty text fires the watcher, which removes the clear icon.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
