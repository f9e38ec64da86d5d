/*
 * Dials the number directly with ACTION_CALL, which requires the CALL_PHONE permission.
 */
package com.dorrivik.mapmark.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {

    public static void tell(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
