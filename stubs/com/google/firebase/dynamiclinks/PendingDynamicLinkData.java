// Stand-in for Firebase Dynamic Links' resolved link (the stand-in service never resolves one).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private Uri link;

    public Uri getLink() {
        return link;
    }
}
