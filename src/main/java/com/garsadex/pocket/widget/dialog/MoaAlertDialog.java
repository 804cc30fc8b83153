/*
 * Wraps a platform AlertDialog with OK/Cancel buttons, whose clicks are routed through this object
 * to View.OnClickListener callbacks. The constructor builds the AlertDialog once, and every later
 * setter edits that same instance, so texts and listeners can change until show(). In forceDismiss
 * mode, a button click clears the dialog's internal mShowing flag by reflection before the
 * listener runs, so isShowing() then reads false even while the window may still be up;
 * forceDismiss() sets the flag back and dismisses. The nested Builder creates one instance in its
 * constructor and forwards its chained setters to it.
 */
package com.garsadex.pocket.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.garsadex.pocket.common.CommonStrings;
import com.garsadex.pocket.log.AppLog;

import java.lang.reflect.Field;

public class MoaAlertDialog implements DialogInterface.OnClickListener {
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private View.OnClickListener negativeListener;
    private String negativeText;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String message;
    private String title;
    /**
     * When false, the internal key listener swallows BACK, so the dialog stays up.
     */
    private boolean backDismissable = true;
    /**
     * Chosen once at construction; when true, onClick clears mShowing before calling the button
     * listener.
     */
    private boolean forceDismiss;

    private DialogInterface.OnKeyListener internalKeyListener;
    private DialogInterface.OnKeyListener keyListener;

    public void setAutoDismiss(boolean autoDismiss) {
    }

    public void setAutoClose(boolean autoClose) {

    }

    /**
     * ONE creates only the positive button; TWO adds the negative one as well.
     */
    public static enum ButtonCount {
        ONE, TWO
    }

    public MoaAlertDialog(Context context, ButtonCount buttonCount) {
        this(context, buttonCount, false);
    }

    @SuppressLint("NewApi")
    public MoaAlertDialog(Context context, ButtonCount buttonCount, boolean forceDismiss) {
        this.context = context;
        this.forceDismiss = forceDismiss;
        // The default labels come from the common string resources and are replaced by
        // setPositiveText and setNegativeText.
        positiveText = this.context.getString(CommonStrings.ok);
        negativeText = this.context.getString(CommonStrings.cancel);
        // API 22 and up gets the device-default light alert theme, API 11 to 21 passes the theme
        // value 5, and older versions use the builder's default theme.
        if (Build.VERSION.SDK_INT >= 22) {
            builder = new AlertDialog.Builder(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else if (Build.VERSION.SDK_INT >= 11) {
            builder = new AlertDialog.Builder(this.context, 5);
        } else {
            builder = new AlertDialog.Builder(this.context);
        }
        // Both buttons report to this object's onClick, which picks the listener by the button
        // constant.
        builder.setPositiveButton(positiveText, this);
        if (buttonCount == ButtonCount.TWO) {
            builder.setNegativeButton(negativeText, this);
        }
        dialog = builder.create();

        // A Context that is not an Activity is handed, with the dialog, to
        // AlertUtils.prepareForNonActivity; Activity contexts skip that step.
        if (!(context instanceof Activity)) {
            AlertUtils.prepareForNonActivity("MoaAlertDialog", context, dialog);
        }
        dialog.setCanceledOnTouchOutside(false);

        // Consults keyListener first when one is set, then counts BACK as consumed whenever
        // backDismissable is false, so a false from keyListener cannot let BACK close the dialog.
        internalKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean consume = false;
                if (keyListener != null) {
                    consume = keyListener.onKey(dialog, keyCode, event);
                }
                if (keyCode == KeyEvent.KEYCODE_BACK && !backDismissable) {
                    consume = true;
                }
                return consume;
            }
        };
        dialog.setOnKeyListener(internalKeyListener);

    }

    /**
     * Each Builder owns exactly one MoaAlertDialog, made in its constructor. create() and
     * getDialog() both return that same object, so calling create() twice does not produce a
     * second dialog.
     */
    public static class Builder {

        private MoaAlertDialog dialog;

        public MoaAlertDialog getDialog() {
            return dialog;
        }

        /**
         * Checks the decor view as well as isShowing(), because after a click in forceDismiss mode
         * mShowing is false while the window can still be visible; either case goes through
         * forceDismiss().
         */
        public void dismissIfShowing() {
            if (dialog != null && (dialog.isDialogShowing() || isDecorShown())) {
                dialog.forceDismiss();
            }
        }

        /**
         * peekDecorView() returns null until the window's views exist, and that case counts as not
         * shown.
         */
        private boolean isDecorShown() {
            View decor = dialog.getDialog().getWindow().peekDecorView();
            return decor != null && decor.isShown();
        }

        /**
         * Shows only when isShowing() is false; failures from show() are logged rather than
         * thrown.
         */
        public void showIfHidden() {
            try {
                if (dialog != null && !dialog.isDialogShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        public MoaAlertDialog create() {
            return dialog;
        }

        public Builder(Context context) {
            this(context, ButtonCount.TWO);
        }

        public Builder(Context context, ButtonCount buttonCount) {
            this(context, buttonCount, false);
        }

        public Builder(Context context, ButtonCount buttonCount, boolean forceDismiss) {
            dialog = new MoaAlertDialog(context, buttonCount, forceDismiss);
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            dialog.setAutoDismiss(autoDismiss);
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            dialog.setNegativeText(negativeText);
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener negativeListener) {
            dialog.setNegativeListener(negativeListener);
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            dialog.setPositiveText(positiveText);
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener positiveListener) {
            dialog.setPositiveListener(positiveListener);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dialog.setOnDismissListener(onDismissListener);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }
    }

    /**
     * The field is looked up on the superclass of the dialog's runtime class, where Dialog
     * declares it. Any reflection failure is printed and dismiss() is then never reached, so the
     * dialog stays open.
     */
    public void forceDismiss() {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true); // 把mShowing变量设为true，确保dismiss()能真正关闭对话框
            dialog.dismiss();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    public void setBackDismissable(boolean backDismissable) {
        this.backDismissable = backDismissable;
    }

    /**
     * setButton adds a negative button even on a ButtonCount.ONE dialog, and its clicks still come
     * back to onClick.
     */
    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, this);
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, this);
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setMessage(String message) {
        this.message = message;
        dialog.setMessage(message);
    }

    /**
     * Acts only on positive or negative clicks whose listener is set; a button without a listener
     * does nothing here, and the listeners receive a null View. In forceDismiss mode mShowing is
     * cleared first. After such a positive click, for example, isDialogShowing() reads false, so
     * Builder.showIfHidden would call show() again, and dismissIfShowing has to fall back on the
     * decor check.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && positiveListener != null) {
            if (forceDismiss) {
                try {
                    // dialog here is the parameter, the AlertDialog that was clicked, and not the
                    // field.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, false);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            positiveListener.onClick(null);
        } else if (which == DialogInterface.BUTTON_NEGATIVE && negativeListener != null) {
            if (forceDismiss) {
                try {
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, false); // 把mShowing变量设为false，表示对话框已关闭
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            negativeListener.onClick(null);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * Installs the listener directly on the AlertDialog and replaces internalKeyListener, so
     * setBackDismissable(false) no longer blocks BACK after this call.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        dialog.setOnKeyListener(keyListener);
    }

    public void setTitle(String title) {
        this.title = title;
        dialog.setTitle(title);
    }

    public void setView(View view) {
        dialog.setView(view);
    }

    /**
     * Unlike Builder.showIfHidden, calls show() without first checking isShowing(); exceptions are
     * logged.
     */
    public void show() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /** Two buttons, as Builder(Context) gives. */
    public MoaAlertDialog(Context context) { this(context, ButtonCount.TWO); }

    public void setTitleText(String title) { setTitle(title); }

    public void setContentText(String content) { setMessage(content); }

    public void showDialog() { show(); }

    /**
     * Calls dismiss() directly without touching mShowing, unlike forceDismiss().
     */
    public void dismissDialog() { dialog.dismiss(); }
}
