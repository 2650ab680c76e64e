/*
 * Builds each dialog through createDialog with DialogStyle and a layout, sets the title and
 * content views by id, wires the buttons and shows it. In every click handler dismiss runs before
 * the listener, so the listener finds this dialog already closed. The two-button listener always
 * gets a new, empty list. getInstance creates one shared object on first use, and it holds no
 * state, so any screen may reuse it.
 */
package com.brabevia.a.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip, confirm and feedback dialogs. Every button dismisses its dialog, then calls the listener;
 * cancelable says whether Back or a tap outside may close it.
 */
public class DialogUtils {

    /**
     * Created lazily by getInstance; this is the class's only field, so calls never affect one
     * another.
     */
    private static DialogUtils instance;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * Callback for the one-button tip and feedback dialogs, run after the dialog is dismissed.
     */
    public interface DialogOneBtnClickListener {
        void OnOneClick();
    }

    /**
     * Callback for the two-button dialogs; exactly one method runs per click.
     */
    public interface DialogTwoBtnClickListener {
        /**
         * As called here, contents is always a new empty ArrayList.
         */
        void OnLeftBtnClick(List<String> contents);

        void OnRightBtnClick(List<String> contents);
    }

    /**
     * One flag drives both setCancelable and setCanceledOnTouchOutside, so Back and an outside tap
     * behave alike. The layout must contain every id the callers look up, or findViewById returns
     * null and the next setText throws.
     */
    private Dialog createDialog(Activity activity, int layoutId, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Title, text and one button.
     */
    public void showTipsToastDialog(Activity activity, String title, String text, String buttonText,
                                    boolean cancelable, final DialogOneBtnClickListener listener) {
        // Uses the dialog_ya_tips layout; the single button both closes the dialog and reports the
        // click.
        final Dialog dialog = createDialog(activity, R.layout.dialog_ya_tips, cancelable);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        TextView tv_okBtn = dialog.findViewById(R.id.tv_okBtn);
        tv_okBtn.setText(buttonText);
        tv_okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The listener must be non-null; a null one throws on click, after the dialog has
                // already closed.
                listener.OnOneClick();
            }
        });
        dialog.show();
    }

    /**
     * Title, text, left and right buttons.
     */
    public void showToastDialog(Activity activity, String title, String text, String leftText, String rightText,
                                boolean cancelable, final DialogTwoBtnClickListener listener) {
        // Same build as the tip dialog with the dialog_ya_two_btn layout; each button gets its own
        // handler.
        final Dialog dialog = createDialog(activity, R.layout.dialog_ya_two_btn, cancelable);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        TextView tv_leftBtn = dialog.findViewById(R.id.tv_leftBtn);
        TextView tv_rightBtn = dialog.findViewById(R.id.tv_rightBtn);
        tv_leftBtn.setText(leftText);
        tv_rightBtn.setText(rightText);
        tv_leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A new list is made per click, so a listener may keep or change it freely.
                listener.OnLeftBtnClick(new ArrayList<String>());
            }
        });
        tv_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.OnRightBtnClick(new ArrayList<String>());
            }
        });
        dialog.show();
    }

    /**
     * Same two-button dialog, used for the login screens' register and password prompts.
     */
    public void showSignOutOrDelUserToastDialog(Activity activity, String title, String text, String leftText, String rightText,
                                                boolean cancelable, DialogTwoBtnClickListener listener) {
        // Pure delegation, so this dialog looks and behaves exactly like showToastDialog.
        showToastDialog(activity, title, text, leftText, rightText, cancelable, listener);
    }

    /**
     * Feedback text box and a submit button.
     */
    public void showFeedbackToastDialog(final Activity activity, final DialogOneBtnClickListener listener) {
        // Always cancelable, and no title or content is set, so the layout's own texts show.
        final Dialog dialog = createDialog(activity, R.layout.dialog_ya_feedback, true);
        dialog.findViewById(R.id.tv_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The fixed toast shows before the listener runs, on the same activity.
                CustomToast.INSTANCE.showToast(activity, "感谢您的反馈");
                listener.OnOneClick();
            }
        });
        dialog.show();
    }
}
