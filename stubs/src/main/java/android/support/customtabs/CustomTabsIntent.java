/* Small working replacement for android.support.customtabs (not served): opens the URL with ACTION_VIEW. */
package android.support.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        /**
         * Unlike the library's builder, this adds no Custom Tabs extras, so the intent is a bare
         * ACTION_VIEW.
         */
        public CustomTabsIntent build() {
            return new CustomTabsIntent();
        }
    }
}
