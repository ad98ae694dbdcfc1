// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import doctor.wdklian.com.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives a ChatInputView its work: send the typed text, record a voice message, show the
 * more-modules; touching the message list closes the more panel.
 */
public class ChatEditor {

    private final ChatInputView inputView;
    private final RecyclerView recyclerView;
    private final boolean canAt;
    private final List<MoreModuleBean> moreModules;
    private final RecorderManager recorderManager;
    private final ChatInputListener listener;

    private ChatEditor(Build build) {
        this.inputView = build.inputView;
        this.recyclerView = build.recyclerView;
        this.canAt = build.canAt;
        this.moreModules = build.moreModules;
        this.recorderManager = build.recorderManager;
        this.listener = build.listener;
        bind();
    }

    private void bind() {
        final EditText edit = inputView.getEditText();
        inputView.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString();
                if (text.trim().length() == 0) {
                    return;
                }
                edit.setText("");
                if (listener != null) {
                    // 本输入框不记录 @ 的成员 id
                    listener.sendText(text, new ArrayList<String>());
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (canAt && listener != null && count > 0 && s.charAt(start + count - 1) == '@') {
                    listener.toAtMember();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final Button record = inputView.getRecordButton();
        if (recorderManager == null) {
            record.setVisibility(View.GONE);
        } else {
            record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleRecording(record);
                }
            });
        }

        final LinearLayout panel = inputView.getMorePanel();
        panel.removeAllViews();
        if (moreModules == null || moreModules.isEmpty()) {
            inputView.getMoreButton().setVisibility(View.GONE);
        } else {
            for (final MoreModuleBean bean : moreModules) {
                Button button = new Button(inputView.getContext());
                button.setId(R.id.chat_input_module);
                button.setText(bean.getTitle());
                button.setCompoundDrawablesWithIntrinsicBounds(0, bean.getIconResId(), 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMore(false);
                        if (listener != null) {
                            listener.onMoreModule(bean);
                        }
                    }
                });
                panel.addView(button);
            }
            inputView.getMoreButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMore(panel.getVisibility() != View.VISIBLE);
                }
            });
        }

        if (recyclerView != null) {
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            && panel.getVisibility() == View.VISIBLE) {
                        showMore(false);
                    }
                    return false;
                }
            });
        }
    }

    private void showMore(boolean show) {
        inputView.getMorePanel().setVisibility(show ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onChangeModel(show ? InputModel.MORE : InputModel.TEXT);
        }
    }

    private void toggleRecording(Button record) {
        if (!recorderManager.isRecording()) {
            if (recorderManager.start()) {
                record.setText("停止");
                if (listener != null) {
                    listener.onChangeModel(InputModel.VOICE);
                }
            }
            return;
        }
        File file = recorderManager.stop();
        record.setText("录音");
        if (listener != null) {
            listener.onChangeModel(InputModel.TEXT);
            if (file != null) {
                listener.sendAudio(file, recorderManager.getDuration());
            }
        }
    }

    /**
     * Builder: new ChatEditor.Build(inputView, recyclerView)...builder().
     */
    public static class Build {

        private final ChatInputView inputView;
        private final RecyclerView recyclerView;
        private boolean canAt;
        private List<MoreModuleBean> moreModules;
        private RecorderManager recorderManager;
        private ChatInputListener listener;

        public Build(ChatInputView inputView, RecyclerView recyclerView) {
            this.inputView = inputView;
            this.recyclerView = recyclerView;
        }

        public Build canAt(boolean canAt) {
            this.canAt = canAt;
            return this;
        }

        public Build bindMoreModules(List<MoreModuleBean> moreModules) {
            this.moreModules = moreModules;
            return this;
        }

        public Build customRecorderManager(RecorderManager recorderManager) {
            this.recorderManager = recorderManager;
            return this;
        }

        /**
         * This input row has no emoji panel, so there is nothing to turn off.
         */
        public Build disableEmoji() {
            return this;
        }

        public Build bindListener(ChatInputListener listener) {
            this.listener = listener;
            return this;
        }

        public ChatEditor builder() {
            return new ChatEditor(this);
        }
    }
}
