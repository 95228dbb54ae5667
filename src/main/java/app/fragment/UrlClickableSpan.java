/*
 * A clickable text span that, when tapped, starts an ACTION_VIEW intent for its url from the
 * owning HomeFragment, so the system picks an app that can open it.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.Checks;

// 点击时打开 URL
public final class UrlClickableSpan extends ClickableSpan {

    public final String url;

    public final HomeFragment fragment;

    public UrlClickableSpan(String url, HomeFragment fragment) {
        super();
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Checks.checkParameterNotNull(widget, "widget");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        this.fragment.startActivity(intent);
    }
}
