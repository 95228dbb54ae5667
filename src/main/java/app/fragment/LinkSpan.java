/*
 * A clickable text span that opens url with an ACTION_VIEW intent when tapped. The intent is
 * started through the held MineFragment rather than the widget's context.
 */
package app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.Checks;

public final class LinkSpan extends ClickableSpan {
    public final String url;
    public final MineFragment context;

    public LinkSpan(String s, MineFragment mineFragment) {
        super();
        this.url = s;
        this.context = mineFragment;
    }

    @Override
    public void onClick(View widget) {
        Checks.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // Fragment.startActivity needs the fragment attached to a host, so a tap after detachment
        // throws instead of opening the link.
        context.startActivity(intent);
    }
}
