package doctor.wdklian.com.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

/**
 * Makes each image of post HTML clickable: at the end of an &lt;img&gt; tag the image span just
 * added gets a ClickableSpan that reports the image's source to the listener.
 */
public class MyTagHandler implements Html.TagHandler {
    private Context context;
    private onImageClickListener listener;

    public interface onImageClickListener {
        void onImageClickListener(String path);
    }

    public MyTagHandler(Context context) {
        this.context = context;
    }

    public void setListener(onImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html calls the handler for <img> only when it is closed, after its ImageSpan is in place.
        int len = output.length();
        if (!"img".equalsIgnoreCase(tag) || len == 0) {
            return;
        }
        ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
        if (images.length == 0) {
            return;
        }
        final String source = images[images.length - 1].getSource();
        output.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onImageClickListener(source);
                }
            }
        }, len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
