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
 * Makes each image of post HTML clickable: Html keeps &lt;img&gt; to itself and hands a TagHandler only
 * the tags it does not know (html, body, ...), so when one of them closes, every image span without a
 * click span yet gets a ClickableSpan that reports the image's source to the listener.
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
        if (opening) {
            return;
        }
        for (ImageSpan image : output.getSpans(0, output.length(), ImageSpan.class)) {
            int start = output.getSpanStart(image);
            int end = output.getSpanEnd(image);
            if (output.getSpans(start, end, ClickableSpan.class).length > 0) {
                continue;
            }
            final String source = image.getSource();
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onImageClickListener(source);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
