// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

import java.io.File;
import java.util.List;

/**
 * What the chat input reports to its owner.
 */
public interface ChatInputListener {

    void toAtMember();

    void onMoreModule(MoreModuleBean bean);

    void onChangeModel(InputModel inputModel);

    void sendAudio(File file, long audioTimeLen);

    void sendText(String text, List<String> list);
}
