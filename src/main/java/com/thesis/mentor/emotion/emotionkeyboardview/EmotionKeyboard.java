/*
 * Swaps the emoji panel and the soft keyboard under the chat EditText. The emoji button shows the
 * panel in place of the keyboard, or the keyboard in place of the panel; touching the EditText
 * brings the keyboard back. interceptBackPress hides an open panel and says whether it did.
 */
package com.thesis.mentor.emotion.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Set up with with(), then setEmotionView and bindToEditText, then build. build and the later
 * touch and click handlers read mEditText and mEmotionLayout, so both setters must run before
 * them.
 */
public class EmotionKeyboard {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;

    private EmotionKeyboard() {
    }

    /**
     * The only way to make an instance, since the constructor is private; it keeps the input
     * method service for the later show and hide calls.
     */
    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return emotionKeyboard;
    }

    /**
     * 表情面板
     */
    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    /**
     * 点击输入框时隐藏表情面板，弹出软键盘
     */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor. On release, an open panel gives way to the keyboard.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.getVisibility() == View.VISIBLE) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        return this;
    }

    /**
     * 表情按钮：表情面板和软键盘互相切换
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.getVisibility() == View.VISIBLE) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ALWAYS_HIDDEN keeps the keyboard shut when the window opens, and ADJUST_RESIZE shrinks
        // the layout to sit above the keyboard when it shows.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Uses mEditText's window token, so bindToEditText must come before build.
        hideSoftInput();
        return this;
    }

    /**
     * 表情面板显示时隐藏它，返回 true；否则返回 false
     */
    public boolean interceptBackPress() {
        if (mEmotionLayout.getVisibility() == View.VISIBLE) {
            // Back hides the panel without bringing up the keyboard.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        // The keyboard is hidden before the panel appears, so the two never show at once.
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            // Focus is taken first because showSoftInput acts on the view that has focus.
            mEditText.requestFocus();
            mInputManager.showSoftInput(mEditText, 0);
        }
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
