package com.bravafen.analytics.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The analytics screens' dialogs, toasts and error texts. A request's answer can arrive after the
 * screen has gone, so a missing or finishing context shows nothing.
 */
public class AlertUtil {

    public interface OkButtonListener {
        void onOkClicked();
    }

    public static void showOkDialog(Context context, String title, String message, OkButtonListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    if (listener != null) listener.onOkClicked();
                });
        if (!title.isEmpty()) builder.setTitle(title);
        builder.show();
    }

    public static void showOkDialog(Context context, String title, String message) {
        showOkDialog(context, title, message, null);
    }

    /**
     * The "message" of an error body, or the body itself when it has none.
     */
    public static String getErrorMessage(ResponseBody errorBody) {
        try {
            String body = errorBody.string();
            return new JSONObject(body).optString("message", body);
        } catch (Exception e) {
            return "Something went wrong!";
        }
    }

    public static String getErrorMessage(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    public static void showQuickToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
