/* Stand-in for ShareSDK's OnekeyShare (not served here): show opens a share panel listing the system
 * share sheet (ACTION_SEND chooser with the title, text and URL) and the custom entries set by
 * setCustomerLogo; picking a custom entry runs its listener. */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    // The share sheet carries text only: the title URL and image are not shown.
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The image is dropped here, while OnekeyShare shares it with the text.
     */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void show(Context context) {
        if (customLabels.isEmpty() || !(context instanceof Activity)) {
            shareSheet(context);
            return;
        }
        String[] items = new String[customLabels.size() + 1];
        items[0] = "Share";
        for (int i = 0; i < customLabels.size(); i++) {
            items[i + 1] = customLabels.get(i);
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(items, (dialog, which) -> {
            if (which == 0) {
                shareSheet(context);
            } else {
                customListeners.get(which - 1).onClick(null);
            }
        }).show();
    }

    private void shareSheet(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
