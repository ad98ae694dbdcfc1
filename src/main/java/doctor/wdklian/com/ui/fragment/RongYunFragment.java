/*
 * Chat conversation screen built on ConversationFragment that adds no behaviour of its own.
 */
package doctor.wdklian.com.ui.fragment;

import android.os.Bundle;

import io.rong.imkit.fragment.ConversationFragment;

public class RongYunFragment extends ConversationFragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
