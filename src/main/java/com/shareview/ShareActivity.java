package com.shareview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.lib.common.util.text.StringDecoder;
import app.share.ShareData;

/**
 * 分享页: 把 ShareLauncher 传来的 ShareData 作为文本交给系统分享面板, 然后关闭
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareData data = getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, 79));
        if (data != null && data.message != null) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, data.title);
            send.putExtra(Intent.EXTRA_TEXT, data.message);
            startActivity(Intent.createChooser(send, data.title));
        }
        finish();
    }
}
